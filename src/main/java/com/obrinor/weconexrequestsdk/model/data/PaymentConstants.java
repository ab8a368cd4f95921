/*
 * Seven static string codes plus one instance string. Because the codes are static, they are not
 * part of the serialized state, which holds only field1.
 */
package com.obrinor.weconexrequestsdk.model.data;

import java.io.Serializable;

public class PaymentConstants implements Serializable {
    public static final String CODE_10601 = "10601";
    public static final String CODE_10602 = "10602";
    public static final String CODE_10603 = "10603";
    public static final String CODE_10604 = "10604";
    public static final String CODE_10605 = "10605";
    public static final String CODE_10606 = "10606";
    public static final String CODE_10612 = "10612";

    public String field1;
}
