/*
 * Runs the share flows end to end through Host with Douyin marked installed. It covers sharing
 * with stickers, a title, hashtags and a mini-program card, and a downloaded share whose file is
 * removed after Douyin answers. It also covers image paths sent as given, the publish page taking
 * one video, sharing to a contact by video, image and link, and opening the capture page. Each
 * test reads the intent the plugin started, plays Douyin's answer with Host.answer and checks the
 * callback's JSON, often with source removed.
 */
package com.quanotra.uniplugin.dyusersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.quanotra.uniplugin.dyusersdk.activity.DyShareReceiver;
import com.quanotra.uniplugin.dyusersdk.util.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * The name is written as the content, so each file exists and is not empty.
     */
    private static File write(String name) throws Exception {
        File file = Files.getExtFile(name);
        java.nio.file.Files.write(file.toPath(), name.getBytes());
        return file;
    }

    @Test
    public void shareVideoWithStickersAndTitle() throws Exception {
        Host host = new Host(true);
        // Serves the sticker image that share must download.
        String server = Host.serve(new byte[]{1, 2, 3}, new AtomicInteger());
        String video = write("v.mp4").getPath();
        String options = "{mediaType:'video',paths:'" + video + "',hashtags:'t1,t2',state:'s',enable_sticker:true,"
                + "microapp:{title:'T',description:'D',appid:'m1',appUrl:'u'},"
                + "stickers:[{image:'" + server + "/s.png',locationX:0.2},{image:''}],"
                + "title:{title:'hi',mentions:['o1'],hashtags:['h1']},mentionStickers:['o2'],hashtagStickers:[{text:'h2'}]}";
        // The sticker URL is downloaded and the sticker with an empty image is dropped.
        host.module.share(Host.options(options), host.callback);

        Intent request = host.sent();
        // The local video path goes out as a content URI through the plugin's provider.
        assertTrue(request.getStringArrayListExtra("video_paths").get(0)
                .startsWith("content://com.sollenor.film.dyfileprovider/"));
        assertEquals(Arrays.asList("t1", "t2"), request.getStringArrayListExtra("hashtags"));
        assertEquals("m1", request.getBundleExtra("micro_app").getString("appid"));
        assertTrue(request.getBooleanExtra("new_share", false));
        // share_param holds the ShareParam as JSON, so its fields are read back by name.
        JSONObject param = JSON.parseObject(request.getStringExtra("share_param"));
        JSONObject sticker = param.getJSONObject("stickersObject").getJSONArray("stickers").getJSONObject(0);
        assertTrue(sticker.getString("path").startsWith("content://com.sollenor.film.dyfileprovider/"));
        // locationX becomes offsetX; with no locationY, offsetY is 0.5.
        assertEquals(0.2f, sticker.getFloatValue("offsetX"), 0);
        assertEquals(0.5f, sticker.getFloatValue("offsetY"), 0);
        // After the image sticker come the mention sticker and then the hashtag sticker.
        assertEquals(JSON.parseArray("[{openId:'o2'},{name:'h2'}]"),
                param.getJSONObject("stickersObject").getJSONArray("stickers").subList(1, 3));
        // Title markers list the mentions before the hashtags.
        assertEquals(JSON.parseObject("{title:'hi',markers:[{openId:'o1'},{name:'h1'}]}"), param.getJSONObject("titleObject"));

        Bundle answer = new Bundle();
        answer.putString("state", "s");
        // Type 4 is the share answer; with no error_code, the code is 0.
        host.answer(request, 4, answer);
        assertEquals(JSON.parseObject("{finished:true,code:0,state:'s'}"), host.answers.get(0).fluentRemove("source"));
    }

    @Test
    public void sharedDownloadIsDeletedAndStayBroadcastAnswers() throws Exception {
        Host host = new Host(true);
        String url = Host.serve(new byte[]{9}, new AtomicInteger()) + "/clip.mp4";
        host.module.share(Host.options("{mediaType:'video',paths:'" + url + "'}"), host.callback);
        // share records the downloaded file's path in the options stored under "keyshare".
        String saved = VniDouyinModule.getSource("keyshare").getString("final_save_at");
        assertTrue(new File(saved).exists());

        Bundle failed = new Bundle();
        failed.putInt("error_code", -1);
        failed.putInt("sub_error_code", 3);
        // A failed answer makes the response page delete the download and pass sub_error_code on
        // as subErrorCode.
        host.answer(host.sent(), 4, failed);
        assertFalse(new File(saved).exists());
        assertEquals(3, host.answers.get(0).getIntValue("subErrorCode"));

        // The receiver runs on the main looper, so idling it delivers the broadcast; the answer's
        // source still holds paths as the URL given.
        host.activity.sendBroadcast(new Intent(DyShareReceiver.ACTION_STAY_IN_TT));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(JSON.parseObject("{finished:true,code:0,source:{mediaType:'video',paths:'" + url + "'}}"),
                host.answers.get(1));
    }

    @Test
    public void imagesGoAsGivenAndPublishTakesOneVideo() throws Exception {
        Host host = new Host(true);
        // Paths that do not start with http go out unchanged, not as content URIs.
        host.module.share(Host.options("{paths:'/sdcard/a.png,/sdcard/b.png'}"), host.callback);
        assertEquals(Arrays.asList("/sdcard/a.png", "/sdcard/b.png"), host.sent().getStringArrayListExtra("image_paths"));

        ArrayList<Photo> videos = new ArrayList<>();
        for (String name : new String[]{"a.mp4", "b.mp4"}) {
            Photo photo = new Photo();
            photo.path = write(name).getPath();
            videos.add(photo);
        }
        // Called directly with Photo videos and null paths, with startpage set to publish.
        DyHelper.share(host.activity, DyHelper.MediaType.DouyinOpenSDKShareMediaTypeVideo,
                JSON.parseObject("{startpage:'publish'}"), null, null, null, videos, null);
        Intent request = host.sent();
        // The publish page takes only the first of the two videos and sets share_to_publish.
        assertEquals(1, request.getStringArrayListExtra("video_paths").size());
        assertTrue(request.getBooleanExtra("share_to_publish", false));
    }

    @Test
    public void shareToContactLiftsFileids() throws Exception {
        Host host = new Host(true);
        String video = write("c.mp4").getPath();
        // A local video path for a contact share becomes a content URI.
        host.module.shareToUser(Host.options("{shareType:'video',path:'" + video + "'}"), host.callback);
        assertTrue(host.sent().getStringArrayListExtra("video_paths").get(0).startsWith("content://"));
        // An image path already in content form goes out as given.
        host.module.shareToUser(Host.options("{shareType:'image',path:'content://x/1.png'}"), host.callback);
        assertEquals(Arrays.asList("content://x/1.png"), host.sent().getStringArrayListExtra("image_paths"));
        host.module.shareToUser(Host.options("{shareType:'link',state:'s',fileids:[7],"
                + "link:{url:'https://e.com',title:'T',desc:'D',cover:'c.png'}}"), host.callback);
        Intent request = host.sent();
        // The link's url is sent as html in html_object.
        assertEquals("https://e.com", request.getBundleExtra("html_object").getString("html"));

        Bundle answer = new Bundle();
        answer.putInt("error_code", 20000);
        answer.putString("state", "s");
        // Type 6 is the contact share answer; error_code 20000 becomes code, finished is true, and
        // fileids move from the options to the top level, leaving source without them.
        host.answer(request, 6, answer);
        assertEquals(JSON.parseObject("{finished:true,code:20000,state:'s',fileids:[7],"
                + "source:{shareType:'link',state:'s',link:{url:'https://e.com',title:'T',desc:'D',cover:'c.png'}}}"),
                host.answers.get(0));
    }

    @Test
    public void startCreateOpensTheCapturePage() throws Exception {
        Host host = new Host(true);
        host.module.startCreate(Host.options("{state:'s',extraInfoData:{k:'v'}}"), host.callback);
        Intent request = host.sent();
        // The capture-page request is sent with type 7.
        assertEquals(7, request.getIntExtra("type", 0));
        assertEquals("v", request.getBundleExtra("extras").getString("k"));

        Bundle answer = new Bundle();
        answer.putInt("error_code", 20000);
        answer.putString("state", "s");
        // Type 8 is the capture answer; error_code 20000 comes back as code with finished true.
        host.answer(request, 8, answer);
        assertEquals(20000, host.answers.get(0).getIntValue("code"));
        assertTrue(host.answers.get(0).getBooleanValue("finished"));
    }
}
