/*
 * Stand-in for the channel SDK (sign-in and billing), which is not rebuilt here: it only lets the
 * project's code run. See README.md.
 */
package com.tianwangamexiaomi;

import android.app.Activity;

import com.tianwangamexiaomi.entity.GameRoleInfo;
import com.tianwangamexiaomi.entity.OrderInfo;

/**
 * Keeps the last order and role it got, and answers unpaid unless a test's own call to
 * {@link #setPaidForTest} said otherwise.
 */
public class Payment {
    private static Payment sInstance;

    private boolean paid;
    public OrderInfo orderInfo;
    public GameRoleInfo gameRoleInfo;

    public static Payment getInstance() {
        if (sInstance == null) {
            sInstance = new Payment();
        }
        return sInstance;
    }

    /**
     * Stand-in call, for tests only: whether the next payments are paid.
     */
    public void setPaidForTest(boolean paid) {
        this.paid = paid;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
        this.orderInfo = orderInfo;
        this.gameRoleInfo = gameRoleInfo;
        if (paid) {
            Platform.getInstance().payNotifier.onSuccess("SDK" + orderInfo.getCpOrderID(), orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
        } else {
            Platform.getInstance().payNotifier.onFailed(orderInfo.getCpOrderID(), "unpaid", "");
        }
    }
}
