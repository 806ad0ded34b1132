/*
 * Drives ssoLogin through Host with Robolectric. Each test checks the intent sent to the Douyin
 * package, then plays Douyin's answer by starting the caller's entry activity, then checks what
 * reaches the JS callback. Other tests cover the appid check, install detection, optional scopes,
 * typed extras, and failed or unexpected answers.
 */
package com.quanotra.uniplugin.dyusersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
        // Scope "mobile" is sent after the default user_info scope.
        host.module.ssoLogin(Host.options("{scope:'mobile',state:'s1'}"), host.callback);
        Intent request = host.sent();
        assertEquals("com.ss.android.ugc.aweme", request.getPackage());
        assertEquals("user_info,mobile", request.getStringExtra("scope"));
        assertEquals("aw-test-key", request.getStringExtra("client_key"));

        Bundle answer = new Bundle();
        answer.putString("auth_code", "c0de");
        answer.putString("state", "s1");
        answer.putString("granted_permissions", "user_info,mobile");
        // Type 2 is the login answer: the callback gets the code, the permissions split into a
        // list, the state, and the given options as source.
        host.answer(request, 2, answer);
        assertEquals(JSON.parseObject("{code:'c0de',finished:true,permissions:['user_info','mobile'],"
                + "source:{scope:'mobile',state:'s1'},state:'s1'}"), host.answers.get(0));
    }

    @Test
    public void initNeedsAppidAndDouyin() {
        Host absent = new Host(false);
        // Without appid the call answers 500 before anything is sent.
        absent.module.ssoLogin(JSON.parseObject("{scope:'mobile'}"), absent.callback);
        assertEquals(JSON.parseObject("{finished:false,errCode:500,errString:'appid不能为空'}"), absent.answers.get(0));
        // With no Douyin package installed, both checks are false.
        assertFalse(DyHelper.hasInstall(absent.activity) || DyHelper.hasShare(absent.activity));
        // With an appid but no Douyin, the call answers 400 and starts no activity.
        absent.module.ssoLogin(Host.options("{}"), absent.callback);
        assertEquals(400, absent.answers.get(1).getIntValue("errCode"));
        assertNull(absent.sent());

        Host present = new Host(true);
        assertTrue(DyHelper.hasInstall(present.activity) && DyHelper.hasShare(present.activity));
    }

    @Test
    public void requestRulesAndFailedAnswers() throws Exception {
        Host host = new Host(true);
        host.module.ssoLogin(Host.options("{optionalScope0:'a,b',optionalScope1:'c',"
                + "extraInfoData:{n:'(long)42',i:'(int)7',s:'x',b:true}}"), host.callback);
        Intent request = host.sent();
        // With no scope option, only user_info is sent.
        assertEquals("user_info", request.getStringExtra("scope"));
        assertEquals("a,b", request.getStringExtra("optional_scope0"));
        assertEquals("c", request.getStringExtra("optional_scope1"));
        Bundle extras = request.getBundleExtra("extras");
        assertEquals(42L, extras.getLong("n"));
        assertEquals(7, extras.getInt("i"));
        assertEquals("x", extras.getString("s"));
        assertTrue(extras.getBoolean("b"));

        Bundle failed = new Bundle();
        failed.putInt("error_code", -2);
        failed.putString("error_msg", "cancel");
        host.answer(request, 2, failed);
        // fluentRemove drops source, so the comparison ignores the echoed options.
        assertEquals(JSON.parseObject("{finished:false,errCode:-2,errString:'cancel'}"),
                host.answers.get(0).fluentRemove("source"));

        // An answer of type 0 instead of 2 gives errCode 100.
        host.answer(request, 0, new Bundle());
        assertEquals(100, host.answers.get(1).getIntValue("errCode"));
    }
}
