/*
 * A request envelope holding a timestamp, a nonce, a signature and a typed business payload, with
 * setters only.
 */
package com.obrinor.onestopservice.entity.params;

import java.io.Serializable;

public class OneStopBaseParam<P> implements Serializable {
    private String timestamp;
    private String nonceStr;
    private String sign;
    /**
     * Java serialization of the envelope fails if P itself is not serializable.
     */
    private P bizContent;

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setBizContent(P bizContent) {
        this.bizContent = bizContent;
    }
}
