/*
 * Pairs an invite ID with a share channel as two plain strings. Neither setter checks its input,
 * and both fields are null until set.
 */
package com.obrinor.justgo.lib.entity.params;

/**
 * viva分享
 */

public class AppShareParam {
    //邀请码
    private String inviteID;
    //分享渠道
    private String shareType;

    public String getInviteID() {
        return inviteID;
    }

    public String getShareType() {
        return shareType;
    }

    public void setInviteID(String inviteID) {
        this.inviteID = inviteID;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }
}
