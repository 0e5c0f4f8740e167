/*
 * Stand-in for the channel SDK (sign-in and billing), which is not rebuilt here: it only lets the
 * project's code run. See README.md.
 */
package com.tianwangamexiaomi;

import com.tianwangamexiaomi.notifier.ExitNotifier;
import com.tianwangamexiaomi.notifier.InitNotifier;
import com.tianwangamexiaomi.notifier.LoginNotifier;
import com.tianwangamexiaomi.notifier.LogoutNotifier;
import com.tianwangamexiaomi.notifier.PayNotifier;
import com.tianwangamexiaomi.notifier.SwitchAccountNotifier;

/**
 * Keeps the game's notifiers; the other stand-ins answer through them.
 */
public class Platform {
    private static Platform sInstance;

    boolean landScape;
    InitNotifier initNotifier;
    LoginNotifier loginNotifier;
    LogoutNotifier logoutNotifier;
    SwitchAccountNotifier switchAccountNotifier;
    PayNotifier payNotifier;
    ExitNotifier exitNotifier;

    public static Platform getInstance() {
        if (sInstance == null) {
            sInstance = new Platform();
        }
        return sInstance;
    }

    public void setIsLandScape(boolean landScape) {
        this.landScape = landScape;
    }

    public void setInitNotifier(InitNotifier initNotifier) {
        this.initNotifier = initNotifier;
    }

    public void setLoginNotifier(LoginNotifier loginNotifier) {
        this.loginNotifier = loginNotifier;
    }

    public void setLogoutNotifier(LogoutNotifier logoutNotifier) {
        this.logoutNotifier = logoutNotifier;
    }

    public void setSwitchAccountNotifier(SwitchAccountNotifier switchAccountNotifier) {
        this.switchAccountNotifier = switchAccountNotifier;
    }

    public void setPayNotifier(PayNotifier payNotifier) {
        this.payNotifier = payNotifier;
    }

    public void setExitNotifier(ExitNotifier exitNotifier) {
        this.exitNotifier = exitNotifier;
    }
}
