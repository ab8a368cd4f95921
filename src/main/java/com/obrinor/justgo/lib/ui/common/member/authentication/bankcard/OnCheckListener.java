/*
 * Receives the boolean result of a card check from BankCardInfoQuerier.
 */
package com.obrinor.justgo.lib.ui.common.member.authentication.bankcard;

/**
 *
 * 校验回调
 */
public interface OnCheckListener {

    void onResult(boolean result);
}
