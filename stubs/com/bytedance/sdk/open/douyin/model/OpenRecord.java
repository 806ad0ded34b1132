// Stand-in for the Douyin open SDK (not served): the request that opens Douyin's capture page, and its answer.
package com.bytedance.sdk.open.douyin.model;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public class OpenRecord {
    public static class Request extends BaseReq {
        public String state;

        @Override
        public int getType() {
            return 7;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString("state", state);
        }
    }

    public static class Response extends BaseResp {
        public String state;

        @Override
        public int getType() {
            return 8;
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            state = bundle.getString("state");
        }
    }
}
