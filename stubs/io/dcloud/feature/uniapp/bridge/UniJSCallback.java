// Stand-in for the DCloud uni-app SDK (not served): the callback through which a module answers JS.
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    void invoke(Object data);
}
