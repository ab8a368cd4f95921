/*
 * Plain holder of one public string field, with no behaviour.
 */
package com.obrinor.weconexrequestsdk.model.payload;

public class PayloadY {
    public String field1;
}
