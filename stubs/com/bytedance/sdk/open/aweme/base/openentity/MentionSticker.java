// Stand-in for the Douyin open SDK (not served): a sticker that mentions a user by open id.
package com.bytedance.sdk.open.aweme.base.openentity;

public class MentionSticker {
    public String openId;
}
