// Stand-in for the Douyin open SDK (not served): the micro-app that a share links to.
package com.bytedance.sdk.open.aweme.base;

import android.os.Bundle;

public class MicroAppInfo {
    private String appTitle;
    private String description;
    private String appId;
    private String appUrl;

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void toBundle(Bundle bundle) {
        Bundle app = new Bundle();
        app.putString("title", appTitle);
        app.putString("description", description);
        app.putString("appid", appId);
        app.putString("url", appUrl);
        bundle.putBundle("micro_app", app);
    }
}
