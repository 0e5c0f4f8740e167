/*
 * Stand-in for the channel SDK (sign-in and billing), which is not rebuilt here: it only lets the
 * project's code run. See README.md.
 */
package com.tianwangamexiaomi.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String code, String errorMsg);
}
