/*
 * Serializable holder of five public string fields, with no behaviour and null defaults.
 */
package com.obrinor.weconexrequestsdk.model.data;

import java.io.Serializable;

public class DataEntryB implements Serializable {
    public String field1;
    public String field2;
    public String field3;
    public String field4;
    public String field5;
}
