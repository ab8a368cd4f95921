/*
 * Holds an HTML string together with a bindOrderId, both Strings that stay null until set; the
 * class is Serializable and has no logic.
 */
package com.obrinor.justgo.lib.entity.result;

import java.io.Serializable;

/**
 * 附加html字符串结果
 *
 */

public class HtmlResult implements Serializable {
    private String bindOrderId;
    private String html;

    public String getBindOrderId() {
        return bindOrderId;
    }
    public String getHtml() {
        return html;
    }
    public void setBindOrderId(String bindOrderId) {
        this.bindOrderId = bindOrderId;
    }
    public void setHtml(String html) {
        this.html = html;
    }
}
