/*
 * Reports a share as finished when Douyin broadcasts that the user chose to stay in the Douyin
 * app. It invokes the uni-app callback stored under "keyshare" with finished true and code 0.
 * AppHelper.registerReceiver registers it for that single action.
 */
package com.quanotra.uniplugin.dyusersdk.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.quanotra.uniplugin.dyusersdk.VniDouyinModule;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

public class DyShareReceiver extends BroadcastReceiver {

    public static final String ACTION_STAY_IN_TT = "com.aweme.opensdk.action.stay.in.dy";

    @Override
    public void onReceive(Context context, Intent intent) {
        // equalsIgnoreCase returns false for a null action, so intents without an action are
        // ignored.
        if (ACTION_STAY_IN_TT.equalsIgnoreCase(intent.getAction())){
            UniJSCallback cb = VniDouyinModule.getCall("keyshare");
            if(cb != null){
                JSONObject ret = new JSONObject();
                // Unlike DouYinShareRespActivity, this path deletes no local file.
                JSONObject source = VniDouyinModule.getSource("keyshare");
                ret.put("finished", true);
                ret.put("source", source);
                ret.put("code", 0);
                cb.invoke(ret);
            }
        }
    }
}
