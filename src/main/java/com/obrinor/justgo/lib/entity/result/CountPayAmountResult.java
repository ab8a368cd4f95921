/*
 * Holds a computed payment breakdown: a coupon code and type, plus deduction, opening, recharge,
 * service, total and write amounts. Every value is kept as a string.
 */
package com.obrinor.justgo.lib.entity.result;

public class CountPayAmountResult {
    /**
     * couponCode : BC0000000000000462
     * couponDeductionAmount : 0
     * couponOpeningAmount : 0
     * couponRechargeAmount : 50.00
     * couponType : 21
     * rechargeAmount : 150.00
     * servicePrice : 50
     * totalAmount : 100
     * writeAmount : 200
     */

    private String couponCode;
    /**
     * Amounts arrive in mixed forms, such as "50.00" and "50" in the sample, so compare them
     * numerically; as strings they are not equal.
     */
    private String couponDeductionAmount;
    private String couponOpeningAmount;
    private String couponRechargeAmount;
    /**
     * The coupon type is a code string such as "21"; nothing here maps it to a name.
     */
    private String couponType;
    private String rechargeAmount;
    private String servicePrice;
    /**
     * No method here derives totalAmount or the other sums; each value is exactly what was set.
     */
    private String totalAmount;
    private String writeAmount;

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponDeductionAmount() {
        return couponDeductionAmount;
    }

    public String getCouponOpeningAmount() {
        return couponOpeningAmount;
    }

    public String getCouponRechargeAmount() {
        return couponRechargeAmount;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getWriteAmount() {
        return writeAmount;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponDeductionAmount(String couponDeductionAmount) {
        this.couponDeductionAmount = couponDeductionAmount;
    }

    public void setCouponOpeningAmount(String couponOpeningAmount) {
        this.couponOpeningAmount = couponOpeningAmount;
    }

    public void setCouponRechargeAmount(String couponRechargeAmount) {
        this.couponRechargeAmount = couponRechargeAmount;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setWriteAmount(String writeAmount) {
        this.writeAmount = writeAmount;
    }
}
