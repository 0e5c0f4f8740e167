/*
 * Argument-free callback for a logout or account switch.
 */
package com.belvenor.jqgamesdk.result;

/**
 * 切换账号（登出）回调
 */
public interface SwitchAccountListener {
    void onLogout();
}
