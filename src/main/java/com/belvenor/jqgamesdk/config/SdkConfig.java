/*
 * Holds SDK settings as static fields. Six final constants are read from AppInfoProvider once,
 * when the class is first loaded. The other fields are public and mutable, so any code can set
 * them; they start as null, empty strings, false, zero or a null list.
 */
package com.belvenor.jqgamesdk.config;

import com.belvenor.jqgamesdk.utils.AppInfoProvider;

import java.util.List;

public class SdkConfig {
    /**
     * Fixed at class initialisation, so AppInfoProvider must already hold the right values when
     * SdkConfig is first touched; later changes there are not seen.
     */
    public final static String GAME_ID = AppInfoProvider.getInstance().getGameId();
    public final static String GAME_KEY = AppInfoProvider.getInstance().getGameKey();
    public final static String CHANNEL_ID = AppInfoProvider.getInstance().getChannelId();
    public final static String PACKAGE_NAME = AppInfoProvider.getInstance().getPackageName();
    public final static String SDK_VERSION = AppInfoProvider.getInstance().getSdkVersion();
    /**
     * Prefix and suffix are joined with an underscore, for example "ab" and "cd" give "ab_cd".
     */
    public final static String CLIENT_TAG = AppInfoProvider.getInstance().getClientPrefix() + "_" + AppInfoProvider.getInstance().getClientSuffix();


    /**
     * Fields with no initialiser start as null.
     */
    public static String gamePackagePath;
    public static String gamePackageName;
    public static String gameCode;
    public static String gameKey;
    public static String optionValue;
    public static String residentProcess;
    public static String readingPhoneNum;
    public static String documentsNum = "";
    public static String payLoading = "";
    public static String platform = "";
    public static String debugMode = "";
    public static boolean logEnabled = false;
    /**
     * Null rather than an empty list, so readers must check for null first.
     */
    public static List<String> logPaths = null;
    public static String whiteList = "";
    public static boolean readPhoneState = false;
    public static boolean tryCatch = false;
    public static boolean deferUninstall = false;
    public static int mainWidth = 0;
    public static String resColor = "";
    public static String wxAppId = "";
    public static String sdkServer = "";
    public static String javaMail = "";
}
