// Stand-in for the DCloud uni-app SDK (not served): the base of a native module; the host sets the
// instance that gives its Context.
package io.dcloud.feature.uniapp.common;

public abstract class UniModule {
    public UniSDKInstance mUniSDKInstance;
}
