/*
 * Plain holder of one public string field; it is not Serializable.
 */
package com.obrinor.weconexrequestsdk.model.payload;

public class PayloadG {
    public String field1;
}
