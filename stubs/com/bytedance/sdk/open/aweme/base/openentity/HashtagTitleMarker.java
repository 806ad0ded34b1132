// Stand-in for the Douyin open SDK (not served): a hashtag in the title.
package com.bytedance.sdk.open.aweme.base.openentity;

public class HashtagTitleMarker {
    public String name;
}
