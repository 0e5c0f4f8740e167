/*
 * Thin static wrappers over AppContextHelper; getBool reads a boolean resource, such as the norm
 * flag that the test checks.
 */
package com.belvenor.jqgamesdk.utils;

/**
 * 按名称读取资源，交由AppContextHelper完成
 */
public class Utils {

    public static int getIdentifier(String name, String type) {
        return AppContextHelper.getResId(name, type);
    }

    public static String getString(int id) {
        return AppContextHelper.getString(id);
    }

    public static boolean getBool(int id) {
        return AppContextHelper.getContext().getResources().getBoolean(id);
    }
}
