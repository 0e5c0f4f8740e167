/*
 * Stand-in for the channel SDK (sign-in and billing), which is not rebuilt here: it only lets the
 * project's code run. See README.md.
 */
package com.tianwangamexiaomi;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the name of each call it got, in order, so a run can read them. Init succeeds when the
 * product code and key are given; exit always succeeds.
 */
public class Sdk {
    private static Sdk sInstance;

    public final List<String> calls = new ArrayList<>();

    public static Sdk getInstance() {
        if (sInstance == null) {
            sInstance = new Sdk();
        }
        return sInstance;
    }

    public void onCreate(Activity activity) {
        calls.add("onCreate");
    }

    public void onStart(Activity activity) {
        calls.add("onStart");
    }

    public void onResume(Activity activity) {
        calls.add("onResume");
    }

    public void onPause(Activity activity) {
        calls.add("onPause");
    }

    public void onStop(Activity activity) {
        calls.add("onStop");
    }

    public void onRestart(Activity activity) {
        calls.add("onRestart");
    }

    public void onDestroy(Activity activity) {
        calls.add("onDestroy");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        calls.add("onActivityResult");
    }

    public void onNewIntent(Intent intent) {
        calls.add("onNewIntent");
    }

    public void init(Activity activity, String productCode, String productKey) {
        calls.add("init " + productCode + " " + productKey);
        if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
            Platform.getInstance().initNotifier.onFailed("1", "product code or key is empty");
        } else {
            Platform.getInstance().initNotifier.onSuccess();
        }
    }

    public void exit(Activity activity) {
        calls.add("exit");
        Platform.getInstance().exitNotifier.onSuccess();
    }
}
