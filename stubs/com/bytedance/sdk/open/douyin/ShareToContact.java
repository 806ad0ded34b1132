// Stand-in for the Douyin open SDK (not served): the share-to-contact request (video, image or link) and its answer.
package com.bytedance.sdk.open.douyin;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.douyin.model.ContactHtmlObject;

public class ShareToContact {
    public static class Request extends BaseReq {
        public String mState;
        public MediaContent mMediaContent;
        public ContactHtmlObject htmlObject;

        @Override
        public int getType() {
            return 5;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString("state", mState);
            if (mMediaContent != null) mMediaContent.mMediaObject.toBundle(bundle);
            if (htmlObject != null) htmlObject.toBundle(bundle);
        }
    }

    public static class Response extends BaseResp {
        public String mState;

        @Override
        public int getType() {
            return 6;
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            mState = bundle.getString("state");
        }
    }
}
