// Stand-in for the DCloud uni-app SDK (not served): WeChat's callback activity, a plain Activity
// that closes once WeChat has returned to the app.
package io.dcloud.share.mm;

import android.app.Activity;
import android.os.Bundle;

public class AbsWXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
