// Stand-in for the Douyin open SDK (not served): the share request (media, hashtags, micro-app, stickers) and its answer.
package com.bytedance.sdk.open.aweme.share;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.MicroAppInfo;
import com.bytedance.sdk.open.aweme.base.ShareParam;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

import java.util.ArrayList;

public class Share {
    public static class Request extends BaseReq {
        public ArrayList<String> mHashTagList;
        public String mState;
        public MicroAppInfo mMicroAppInfo;
        public boolean newShare;
        public ShareParam shareParam;
        public MediaContent mMediaContent;
        public boolean shareToPublish;

        @Override
        public int getType() {
            return 3;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putStringArrayList("hashtags", mHashTagList);
            bundle.putString("state", mState);
            if (mMicroAppInfo != null) mMicroAppInfo.toBundle(bundle);
            bundle.putBoolean("new_share", newShare);
            if (shareParam != null) bundle.putString("share_param", JSON.toJSONString(shareParam));
            if (mMediaContent != null) mMediaContent.mMediaObject.toBundle(bundle);
            bundle.putBoolean("share_to_publish", shareToPublish);
        }
    }

    public static class Response extends BaseResp {
        public String state;
        public int subErrorCode;

        @Override
        public int getType() {
            return 4;
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            state = bundle.getString("state");
            subErrorCode = bundle.getInt("sub_error_code");
        }
    }
}
