/*
 * Plain holder of three public string fields, with no behaviour.
 */
package com.obrinor.weconexrequestsdk.model.payload;

public class PayloadF {
    public String field1;
    public String field2;
    public String field3;
}
