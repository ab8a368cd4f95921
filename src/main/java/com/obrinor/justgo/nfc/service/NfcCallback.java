package com.obrinor.justgo.nfc.service;

/**
 * 读卡等NFC操作的回调
 */
public interface NfcCallback<T> extends Callback2<T> {
}
