// Stand-in for the Douyin open SDK (not served): a request to Douyin, written into the Intent that goes to it.
package com.bytedance.sdk.open.aweme.common.model;

import android.os.Bundle;

public abstract class BaseReq {
    public String callerLocalEntry;
    public Bundle extras;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt("type", getType());
        bundle.putString("caller_local_entry", callerLocalEntry);
        bundle.putBundle("extras", extras);
    }
}
