/*
 * Single-method callback for the exit result; it takes no arguments.
 */
package com.belvenor.jqgamesdk.result;

/**
 * 退出回调
 */
public interface OnExitListener {
    void onExit();
}
