/*
 * Plain holder of one public string field, null by default.
 */
package com.obrinor.weconexrequestsdk.model.payload;

public class PayloadT {
    public String field1;
}
