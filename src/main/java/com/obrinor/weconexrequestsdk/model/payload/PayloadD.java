/*
 * Plain holder of three public string fields, all null by default.
 */
package com.obrinor.weconexrequestsdk.model.payload;

public class PayloadD {
    public String field1;
    public String field2;
    public String field3;
}
