/*
 * Single-field serializable value holder; its string field starts as null.
 */
package com.obrinor.weconexrequestsdk.model.data;

import java.io.Serializable;

public class DataEntryH implements Serializable {
    public String field1;
}
