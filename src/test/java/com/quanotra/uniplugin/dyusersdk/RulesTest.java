/*
 * Checks the small conversion rules the module relies on. These cover AppHelper's typed getters
 * and their defaults, the enum lookups for landing page, media type and share type, list
 * splitting, hashtag parsing and error objects. They also cover DyHelper.getExtraInfoData's typing
 * and Dict2DouyinObj, which sets only the fields the options give.
 */
package com.quanotra.uniplugin.dyusersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.open.aweme.base.ShareParam;
import com.bytedance.sdk.open.aweme.base.TitleObject;
import com.bytedance.sdk.open.aweme.base.openentity.CustomSticker;
import com.quanotra.uniplugin.dyusersdk.activity.AppHelper;
import com.quanotra.uniplugin.dyusersdk.util.Dict2DouyinObj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void appHelperGettersFallBackToDefaults() {
        JSONObject json = JSON.parseObject("{n:null,i:'x',j:'12',b:'true',p:'bogus',m:'IMAGE',t:'Link',l:'a, b',h:''}");
        // A null value and a null object both fall back to the default.
        assertEquals("d", AppHelper.getValue(json, "n", "d"));
        assertEquals("d", AppHelper.getValue(null, "n", "d"));
        // A non-numeric string falls back to 3, while "12" is parsed.
        assertEquals(3, AppHelper.getIntValue(json, "i", 3));
        assertEquals(12, AppHelper.getIntValue(json, "j", 3));
        assertTrue(AppHelper.getBoolean(json, "b", false));
        // An unknown name such as "bogus" gives edit, but an absent key gives clip.
        assertEquals(DyHelper.LandPage.edit, AppHelper.getLandPage(json, "p"));
        assertEquals(DyHelper.LandPage.clip, AppHelper.getLandPage(json, "none"));
        assertFalse(AppHelper.isPublishPage(json));
        // IMAGE matches without regard to case; any other value, here "true", gives video.
        assertEquals(DyHelper.MediaType.DouyinOpenSDKShareMediaTypeImage, AppHelper.getMediaType(json, "m"));
        assertEquals(DyHelper.MediaType.DouyinOpenSDKShareMediaTypeVideo, AppHelper.getMediaType(json, "b"));
        // The lookup does not turn "Link" into link; it gives image.
        assertEquals(DyHelper.ShareType.image, AppHelper.getShareType(json, "t"));
        // Items are split on commas and not trimmed.
        assertEquals(Arrays.asList("a", " b"), AppHelper.getList(json, "l"));
        // An empty string gives an empty list, not one empty tag.
        assertEquals(Collections.emptyList(), AppHelper.getHashTags(json, "h"));
        assertEquals("a,b", AppHelper.join(Arrays.asList("a", "b")));
        // isImage is case-sensitive: jpeg passes, upper-case PNG does not.
        assertTrue(AppHelper.isImage("a.jpeg") && !AppHelper.isImage("a.PNG"));
        assertNull(AppHelper.getMicroApp(json, "none"));
        // Errors always carry finished false with errCode and errString.
        assertEquals(JSON.parseObject("{finished:false,errCode:404,errString:'e'}"), AppHelper.makeError(404, "e"));
    }

    @Test
    public void extraInfoDataKeepsTypes() {
        // Unprefixed numbers keep their size: a value beyond int range becomes a long, a small one
        // an int, and a boolean stays boolean.
        Bundle bundle = DyHelper.getExtraInfoData(JSON.parseObject("{extraInfoData:{l:12345678901,i:5,b:false}}"));
        assertEquals(12345678901L, bundle.getLong("l"));
        assertEquals(5, bundle.get("i"));
        assertEquals(false, bundle.get("b"));
        // Without extraInfoData the result is an empty Bundle, not null.
        assertTrue(DyHelper.getExtraInfoData(new JSONObject()).isEmpty());
        // A (long) prefix on a non-number throws NumberFormatException to the caller instead of
        // skipping the key.
        assertThrows(NumberFormatException.class,
                () -> DyHelper.getExtraInfoData(JSON.parseObject("{extraInfoData:{l:'(long)x'}}")));
    }

    @Test
    public void dict2DouyinObjSetsOnlyWhatIsGiven() {
        ShareParam param = new ShareParam();
        // An empty image adds no sticker and no stickers object.
        Dict2DouyinObj.addSticker(param, JSON.parseObject("{image:''}"));
        assertNull(param.stickersObject);
        // Only startTime is given, so endTime stays 0 and the unparsable scale leaves 1.
        Dict2DouyinObj.addSticker(param, JSON.parseObject("{image:'/a.png',startTime:2,scale:'x'}"));
        CustomSticker sticker = (CustomSticker) param.stickersObject.stickers.get(0);
        assertEquals(2, sticker.startTime);
        assertEquals(0, sticker.endTime);
        assertEquals(1f, sticker.scale, 0);
        // Empty hashtag text adds nothing to the existing sticker list.
        Dict2DouyinObj.addShareHashtagSticker(param, JSON.parseObject("{text:''}"));
        assertEquals(1, param.stickersObject.stickers.size());

        // An empty title object sets no titleObject.
        Dict2DouyinObj.addDouyinShareTitle(param, JSON.parseObject("{title:{}}"));
        assertNull(param.titleObject);
        // Empty mentions and a blank hashtag still create a title object, but one with no markers
        // and a null title.
        Dict2DouyinObj.addDouyinShareTitle(param, JSON.parseObject("{title:{mentions:[],hashtags:['']}}"));
        TitleObject title = param.titleObject;
        assertTrue(title.markers.isEmpty() && title.title == null);
    }
}
