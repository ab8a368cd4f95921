/*
 * Holds a reply code and message as strings and the face status as an int, which reads 0 when
 * never set.
 */
package com.obrinor.justgo.lib.entity.result;

public class CloseFaceResult {
    /**
     * code : 0
     * msg : success
     * face_status : 1
     */

    private String code;
    private String msg;
    private int face_status;

    public String getCode() {
        return code;
    }

    public int getFace_status() {
        return face_status;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFace_status(int face_status) {
        this.face_status = face_status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
