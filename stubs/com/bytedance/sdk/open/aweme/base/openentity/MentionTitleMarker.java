// Stand-in for the Douyin open SDK (not served): a mention of a user, by open id, in the title.
package com.bytedance.sdk.open.aweme.base.openentity;

public class MentionTitleMarker {
    public String openId;
}
