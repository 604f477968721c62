/*
 * Stand-in for the jh channel SDK: one order handed to billing.
 */
package com.yaoyue.release.model;

public class GamePayInfo {
    public String money;
    public String cpOrderId;
    public String extInfo;
    public String notifyUrl;
    public String productId;
    public int productCount;
    public String productName;
    public String sign;
    public String ratio;

    public void setMoney(String money) {
        this.money = money;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }
}
