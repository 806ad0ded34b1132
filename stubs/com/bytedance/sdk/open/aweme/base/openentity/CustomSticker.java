// Stand-in for the Douyin open SDK (not served): an image sticker placed on the shared media.
package com.bytedance.sdk.open.aweme.base.openentity;

public class CustomSticker {
    public String path;
    public float offsetX;
    public float offsetY;
    public int startTime;
    public int endTime;
    public float normalizedSizeX;
    public float normalizedSizeY;
    public float scale = 1f;
    public float rotate;
}
