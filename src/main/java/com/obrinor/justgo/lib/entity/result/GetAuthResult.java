/*
 * Holds an authorization response with a serial and content, both strings. The sample serial 27 is
 * text, so compare it with equals.
 */
package com.obrinor.justgo.lib.entity.result;

public class GetAuthResult {
    /**
     * serial : 27
     * content : <AUTH_CONTENT>
     */

    private String serial;
    private String content;

    public String getContent() {
        return content;
    }

    public String getSerial() {
        return serial;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }
}
