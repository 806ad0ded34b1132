// Stand-in for the Douyin open SDK (not served): the title of a share with its mention and hashtag markers.
package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;
import java.util.List;

public class TitleObject {
    public String title;
    public List<Object> markers = new ArrayList<>();

    public void addMarker(Object marker) {
        markers.add(marker);
    }
}
