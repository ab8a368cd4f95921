/*
 * Plain holder of one public string field; it is not Serializable.
 */
package com.obrinor.weconexrequestsdk.model.payload;

public class PayloadH0 {
    public String field1;
}
