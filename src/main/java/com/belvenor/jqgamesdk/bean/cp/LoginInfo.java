/*
 * Immutable pair of user id and token handed to the game after login; the test builds its expected
 * login text from toString.
 */
package com.belvenor.jqgamesdk.bean.cp;

/**
 * 登录信息：交给游戏的uid与token
 */
public class LoginInfo {
    private final String uid;
    private final String token;

    public LoginInfo(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "LoginInfo{uid='" + uid + "', token='" + token + "'}";
    }
}
