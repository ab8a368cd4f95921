/*
 * Serializable item with five public strings; PagedOrderList uses it as its record type.
 */
package com.obrinor.weconexrequestsdk.model.data;

import java.io.Serializable;

public class OrderItem implements Serializable {
    public String field1;
    public String field2;
    public String field3;
    public String field4;
    public String field5;
}
