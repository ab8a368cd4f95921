/*
 * Serializable item with four public strings, used as the record type of PagedRecordList.
 */
package com.obrinor.weconexrequestsdk.model.data;

import java.io.Serializable;

public class RecordItem implements Serializable {
    public String field1;
    public String field2;
    public String field3;
    public String field4;
}
