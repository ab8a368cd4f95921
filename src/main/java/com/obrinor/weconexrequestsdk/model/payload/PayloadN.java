/*
 * Plain holder of two public string fields; it is not Serializable.
 */
package com.obrinor.weconexrequestsdk.model.payload;

public class PayloadN {
    public String field1;
    public String field2;
}
