/*
 * Stand-in for the channel SDK (sign-in and billing), which is not rebuilt here: it only lets the
 * project's code run. See README.md.
 */
package com.tianwangamexiaomi.entity;

/**
 * The order that the game pays; the getters are for a run to read what the channel got.
 */
public class OrderInfo {
    private String cpOrderID;
    private String goodsName;
    private int count;
    private int amount;
    private double price;
    private String goodsID;
    private String extrasParams;
    private String goodsDesc;

    public void setCpOrderID(String cpOrderID) {
        this.cpOrderID = cpOrderID;
    }

    public String getCpOrderID() {
        return cpOrderID;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public void setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
    }

    public String getExtrasParams() {
        return extrasParams;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }
}
