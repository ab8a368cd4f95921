/*
 * Plain holder of five public string fields, all null by default.
 */
package com.obrinor.weconexrequestsdk.model.payload;

public class PayloadF0 {
    public String field1;
    public String field2;
    public String field3;
    public String field4;
    public String field5;
}
