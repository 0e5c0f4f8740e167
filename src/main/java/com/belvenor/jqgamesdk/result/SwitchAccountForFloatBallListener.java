/*
 * Argument-free callback for an account switch started from the float ball.
 */
package com.belvenor.jqgamesdk.result;

/**
 * 悬浮窗切换账号回调
 */
public interface SwitchAccountForFloatBallListener {
    void onSwitchAccount();
}
