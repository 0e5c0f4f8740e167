/*
 * Stand-in for the channel SDK (sign-in and billing), which is not rebuilt here: it only lets the
 * project's code run. See README.md.
 */
package com.tianwangamexiaomi.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderId, String cpOrderId, String cpExtraInfo);

    void onFailed(String cpOrderId, String message, String trace);

    void onCancel(String cpOrderId);
}
