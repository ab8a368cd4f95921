/*
 * Serializable wrapper around one public string field, with no logic.
 */
package com.obrinor.weconexrequestsdk.model.data;

import java.io.Serializable;

public class DataEntryI implements Serializable {
    public String field1;
}
