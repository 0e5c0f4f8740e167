/*
 * Stand-in for the channel SDK (sign-in and billing), which is not rebuilt here: it only lets the
 * project's code run. See README.md.
 */
package com.tianwangamexiaomi;

import android.app.Activity;

import com.tianwangamexiaomi.entity.GameRoleInfo;
import com.tianwangamexiaomi.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Login answers the account that a run chose with {@link #chooseAccount}, and cancels when none
 * was chosen; logout succeeds; the role reports are kept so a run can read them.
 */
public class User {
    private static User sInstance;

    private UserInfo account;
    public int loginCount;
    public final List<GameRoleInfo> createReports = new ArrayList<>();
    public final List<GameRoleInfo> reports = new ArrayList<>();

    public static User getInstance() {
        if (sInstance == null) {
            sInstance = new User();
        }
        return sInstance;
    }

    /**
     * Stand-in call: the account that the player signs in with next; null for none.
     */
    public void chooseAccount(String uid, String token) {
        account = uid == null ? null : new UserInfo(uid, token);
    }

    /**
     * Stand-in call: the channel's float ball switched to another account.
     */
    public void switchAccountFromFloatBall(String uid, String token) {
        Platform.getInstance().switchAccountNotifier.onSuccess(new UserInfo(uid, token));
    }

    public void login(Activity activity) {
        loginCount++;
        if (account == null) {
            Platform.getInstance().loginNotifier.onCancel();
        } else {
            Platform.getInstance().loginNotifier.onSuccess(account);
        }
    }

    public void logout(Activity activity) {
        Platform.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreate) {
        (isCreate ? createReports : reports).add(gameRoleInfo);
    }
}
