/*
 * Plain holder of two public string fields, with no behaviour.
 */
package com.obrinor.weconexrequestsdk.model.payload;

public class PayloadG0 {
    public String field1;
    public String field2;
}
