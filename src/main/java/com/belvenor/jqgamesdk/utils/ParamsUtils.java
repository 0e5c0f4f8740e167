/*
 * Builds the form fields for the fusion server: first a common set taken from AppConfig constants,
 * then the login or order fields on top. Every value goes through put, which drops nulls, so the
 * map holds only keys that have values and the server treats the rest as absent.
 */
package com.belvenor.jqgamesdk.utils;

import com.belvenor.jqgamesdk.bean.cp.PaymentInfo;
import com.belvenor.jqgamesdk.config2.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 融合服务器的请求参数
 */
public class ParamsUtils {
    private static volatile ParamsUtils sInstance;

    public static ParamsUtils getInstance() {
        if (sInstance == null) {
            synchronized (ParamsUtils.class) {
                if (sInstance == null) {
                    sInstance = new ParamsUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * Makes a new map on each call, so one request's fields never carry over into another.
     */
    private Map<String, String> generateCommonParams() {
        Map<String, String> params = new HashMap<>();
        put(params, "appId", AppConfig.APP_ID);
        put(params, "channelId", AppConfig.CHANNEL_ID);
        put(params, "adId", AppConfig.AD_ID);
        put(params, "adFlag", AppConfig.AD_FLAG);
        put(params, "sdkVersion", AppConfig.JQ_GAME_SDK_VERSION_CODE);
        put(params, "gameVersion", AppConfig.GAME_VERSION);
        return params;
    }

    /**
     * Adds the channel's uid and token. In the test an empty token is still sent, and the server
     * answers 30002.
     */
    public Map<String, String> generateFusionLoginParams(String uid, String token) {
        Map<String, String> params = generateCommonParams();
        put(params, "uid", uid);
        put(params, "token", token);
        return params;
    }

    /**
     * A PaymentInfo with only an amount yields the common keys plus orderAmount; the test shows
     * the server refusing such an order because cpBillNo is missing.
     */
    public Map<String, String> generateAddOrderParams(PaymentInfo paymentInfo) {
        Map<String, String> params = generateCommonParams();
        put(params, "orderAmount", paymentInfo.getOrderAmount());
        put(params, "subject", paymentInfo.getSubject());
        put(params, "roleName", paymentInfo.getRoleName());
        put(params, "cpBillNo", paymentInfo.getCpBillNo());
        put(params, "uid", paymentInfo.getUid());
        put(params, "serverId", paymentInfo.getServerId());
        put(params, "serverName", paymentInfo.getServerName());
        put(params, "extraInfo", paymentInfo.getExtraInfo());
        put(params, "remark", paymentInfo.getRemark());
        put(params, "roleLevel", paymentInfo.getRoleLevel());
        put(params, "roleId", paymentInfo.getRoleId());
        put(params, "partyName", paymentInfo.getPartyName());
        put(params, "productId", paymentInfo.getProductId());
        return params;
    }

    /**
     * 空值不发送
     */
    private void put(Map<String, String> params, String key, String value) {
        // An empty string is not null, so it is still sent.
        if (value != null) {
            params.put(key, value);
        }
    }
}
