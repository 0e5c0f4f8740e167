/*
 * Carries a single read-only flag for the player's real-name verification status.
 */
package com.belvenor.jqgamesdk.bean.cp;

/**
 * 实名信息
 */
public class AuthInfo {
    private boolean playerRealNameStatus;

    public boolean isPlayerRealNameStatus() {
        return playerRealNameStatus;
    }
}
