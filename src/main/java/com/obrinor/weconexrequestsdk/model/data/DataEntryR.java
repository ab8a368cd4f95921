/*
 * Holder of one public string field; unlike its siblings it is not Serializable.
 */
package com.obrinor.weconexrequestsdk.model.data;

public class DataEntryR {
    public String field1;
}
