/*
 * Holds one invitation link string, which is null until setInviteURL is called; the class is
 * Serializable and has no logic.
 */
package com.obrinor.justgo.lib.entity.result;

import java.io.Serializable;

/**
 * @Description 邀请用的结果
 */

public class InviteURLResult implements Serializable {

    // 邀请链接
    private String inviteURL;

    public String getInviteURL() {
        return inviteURL;
    }

    public void setInviteURL(String inviteURL) {
        this.inviteURL = inviteURL;
    }
}
