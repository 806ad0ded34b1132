/*
 * Copies fields from fastjson objects into the share SDK's ShareParam. Custom, mention and hashtag
 * stickers go into a StickersObject that is created on first use, and title text, mentions and
 * hashtags go into a TitleObject. Remote sticker images are first downloaded through PHAssetHelper
 * and turned into content URIs through Files, so a call can block on network I/O when the image is
 * not cached. The lookup helpers swallow parsing errors and fall back to defaults given by the
 * caller.
 */
package com.quanotra.uniplugin.dyusersdk.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.open.aweme.base.ShareParam;
import com.bytedance.sdk.open.aweme.base.StickersObject;
import com.bytedance.sdk.open.aweme.base.TitleObject;
import com.bytedance.sdk.open.aweme.base.openentity.CustomSticker;
import com.bytedance.sdk.open.aweme.base.openentity.HashtagSticker;
import com.bytedance.sdk.open.aweme.base.openentity.HashtagTitleMarker;
import com.bytedance.sdk.open.aweme.base.openentity.MentionSticker;
import com.bytedance.sdk.open.aweme.base.openentity.MentionTitleMarker;

public class Dict2DouyinObj {
    private static boolean hasKey(JSONObject dict, String key){
        if (dict == null) return false;
        return dict.containsKey(key);
    }

    /**
     * Returns defValue when the key is missing or its value can't be read as a float; a null dict
     * throws inside the try and also yields defValue.
     */
    private static float numberValueForKey(JSONObject dict, String key, float defValue)
    {
        try {if (dict.containsKey(key)) return dict.getFloatValue(key);}catch (Exception e){}
        return defValue;
    }

    private static int intValueForKey(JSONObject dict, String key, int defValue)
    {
        try{if (dict.containsKey(key)) return dict.getIntValue(key);} catch (Exception e){}
        return defValue;
    }

    public static void addSticker(ShareParam request, JSONObject sticker) {
        String imgPath = sticker.getString("image");
        if (imgPath == null || imgPath.length() == 0) return;
        // If the download fails imageURL2Album returns "", and no sticker is added.
        if (imgPath.startsWith("http")) {
            String localPath = PHAssetHelper.imageURL2Album(imgPath);
            if (localPath.length() == 0) return;
            // The downloaded local file is passed on as a content URI string; non-http paths are
            // used exactly as given.
            imgPath = Files.contentURL(localPath);
        }
        CustomSticker customSticker = new CustomSticker();
        customSticker.path = imgPath;
        customSticker.offsetX = Dict2DouyinObj.numberValueForKey(sticker, "locationX", 0.5F);
        customSticker.offsetY = Dict2DouyinObj.numberValueForKey(sticker, "locationY", 0.5F);
        // Optional fields are set only when their key is present, so the SDK keeps its own values
        // otherwise. The fallbacks here apply only when the key exists but can't be parsed; for
        // example "endTime": "abc" gives 1.
        if (Dict2DouyinObj.hasKey(sticker, "startTime")) customSticker.startTime = Dict2DouyinObj.intValueForKey(sticker, "startTime", 0);
        if (Dict2DouyinObj.hasKey(sticker, "endTime")) customSticker.endTime = Dict2DouyinObj.intValueForKey(sticker, "endTime", 1);
        if (Dict2DouyinObj.hasKey(sticker, "normalizedSizeX")) customSticker.normalizedSizeX = Dict2DouyinObj.numberValueForKey(sticker, "normalizedSizeX", 0.5f);
        if (Dict2DouyinObj.hasKey(sticker, "normalizedSizeY")) customSticker.normalizedSizeY = Dict2DouyinObj.numberValueForKey(sticker, "normalizedSizeY", 0.5f);
        if (Dict2DouyinObj.hasKey(sticker, "scale")) customSticker.scale = Dict2DouyinObj.numberValueForKey(sticker, "scale", 1);
        if (Dict2DouyinObj.hasKey(sticker, "rotate")) customSticker.rotate = Dict2DouyinObj.numberValueForKey(sticker, "rotate", 0);
        // Reuses a StickersObject already on the request, so repeated calls accumulate stickers.
        if (request.stickersObject == null) request.stickersObject = new StickersObject();
        request.stickersObject.addSticker(customSticker);
    }

    /**
     * Expects argument to contain a title object. A TitleObject is built only when at least one of
     * mentions, hashtags or title is present. A present but empty mentions array still produces an
     * empty TitleObject, which replaces the request's. Null or blank entries are skipped.
     */
    public static void addDouyinShareTitle(ShareParam request, JSONObject argument) {
        JSONObject title = argument.getJSONObject("title");
        TitleObject titleObject = null;
        if (title.containsKey("mentions")) {
            titleObject = new TitleObject();
            JSONArray mentions = title.getJSONArray("mentions");
            if (mentions != null && mentions.size() > 0) {
                for (int i = 0; i < mentions.size(); i++) {
                    String openId = mentions.getString(i);
                    if (openId != null && openId.length() > 0) {
                        MentionTitleMarker marker = new MentionTitleMarker();
                        marker.openId = openId;
                        titleObject.addMarker(marker);
                    }
                }
            }
        }
        if (title.containsKey("hashtags")) {
            if (titleObject == null) {
                titleObject = new TitleObject();
            }
            JSONArray hashtags = title.getJSONArray("hashtags");
            if (hashtags != null && hashtags.size() > 0) {
                for (int i = 0; i < hashtags.size(); i++) {
                    String tag = hashtags.getString(i);
                    if (tag != null && tag.length() > 0) {
                        HashtagTitleMarker mark = new HashtagTitleMarker();
                        mark.name = tag;
                        titleObject.addMarker(mark);
                    }
                }
            }
        }
        if (title.containsKey("title")) {
            if (titleObject == null) {
                titleObject = new TitleObject();
            }
            titleObject.title = title.getString("title");
        }
        // When none of the three keys exist, any titleObject already on the request is left
        // untouched.
        if(titleObject!=null) {
            request.titleObject = titleObject;
        }
    }

    /**
     * The openId is stored without a null or empty check.
     */
    public static void addShareMentionSticker(ShareParam request, String atUserOpenId){
        if (request.stickersObject == null) request.stickersObject = new StickersObject();
        MentionSticker mentionSticker = new MentionSticker();
        mentionSticker.openId = atUserOpenId;
        request.stickersObject.addSticker(mentionSticker);
    }

    /**
     * The StickersObject is created even when the text is blank and nothing is added.
     */
    public static void addShareHashtagSticker(ShareParam request, JSONObject sticker) {
        if (request.stickersObject == null) {
            request.stickersObject = new StickersObject();
        }
        String text = sticker.getString("text");
        if (text != null && text.length() > 0) {
            HashtagSticker hashtagSticker = new HashtagSticker();
            hashtagSticker.name = sticker.getString("text");
            request.stickersObject.addSticker(hashtagSticker);
        }
    }
}
