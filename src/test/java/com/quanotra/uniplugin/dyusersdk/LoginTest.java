package com.quanotra.uniplugin.dyusersdk;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void loginRoundTripReachesTheCallback() throws Exception {
        Host host = new Host(true);
        host.module.ssoLogin(Host.options("{scope:'mobile',state:'s1'}"), host.callback);
        Intent request = host.sent();
        assertEquals("com.ss.android.ugc.aweme", request.getPackage());
        assertEquals("user_info,mobile", request.getStringExtra("scope"));
        assertEquals("aw-test-key", request.getStringExtra("client_key"));

        Bundle answer = new Bundle();
        answer.putString("auth_code", "c0de");
        answer.putString("state", "s1");
        answer.putString("granted_permissions", "user_info,mobile");
        host.answer(request, 2, answer);
        assertEquals(JSON.parseObject("{code:'c0de',finished:true,permissions:['user_info','mobile'],"
                + "source:{scope:'mobile',state:'s1'},state:'s1'}"), host.answers.get(0));
    }
}
