/*
 * Bean holding nine strings. Eight are private fields reached through getter and setter pairs,
 * which store and return values without checks. The ninth, field9, is public and has no accessors.
 * Unlike most data types here, the class is not Serializable.
 */
package com.obrinor.weconexrequestsdk.model.data;

public class DeviceInfo2 {
    private String field1;
    private String field2;
    private String field3;
    private String field4;
    private String field5;
    private String field6;
    private String field7;
    private String field8;
    /**
     * Public and without accessors, so callers read and write it as a field, unlike the other
     * eight.
     */
    public String field9;

    public String getField4() {
        return field4;
    }

    /**
     * Setters accept null and overwrite any earlier value.
     */
    public void setField4(String value) {
        field4 = value;
    }

    public String getField7() {
        return field7;
    }

    public void setField7(String value) {
        field7 = value;
    }

    public String getField1() {
        return field1;
    }

    public void setField1(String value) {
        field1 = value;
    }

    public String getField2() {
        return field2;
    }

    public void setField2(String value) {
        field2 = value;
    }

    public String getField5() {
        return field5;
    }

    public void setField5(String value) {
        field5 = value;
    }

    public String getField3() {
        return field3;
    }

    public void setField3(String value) {
        field3 = value;
    }

    public String getField8() {
        return field8;
    }

    public void setField8(String value) {
        field8 = value;
    }

    public String getField6() {
        return field6;
    }

    public void setField6(String value) {
        field6 = value;
    }
}
