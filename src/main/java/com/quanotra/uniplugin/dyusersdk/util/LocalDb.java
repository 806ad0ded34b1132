/*
 * Stores string key-value pairs in one private SharedPreferences file, fetched from the module
 * context on each call. Writes use apply, so the in-memory value updates at once and the disk
 * write happens in the background. A missing key reads as an empty string.
 */
package com.quanotra.uniplugin.dyusersdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.quanotra.uniplugin.dyusersdk.VniDouyinModule;

/**
 * 用于保存数据在本地
 */
public class LocalDb {
    private static String NSUserDefaults_DEFAULT_CACHES = "_NSUserDefaults_DEFAULT_CACHES";

    //iOS NSUserDefaults
    public static void save(String key,String data)
    {
        SharedPreferences.Editor edit = get().edit();
        edit.putString(key,data);
        edit.apply();
    }

    public static String get(String key)
    {
        return get().getString(key,"");
    }

    public static void del(String key)
    {
        SharedPreferences.Editor edit = get().edit();
        edit.remove(key);
        edit.apply();
    }

    private static SharedPreferences get()
    {
        Context context = VniDouyinModule.getContext();
        return context.getSharedPreferences(NSUserDefaults_DEFAULT_CACHES,Context.MODE_PRIVATE);
    }
}
