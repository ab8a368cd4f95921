/*
 * Plain holder of one public string field; it is not Serializable.
 */
package com.obrinor.weconexrequestsdk.model.payload;

public class PayloadR {
    public String field1;
}
