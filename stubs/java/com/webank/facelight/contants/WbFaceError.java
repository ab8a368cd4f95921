// Stand-in for the WeBank cloud face SDK WbFaceError, written from this app's calls.
package com.webank.facelight.contants;

import java.io.Serializable;

public class WbFaceError implements Serializable {
    private final String code, desc;

    public WbFaceError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() { return code; }
    public String getDesc() { return desc; }
}
