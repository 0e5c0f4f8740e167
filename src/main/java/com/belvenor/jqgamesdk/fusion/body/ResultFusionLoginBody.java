/*
 * Body of the fusion login answer; its uid and token, not the channel's, are what the game
 * receives.
 */
package com.belvenor.jqgamesdk.fusion.body;

/**
 * 融合登录应答的body
 */
public class ResultFusionLoginBody {
    private String uid;
    private String userName;
    private String token;

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }
}
