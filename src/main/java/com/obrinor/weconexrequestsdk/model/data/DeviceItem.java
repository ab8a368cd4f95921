/*
 * Serializable item with three public string fields, used as the record type of PagedDeviceList.
 */
package com.obrinor.weconexrequestsdk.model.data;

import java.io.Serializable;

public class DeviceItem implements Serializable {
    public String field1;
    public String field2;
    public String field3;
}
