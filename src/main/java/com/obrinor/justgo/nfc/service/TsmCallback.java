package com.obrinor.justgo.nfc.service;

/**
 * 空中充值、开卡等TSM操作的回调
 */
public interface TsmCallback<T> extends Callback2<T> {
}
