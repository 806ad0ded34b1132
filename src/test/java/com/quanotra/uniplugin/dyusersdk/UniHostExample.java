/*
 * Runs the plugin module in a Robolectric host through four requests to Douyin: login, a video
 * share, a link shared to a contact, and capture. After each module call, douyinAnswers plays
 * Douyin's part. It takes the Intent the module sent via host.sent(), prints its type and caller
 * entry, and passes host.answer a Bundle under the given type, so each answer must follow the call
 * it answers. The callback's results gather in host.answers and are printed as JSON at the end.
 */
package com.quanotra.uniplugin.dyusersdk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.quanotra.uniplugin.dyusersdk.activity.DyShareReceiver;
import com.quanotra.uniplugin.dyusersdk.util.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

/** The plugin in its uni-app host, with Douyin answering: prints every callback's JSON. */
@RunWith(RobolectricTestRunner.class)
public class UniHostExample {
    @Test
    public void run() throws Exception {
        Host host = new Host(true);
        String video = Files.getExtFile("demo.mp4").getPath();
        // An empty file is written at that path so the video named in share's paths exists.
        new FileOutputStream(video).close();

        host.module.ssoLogin(Host.options("{scope:'mobile',state:'login'}"), host.callback);
        Bundle login = new Bundle();
        login.putString("auth_code", "code-1");
        login.putString("state", "login");
        login.putString("granted_permissions", "user_info,mobile");
        // Type 2 is Authorization.Response in the stubs, whose fromBundle reads these three keys.
        douyinAnswers(host, 2, login);

        host.module.share(Host.options("{mediaType:'video',paths:'" + video + "',hashtags:'film',state:'share'}"), host.callback);
        Bundle share = new Bundle();
        share.putString("state", "share");
        // No error_code is put, so BaseResp.fromBundle reads 0 and isSuccess holds; the 20000
        // given below makes it false.
        douyinAnswers(host, 4, share);
        host.activity.sendBroadcast(new Intent(DyShareReceiver.ACTION_STAY_IN_TT));
        // Idling lets the main looper deliver the broadcast before the next request is made.
        shadowOf(Looper.getMainLooper()).idle();

        host.module.shareToUser(Host.options("{shareType:'link',state:'contact',fileids:[1],"
                + "link:{url:'https://example.com',title:'Film',desc:'demo',cover:''}}"), host.callback);
        Bundle contact = new Bundle();
        contact.putInt("error_code", 20000);
        contact.putString("state", "contact");
        douyinAnswers(host, 6, contact);

        host.module.startCreate(Host.options("{state:'capture'}"), host.callback);
        Bundle capture = new Bundle();
        capture.putInt("error_code", 20000);
        capture.putString("state", "capture");
        douyinAnswers(host, 8, capture);

        host.answers.forEach(answer -> System.out.println(answer.toJSONString()));
    }

    private static void douyinAnswers(Host host, int type, Bundle answer) throws Exception {
        Intent request = host.sent();
        System.out.println("Douyin got request type " + request.getIntExtra("type", 0) + " for " + request.getStringExtra("caller_local_entry"));
        host.answer(request, type, answer);
    }
}
