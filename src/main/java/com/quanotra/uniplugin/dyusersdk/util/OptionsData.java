/*
 * Plain holder that pairs a MicroAppInfo with an extras Bundle.
 */
package com.quanotra.uniplugin.dyusersdk.util;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.base.MicroAppInfo;

public class OptionsData {
    public MicroAppInfo mMicroAppInfo;
    public Bundle extras;
}
