// Stand-in for the Douyin open SDK (not served): sends each request as an Intent to the Douyin app when it
// is installed, and turns Douyin's answer Intent into the matching Response. The Douyin app itself
// is a host program and is not rebuilt.
package com.bytedance.sdk.open.douyin.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.ShareToContact;
import com.bytedance.sdk.open.douyin.model.OpenRecord;

public class DouYinOpenApi {
    public static final String DOUYIN_PACKAGE = "com.ss.android.ugc.aweme";
    public static final String ACTION_REQUEST = "com.bytedance.sdk.open.douyin.action.REQUEST";

    private final Activity activity;
    private final String clientKey;

    public DouYinOpenApi(Activity activity, String clientKey) {
        this.activity = activity;
        this.clientKey = clientKey;
    }

    public boolean isAppInstalled() {
        try {
            activity.getPackageManager().getPackageInfo(DOUYIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * In this stub any installed Douyin counts as able to share, and isAppSupportShareToPublish
     * below does the same, while the public SDK also checks that the installed Douyin version
     * supports the feature.
     */
    public boolean isAppSupportShare() {
        return isAppInstalled();
    }

    public boolean isAppSupportShareToPublish() {
        return isAppInstalled();
    }

    public boolean authorize(Authorization.Request request) {
        return send(request);
    }

    public boolean share(Share.Request request) {
        return send(request);
    }

    public boolean shareToContacts(ShareToContact.Request request) {
        return send(request);
    }

    public boolean openRecord(OpenRecord.Request request) {
        return send(request);
    }

    private boolean send(BaseReq request) {
        if (!isAppInstalled()) return false;
        Bundle bundle = new Bundle();
        request.toBundle(bundle);
        bundle.putString("client_key", clientKey);
        bundle.putString("caller_package", activity.getPackageName());
        Intent intent = new Intent(ACTION_REQUEST).setPackage(DOUYIN_PACKAGE).putExtras(bundle);
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Reads Douyin's answer; an Intent without a known answer type goes to onErrorIntent.
     */
    public boolean handleIntent(Intent intent, IApiEventHandler handler) {
        Bundle bundle = intent == null ? null : intent.getExtras();
        BaseResp response = null;
        switch (bundle == null ? 0 : bundle.getInt("type")) {
            case 2: response = new Authorization.Response(); break;
            case 4: response = new Share.Response(); break;
            case 6: response = new ShareToContact.Response(); break;
            case 8: response = new OpenRecord.Response(); break;
        }
        if (response == null) {
            handler.onErrorIntent(intent);
            return false;
        }
        response.fromBundle(bundle);
        handler.onResp(response);
        return true;
    }
}
