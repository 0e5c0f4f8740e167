/*
 * Shows a message to the player as a short toast through ToastUtils.
 */
package com.belvenor.jqgamesdk.utils;

/**
 * 向玩家显示提示信息
 */
public class MessageUtil {

    public static void show(String msg) {
        ToastUtils.showShort(msg);
    }
}
