// Stand-in for the Douyin open SDK (not served): images to share, optionally as one album.
package com.bytedance.sdk.open.aweme.base;

import android.os.Bundle;

import java.util.ArrayList;

public class ImageAlbumObject implements IMediaObject {
    public ArrayList<String> mImagePaths;
    public boolean mAlbum;

    public ImageAlbumObject(ArrayList<String> imagePaths, boolean album) {
        mImagePaths = imagePaths;
        mAlbum = album;
    }

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putStringArrayList("image_paths", mImagePaths);
        bundle.putBoolean("image_album", mAlbum);
    }
}
