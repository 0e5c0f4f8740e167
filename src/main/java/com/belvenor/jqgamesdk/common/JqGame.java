/*
 * Static entry point for a host game: activity lifecycle calls are forwarded to the FusionSdk
 * singleton, and SDK actions (init, login, pay, account switching, role info, exit, logout) are
 * passed to JqGameHandler. Each action that takes a callback first stores it in a public static
 * field and only then calls the handler, so the field already holds it when the handler runs.
 * These fields are shared process-wide and hold only the latest callback of each kind. Login alone
 * is throttled, using a timestamp kept between calls.
 */
package com.belvenor.jqgamesdk.common;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.belvenor.jqgamesdk.bean.cp.AuthInfo;
import com.belvenor.jqgamesdk.bean.cp.LoginInfo;
import com.belvenor.jqgamesdk.bean.cp.PaymentInfo;
import com.belvenor.jqgamesdk.bean.cp.RoleInfo;
import com.belvenor.jqgamesdk.fusion.FusionSdk;
import com.belvenor.jqgamesdk.result.IResult;
import com.belvenor.jqgamesdk.result.OnExitListener;
import com.belvenor.jqgamesdk.result.SwitchAccountForFloatBallListener;
import com.belvenor.jqgamesdk.result.SwitchAccountListener;

public class JqGame {
    private static final String TAG = "JqGameInvoke";
    /**
     * Minimum gap, in milliseconds, that must pass since the last accepted login before another
     * login call is accepted.
     */
    public static final long TIME_INTERVAL = 2000L;

    /**
     * Each field is replaced on every matching call, so a later call with a new callback discards
     * the earlier one.
     */
    public static IResult<String> sIResultInit;
    public static IResult<LoginInfo> sIResultLoginInfo;
    public static IResult<String> sIResultPay;
    public static SwitchAccountListener sSwitchAccountListener;
    public static SwitchAccountForFloatBallListener sSwitchAccountForFloatBallListener;
    public static OnExitListener sOnExitListener;

    /**
     * Time of the last accepted login. It starts at 0, so the first login always passes, because
     * current epoch milliseconds are far above 2000.
     */
    private static long sLastClickTime;


    /**
     * The host activity is expected to call each of these lifecycle methods from its own matching
     * callback. Each one forwards to FusionSdk before logging.
     */
    public static void onCreate(Activity activity) {
        FusionSdk.getInstance().onCreate(activity);
        Log.i(TAG, "onCreate: ");
    }

    public static void onStart(Activity activity) {
        FusionSdk.getInstance().onStart(activity);
        Log.i(TAG, "onStart: ");
    }

    public static void onResume(Activity activity) {
        FusionSdk.getInstance().onResume(activity);
        Log.i(TAG, "onResume: ");
    }

    public static void onPause(Activity activity) {
        FusionSdk.getInstance().onPause(activity);
        Log.i(TAG, "onPause: ");
    }

    public static void onStop(Activity activity) {
        FusionSdk.getInstance().onStop(activity);
        Log.i(TAG, "onStop: ");
    }

    public static void onRestart(Activity activity) {
        FusionSdk.getInstance().onRestart(activity);
        Log.i(TAG, "onRestart: ");
    }

    public static void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy: ");
        FusionSdk.getInstance().onDestroy(activity);
        Log.i(TAG, "onDestroy: ");
    }

    public static void onConfigurationChanged(Configuration newConfig) {
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        Log.d(TAG, "onNewIntent: ");
        FusionSdk.getInstance().onNewIntent(activity, intent);
        Log.i(TAG, "onNewIntent: ");
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: ");

        FusionSdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult: " + " requestCode: " + requestCode + "resultCode: " + resultCode);
    }


    /**
     * The callback is stored before JqGameHandler.init runs, so the field is set by the time the
     * handler starts.
     */
    public static void init(Activity activity, IResult<String> iResultInit) {
        Log.d(TAG, "init: ");
        sIResultInit = iResultInit;
        JqGameHandler.init(activity);
    }


    /**
     * A call is dropped silently unless more than 2000 ms have passed since the last accepted one.
     * For example, after a login accepted at 10000, a call at 11500 (gap 1500) or at 12000 (gap
     * exactly 2000) is ignored and its callback is not stored, while a call at 12001 is accepted.
     */
    public static void login(Activity activity, IResult<LoginInfo> iResultLoginInfo) {
        Log.d(TAG, "login: ");
        long currentClickTime = System.currentTimeMillis();
        if (currentClickTime - sLastClickTime > TIME_INTERVAL) {
            sLastClickTime = currentClickTime;
            sIResultLoginInfo = iResultLoginInfo;
            JqGameHandler.login(activity);
        }
    }

    /**
     * Pay has no throttle, so each call replaces the stored callback and reaches the handler.
     */
    public static void pay(Activity activity, PaymentInfo paymentInfo, IResult<String> iResultPay) {
        Log.d(TAG, "pay: ");
        sIResultPay = iResultPay;
        JqGameHandler.pay(activity, paymentInfo);
    }

    public static void checkRealNameAuthStatus(IResult<AuthInfo> iResultAuthInfo) {

    }


    /**
     * These setters only store the listener. switchAccount and switchAccountForFloatBall take no
     * listener, so a listener can only be supplied through these setters, before those calls.
     */
    public static void setSwitchAccountListener(SwitchAccountListener switchAccountListener) {
        Log.d(TAG, "setSwitchAccountListener: ");
        sSwitchAccountListener = switchAccountListener;
    }

    public static void setSwitchAccountForFloatBallListener(SwitchAccountForFloatBallListener switchAccountForFloatBallListener) {
        Log.d(TAG, "setSwitchAccountForFloatBallListener: ");
        sSwitchAccountForFloatBallListener = switchAccountForFloatBallListener;
    }

    public static void switchAccount() {
        Log.d(TAG, "switchAccount: ");
        JqGameHandler.switchAccount();
    }

    public static void switchAccountForFloatBall() {
        JqGameHandler.switchAccountForFloatBall();
    }

    public static void sendUserOnline() {

    }

    public static void sendUserOffline() {

    }

    public static void commitRoleInfo(RoleInfo roleInfo) {
        JqGameHandler.commitRoleInfo(roleInfo);
    }

    /**
     * The exit listener is stored before the handler is called, as with init and login.
     */
    public static void exit(Activity activity, OnExitListener onExitListener) {
        sOnExitListener = onExitListener;
        JqGameHandler.exit(activity);
    }

    public static void logout() {
        JqGameHandler.logout();
    }

    public static void onWindowFocusChanged(boolean hasFocus) {

    }

    /**
     * Permission results carry no activity, so only the raw arrays are forwarded.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        FusionSdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
