/*
 * Serializable holder of a single public string field, null until set.
 */
package com.obrinor.weconexrequestsdk.model.data;

import java.io.Serializable;

public class DataEntryG implements Serializable {
    public String field1;
}
