// Stand-in for the Douyin open SDK (not served): the stickers of a share, in the order added.
package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;
import java.util.List;

public class StickersObject {
    public List<Object> stickers = new ArrayList<>();

    public void addSticker(Object sticker) {
        stickers.add(sticker);
    }
}
