/*
 * Plain holder of one public string field, with no behaviour.
 */
package com.obrinor.weconexrequestsdk.model.payload;

public class PayloadC {
    public String field1;
}
