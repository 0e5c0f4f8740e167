/*
 * Account-switch listener that ignores its activity; onLogout has no effect.
 */
package com.belvenor.jqgamesdk;

import com.belvenor.jqgamesdk.result.SwitchAccountListener;

/**
 * 账号切换
 */
class LogoutListener implements SwitchAccountListener {
    LogoutListener(MainActivity activity) {
    }

    @Override
    public void onLogout() {
        /**
         * 切换账号的处理
         */
    }
}
