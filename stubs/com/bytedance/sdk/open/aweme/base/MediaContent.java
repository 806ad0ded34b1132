// Stand-in for the Douyin open SDK (not served): holds the media of a request.
package com.bytedance.sdk.open.aweme.base;

public class MediaContent {
    public IMediaObject mMediaObject;
}
