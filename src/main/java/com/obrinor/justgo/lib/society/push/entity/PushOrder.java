/*
 * Serializable holder for an order-related push, with every field a public String.
 */
package com.obrinor.justgo.lib.society.push.entity;

import java.io.Serializable;

public class PushOrder implements Serializable {

    public String messageId;

    public String status;

    public String messageType;

    public String orderID;

    @Deprecated
    public String memberCode;

    public String payType;

    @Override
    public String toString() {
        // The output is labelled Custom rather than with the class name, and it still includes the
        // deprecated memberCode.
        return "Custom{" +
                "messageId='" + messageId + '\'' +
                ", status='" + status + '\'' +
                ", messageType='" + messageType + '\'' +
                ", orderID='" + orderID + '\'' +
                ", memberCode='" + memberCode + '\'' +
                ", payType='" + payType + '\'' +
                '}';
    }
}
