/*
 * Reads the app, channel and ad identifiers and the SDK version code from string resources by
 * name, and reads the app's own version from PackageManager. Each call looks the value up again,
 * and everything depends on AppContextHelper having been initialized.
 */
package com.belvenor.jqgamesdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息：编号读自字符串资源，版本读自包信息
 */
public class AppInfoUtils {
    private static volatile AppInfoUtils sInstance;

    public static AppInfoUtils getInstance() {
        if (sInstance == null) {
            synchronized (AppInfoUtils.class) {
                if (sInstance == null) {
                    sInstance = new AppInfoUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * Package-private so AppInfoProvider can read extra names; a missing name resolves to id 0,
     * and getString then throws.
     */
    String getStringByName(String name) {
        return Utils.getString(Utils.getIdentifier(name, "string"));
    }

    public String getAppId() {
        return getStringByName("jq_app_id");
    }

    public String getChannelId() {
        return getStringByName("jq_channel_id");
    }

    public String getAdId() {
        return getStringByName("jq_ad_id");
    }

    public String getAdFlag() {
        return getStringByName("jq_ad_flag");
    }

    public String getJqGameSdkVersionCode() {
        return getStringByName("jq_sdk_version_code");
    }

    public int getVersionCode() {
        return getPackageInfo().versionCode;
    }

    public String getVersionName() {
        return getPackageInfo().versionName;
    }

    /**
     * Flags 0 ask for the basic package data only, which is enough for the version code and name.
     */
    private PackageInfo getPackageInfo() {
        Context context = AppContextHelper.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }
}
