/*
 * Checks that the manifest exports WXEntryActivity and that the activity finishes itself on start.
 */
package com.sollenor.film;

import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;

import com.sollenor.film.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    @Test
    public void opensAsWeChatsCallbackAndCloses() throws Exception {
        // WeChat starts the app's wxapi.WXEntryActivity, so the manifest must export it.
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app.getPackageManager().getActivityInfo(new ComponentName(app, WXEntryActivity.class), 0).exported);
        // setup() runs create, start and resume with no WeChat extras, so isFinishing means the
        // activity called finish during those steps.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
    }
}
