package com.obrinor.justgo.nfc.service;

public abstract class ResultCallback<T> implements Callback2<T> {

    public abstract void onResult(T value, boolean success);

    /**
     * Final and empty, so a value passed to onSuccess never reaches onResult.
     */
    @Override
    public final void onSuccess(T value) {
    }
}
