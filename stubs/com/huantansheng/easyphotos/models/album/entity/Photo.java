// Stand-in for EasyPhotos (not served): a picked photo or video with the fields this plugin reads.
package com.huantansheng.easyphotos.models.album.entity;

public class Photo {
    public String name;
    public String path;
    public String type;
    public int width;
    public int height;
    public long size;
    public long duration;
}
