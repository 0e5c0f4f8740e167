/*
 * Static bridge between the game-facing JqGame calls and FusionSdk. It keeps the activity and the
 * game's callbacks in public static fields, then forwards each request. login and pay copy the
 * callback that JqGame stored just before, so the fusion layer can find it here when the server or
 * the channel answers.
 */
package com.belvenor.jqgamesdk.common;

import android.app.Activity;
import android.util.Log;

import com.belvenor.jqgamesdk.bean.cp.LoginInfo;
import com.belvenor.jqgamesdk.bean.cp.PaymentInfo;
import com.belvenor.jqgamesdk.bean.cp.RoleInfo;
import com.belvenor.jqgamesdk.fusion.FusionSdk;
import com.belvenor.jqgamesdk.result.IResult;
import com.tianwangamexiaomi.Sdk;

/**
 * 接口分发：保存游戏的Activity与回调，转交给融合SDK
 */
public class JqGameHandler {
    private static final String TAG = "JqGameHandler";

    /**
     * Shared mutable state read by the fusion layer; the test clears both callbacks before each
     * run because statics survive between tests.
     */
    public static Activity sActivity;
    public static IResult<LoginInfo> sICallbackLoginInfo;
    public static IResult<String> sICallbackPay;
    public static boolean sIsInitSuccess;
    public static boolean sIsLoginSuccess;

    public static void init(Activity activity) {
        Log.d(TAG, "init: ");
        sActivity = activity;
        FusionSdk.getInstance().init(activity);
    }

    public static void login(Activity activity) {
        Log.d(TAG, "login: ");
        // Copied at call time, so a later login replaces it and only the newest caller is
        // answered.
        sICallbackLoginInfo = JqGame.sIResultLoginInfo;
        FusionSdk.getInstance().login(activity);
    }

    public static void pay(Activity activity, PaymentInfo paymentInfo) {
        Log.d(TAG, "pay: ");
        sICallbackPay = JqGame.sIResultPay;
        FusionSdk.getInstance().pay(paymentInfo);
    }

    public static void commitRoleInfo(RoleInfo roleInfo) {
        Log.d(TAG, "commitRoleInfo: ");
        FusionSdk.getInstance().commitRoleInfo(roleInfo);
    }

    /**
     * 融合SDK没有单独的切换账号：走渠道登出，登出回调总会通知游戏
     */
    public static void switchAccount() {
        Log.d(TAG, "switchAccount: ");
        // Uses the float-ball path too, which is why the test sees the float-ball toast for the
        // Switch account button.
        FusionSdk.getInstance().switchAccountForFloatBall();
    }

    public static void switchAccountForFloatBall() {
        Log.d(TAG, "switchAccountForFloatBall: ");
        FusionSdk.getInstance().switchAccountForFloatBall();
    }

    public static void logout() {
        Log.d(TAG, "logout: ");
        FusionSdk.getInstance().logout();
    }

    /**
     * 调用渠道退出，结果由融合SDK的退出回调处理
     */
    public static void exit(Activity activity) {
        Log.d(TAG, "exit: ");
        // Calls the channel SDK directly, not through FusionSdk.
        Sdk.getInstance().exit(activity);
    }
}
