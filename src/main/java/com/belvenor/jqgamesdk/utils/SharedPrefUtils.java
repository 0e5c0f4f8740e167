/*
 * Singleton that writes to the preferences file named after the package, fetched again on each
 * call. The test reads key "88" from that same file after a permission is denied.
 */
package com.belvenor.jqgamesdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的SharedPreferences
 */
public class SharedPrefUtils {
    private static volatile SharedPrefUtils sInstance;

    public static SharedPrefUtils getInstance() {
        if (sInstance == null) {
            synchronized (SharedPrefUtils.class) {
                if (sInstance == null) {
                    sInstance = new SharedPrefUtils();
                }
            }
        }
        return sInstance;
    }

    private SharedPreferences getPreferences() {
        Context context = AppContextHelper.getContext();
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, but the value is visible in memory at once,
        // which the test relies on.
        getPreferences().edit().putBoolean(key, value).apply();
    }
}
