// Stand-in for the Douyin open SDK (not served): images to share.
package com.bytedance.sdk.open.aweme.base;

import android.os.Bundle;

import java.util.ArrayList;

public class ImageObject implements IMediaObject {
    public ArrayList<String> mImagePaths;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putStringArrayList("image_paths", mImagePaths);
    }
}
