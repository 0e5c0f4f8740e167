/*
 * Body of the add-order answer, holding the order id assigned by the server.
 */
package com.belvenor.jqgamesdk.fusion.body;

/**
 * 下单应答的body
 */
public class ResultAddOrderBody {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
