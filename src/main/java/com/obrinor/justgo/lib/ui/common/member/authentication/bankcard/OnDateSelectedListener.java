/*
 * Receives the year and 1-based month confirmed in the date selector.
 */
package com.obrinor.justgo.lib.ui.common.member.authentication.bankcard;

/**
 * 日期选择完成回调
 * 
 */
public interface OnDateSelectedListener {

    void onDateSelected(int year, int month);
}
