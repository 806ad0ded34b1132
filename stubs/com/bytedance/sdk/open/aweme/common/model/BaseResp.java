// Stand-in for the Douyin open SDK (not served): Douyin's answer, read from the Intent that it starts on the caller's entry.
package com.bytedance.sdk.open.aweme.common.model;

import android.os.Bundle;

public abstract class BaseResp {
    public int errorCode;
    public String errorMsg;
    public Bundle extras;

    public abstract int getType();

    public boolean isSuccess() {
        return errorCode == 0;
    }

    public void fromBundle(Bundle bundle) {
        errorCode = bundle.getInt("error_code");
        errorMsg = bundle.getString("error_msg");
        extras = bundle.getBundle("extras");
    }
}
