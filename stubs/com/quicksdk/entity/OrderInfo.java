// Stand-in for QuickSDK, which is not rebuilt here: an order handed to billing.
package com.quicksdk.entity;

/**
 * In this stub goodsDesc and count have setters but no getters, so they cannot be read back.
 */
public class OrderInfo {
    private String cpOrderID;
    private String goodsName;
    private String goodsDesc;
    private String goodsID;
    private String extrasParams;
    private int count;
    private double amount;

    public String getCpOrderID() { return cpOrderID; }

    public void setCpOrderID(String cpOrderID) { this.cpOrderID = cpOrderID; }

    public String getGoodsName() { return goodsName; }

    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }

    public void setGoodsDesc(String goodsDesc) { this.goodsDesc = goodsDesc; }

    public String getGoodsID() { return goodsID; }

    public void setGoodsID(String goodsID) { this.goodsID = goodsID; }

    public String getExtrasParams() { return extrasParams; }

    public void setExtrasParams(String extrasParams) { this.extrasParams = extrasParams; }

    public void setCount(int count) { this.count = count; }

    public double getAmount() { return amount; }

    public void setAmount(double amount) { this.amount = amount; }
}
