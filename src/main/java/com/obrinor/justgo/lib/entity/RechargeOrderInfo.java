/*
 * Carries a recharge order's card balance, city, order and pay amounts, order id, coupon list and
 * union flag. It is Serializable and holds data only. Amounts and balance are strings, so this
 * class does no sums.
 */
package com.obrinor.justgo.lib.entity;

import com.obrinor.justgo.lib.entity.result.CouponResult;

import java.io.Serializable;
import java.util.List;

public class RechargeOrderInfo implements Serializable {

    private String cardBalance;
    private String cityID;
    /**
     * The getter and setter pass this list reference through unchanged. Changes a caller makes to
     * the returned list show up in this object.
     */
    private List<CouponResult.CouponInfo> couponList;
    private String orderAmount;
    private String payAmount;
    private String rechargeOrderID;
    /**
     * Defaults to false until setUnion is called.
     */
    private boolean isUnion;

    public String getCardBalance() {
        return cardBalance;
    }

    public String getCityID() {
        return cityID;
    }

    /**
     * Returns null if setCouponList was never called.
     */
    public List<CouponResult.CouponInfo> getCouponList() {
        return couponList;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getRechargeOrderID() {
        return rechargeOrderID;
    }

    public boolean isUnion() {
        return isUnion;
    }

    public void setCardBalance(String cardBalance) {
        this.cardBalance = cardBalance;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public void setCouponList(List<CouponResult.CouponInfo> couponList) {
        this.couponList = couponList;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setRechargeOrderID(String rechargeOrderID) {
        this.rechargeOrderID = rechargeOrderID;
    }

    /**
     * Bean-style naming: the boolean isUnion is set through setUnion and read through isUnion().
     */
    public void setUnion(boolean union) {
        isUnion = union;
    }
}
