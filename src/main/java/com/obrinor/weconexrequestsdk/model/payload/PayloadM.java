/*
 * Plain holder of four public string fields, all null by default.
 */
package com.obrinor.weconexrequestsdk.model.payload;

public class PayloadM {
    public String field1;
    public String field2;
    public String field3;
    public String field4;
}
