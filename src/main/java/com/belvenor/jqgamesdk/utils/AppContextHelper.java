/*
 * Keeps the application context in a static field and resolves resources by name through it. init
 * must run first, otherwise every getter works on a null context.
 */
package com.belvenor.jqgamesdk.utils;

import android.content.Context;

/**
 * 应用上下文，按名称查找资源
 */
public class AppContextHelper {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    public static int getResId(String name, String type) {
        // Returns 0 when the app's package has no resource of that name and type.
        return sContext.getResources().getIdentifier(name, type, sContext.getPackageName());
    }

    public static String getString(int id) {
        return sContext.getString(id);
    }
}
