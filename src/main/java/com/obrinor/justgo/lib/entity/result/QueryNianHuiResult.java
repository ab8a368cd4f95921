/*
 * Holds two string flags with plain accessors.
 */
package com.obrinor.justgo.lib.entity.result;

/**
 * 查询是否在活动期限内和是否已领取
 */
public class QueryNianHuiResult {
    /**
     * Both flags are strings, not booleans, so callers compare text; each is null until assigned.
     */
    private String isActivityOver;
    private String isGetTicket;

    public String getIsActivityOver() {
        return isActivityOver;
    }

    public String getIsGetTicket() {
        return isGetTicket;
    }

    public void setIsActivityOver(String isActivityOver) {
        this.isActivityOver = isActivityOver;
    }

    public void setIsGetTicket(String isGetTicket) {
        this.isGetTicket = isGetTicket;
    }
}
