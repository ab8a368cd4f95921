/*
 * Plain holder of two public string fields, all null by default.
 */
package com.obrinor.weconexrequestsdk.model.payload;

public class PayloadZ {
    public String field1;
    public String field2;
}
