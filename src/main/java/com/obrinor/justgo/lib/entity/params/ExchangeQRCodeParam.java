/*
 * Request parameter carrying a single couponCode string, which is null until set.
 */
package com.obrinor.justgo.lib.entity.params;

public class ExchangeQRCodeParam {
    private String couponCode;

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }
}
