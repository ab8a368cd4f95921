/*
 * Plain holder of five public string fields, with no behaviour.
 */
package com.obrinor.weconexrequestsdk.model.payload;

public class PayloadS {
    public String field1;
    public String field2;
    public String field3;
    public String field4;
    public String field5;
}
