/*
 * Process-wide configuration values. The final fields are read once from the AppInfoUtils
 * singleton when the class is first initialised, so later changes there are not seen. The mutable
 * fields hold session state that other code assigns and reads.
 */
package com.belvenor.jqgamesdk.config2;

import com.belvenor.jqgamesdk.utils.AppInfoUtils;

import java.util.List;

/**
 * GAME_VERSION joins version code and name with an underscore. For example, code 12 and name 1.2.0
 * give 12_1.2.0.
 */
public class AppConfig {

    /**
     * 游戏编号
     */
    public final static String APP_ID = AppInfoUtils.getInstance().getAppId();

    /**
     * 渠道编号
     */
    public final static String CHANNEL_ID = AppInfoUtils.getInstance().getChannelId();

    /**
     * 广告编号
     */
    public final static String AD_ID = AppInfoUtils.getInstance().getAdId();

    /**
     * 广告标识
     */
    public final static String AD_FLAG = AppInfoUtils.getInstance().getAdFlag();

    /**
     * 当前SDK版本
     */
    public final static String JQ_GAME_SDK_VERSION_CODE = AppInfoUtils.getInstance().getJqGameSdkVersionCode();

    /**
     * 当前游戏版本
     */
    public final static String GAME_VERSION = AppInfoUtils.getInstance().getVersionCode() + "_" + AppInfoUtils.getInstance().getVersionName();

    /**
     * 设备IMEI
     */
    public static String sImei;

    /**
     * 当前账号
     */
    public static String sCurrentAccount;

    /**
     * 当前TOKEN
     */
    public static String sCurrentToken;

    /**
     * 当前UID
     */
    public static String sCurrentUid;

    /**
     * 浮标是否被禁用
     */
    public static boolean sIsFloatDisable = false;


    /**
     * 登陆过的账号
     */
    public static List<String> sLoggedinJqAccounts = null;

    /**
     * Unlike the session fields, which stay null until assigned, the two customer-service contacts
     * start as empty strings.
     */
    public static String sCustomerServerPhone = "";

    public static String sCustomerServerQq = "";
}
