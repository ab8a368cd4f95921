/*
 * Receives the outcome of a real-name flow: a cancellation, a RealNameResult on success, or a code
 * and message on failure.
 */
package com.obrinor.justgo.lib.utils.realname;

import com.obrinor.justgo.lib.utils.facerealname.entity.RealNameResult;

public interface RealNameCallback {
    void onCancel();

    void onRealNameSuccess(RealNameResult result);

    void onRealNameFailure(String code, String errorMsg);
}
