// Stand-in for the Douyin open SDK (not served): videos to share, as content URIs.
package com.bytedance.sdk.open.aweme.base;

import android.os.Bundle;

import java.util.ArrayList;

public class VideoObject implements IMediaObject {
    public ArrayList<String> mVideoPaths;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putStringArrayList("video_paths", mVideoPaths);
    }
}
