/*
 * Holds four strings: name, idNumber, idCardNO and realName. name and realName, and idNumber and
 * idCardNO, are separate fields with no copying between them, so a reader must use whichever one
 * was actually filled.
 */
package com.obrinor.justgo.lib.entity.result;

public class WbCloundRealNameResult {
    private String name;
    private String idNumber;
    private String idCardNO;
    private String realName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getIdCardNO() {
        return idCardNO;
    }

    public void setIdCardNO(String idCardNO) {
        this.idCardNO = idCardNO;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
