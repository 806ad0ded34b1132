// Stand-in for the Douyin open SDK (not served): stickers and title of a share; sent to Douyin as JSON.
package com.bytedance.sdk.open.aweme.base;

public class ShareParam {
    public StickersObject stickersObject;
    public TitleObject titleObject;
}
