/*
 * Mutable order request that the game fills through setters; ParamsUtils copies each non-null
 * field into the add-order form, so a field left null is simply not sent. Every value is kept as a
 * string, including the amount.
 */
package com.belvenor.jqgamesdk.bean.cp;

/**
 * 支付信息：游戏下单时传入
 */
public class PaymentInfo {
    /**
     * Decimal string such as "6.80"; in the test the order handed to the channel gets a count of
     * 10 times its whole part, 60 here, with the fraction dropped.
     */
    private String orderAmount;
    /**
     * Goods name; the test shows digits stripped before it reaches the channel, so "60钻石" arrives
     * as "钻石".
     */
    private String subject;
    private String roleName;
    /**
     * The game's own bill number. The server refuses an order without it, and the channel order id
     * becomes the app id, an underscore, then this value.
     */
    private String cpBillNo;
    /**
     * Account the order is charged to; the test expects the uid from the earlier login here.
     */
    private String uid;
    private String serverId;
    private String serverName;
    private String extraInfo;
    private String remark;
    /**
     * Level as a string; together with roleId it ends up in the role info given to the channel
     * payment, for example level "5" and role "001" in the test.
     */
    private String roleLevel;
    private String roleId;
    private String partyName;
    private String productId;

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getCpBillNo() {
        return cpBillNo;
    }

    public void setCpBillNo(String cpBillNo) {
        this.cpBillNo = cpBillNo;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public String toString() {
        // Lists every field for logging, printing a missing value as null.
        return "PaymentInfo{orderAmount='" + orderAmount
                + "', subject='" + subject
                + "', roleName='" + roleName
                + "', cpBillNo='" + cpBillNo
                + "', uid='" + uid
                + "', serverId='" + serverId
                + "', serverName='" + serverName
                + "', extraInfo='" + extraInfo
                + "', remark='" + remark
                + "', roleLevel='" + roleLevel
                + "', roleId='" + roleId
                + "', partyName='" + partyName
                + "', productId='" + productId
                + "'}";
    }
}
