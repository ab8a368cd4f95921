/*
 * Plain serializable bean of three strings, consoletime, content and remark, used as the element
 * type of the pointmsg and pointMsg lists in the order-detail and refund-progress results.
 */
package com.obrinor.onestopservice.entity.result;

import java.io.Serializable;

/**
 * 描述:订单信息
 *

 */

public class PointMsgBean implements Serializable{
    private String consoletime;
    private String content;
    private String remark;

    public String getConsoletime() {
        return consoletime;
    }

    public String getContent() {
        return content;
    }

    public String getRemark() {
        return remark;
    }

    public void setConsoletime(String consoletime) {
        this.consoletime = consoletime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
