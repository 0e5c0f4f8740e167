/*
 * Lazily created singleton that supplies the SDK's configuration values. Each value is read again
 * on every call, from string resources through AppInfoUtils or from the context, so nothing is
 * cached here.
 */
package com.belvenor.jqgamesdk.utils;

/**
 * SDK配置信息：与AppInfoUtils相同的来源
 */
public class AppInfoProvider {
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile AppInfoProvider sInstance;

    public static AppInfoProvider getInstance() {
        if (sInstance == null) {
            synchronized (AppInfoProvider.class) {
                if (sInstance == null) {
                    sInstance = new AppInfoProvider();
                }
            }
        }
        return sInstance;
    }

    public String getGameId() {
        return AppInfoUtils.getInstance().getAppId();
    }

    public String getGameKey() {
        // The name must exist as a string resource; otherwise the lookup yields id 0 and getString
        // throws Resources.NotFoundException.
        return AppInfoUtils.getInstance().getStringByName("jq_game_key");
    }

    public String getChannelId() {
        return AppInfoUtils.getInstance().getChannelId();
    }

    public String getPackageName() {
        return AppContextHelper.getContext().getPackageName();
    }

    public String getSdkVersion() {
        return AppInfoUtils.getInstance().getJqGameSdkVersionCode();
    }

    public String getClientPrefix() {
        return AppInfoUtils.getInstance().getStringByName("jq_client_prefix");
    }

    public String getClientSuffix() {
        return AppInfoUtils.getInstance().getStringByName("jq_client_suffix");
    }
}
