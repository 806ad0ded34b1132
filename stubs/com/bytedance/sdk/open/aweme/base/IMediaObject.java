// Stand-in for the Douyin open SDK (not served): media that a request carries, written into the request's Intent.
package com.bytedance.sdk.open.aweme.base;

import android.os.Bundle;

public interface IMediaObject {
    void toBundle(Bundle bundle);
}
