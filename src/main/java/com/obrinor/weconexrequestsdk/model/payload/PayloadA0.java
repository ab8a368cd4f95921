/*
 * Plain holder of six public string fields; it is not Serializable.
 */
package com.obrinor.weconexrequestsdk.model.payload;

public class PayloadA0 {
    public String field1;
    public String field2;
    public String field3;
    public String field4;
    public String field5;
    public String field6;
}
