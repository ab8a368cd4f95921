/*
 * Holds a channel type and a share code as two mutable string fields. Nothing here checks or
 * converts them, so a field reads back as null until its setter runs.
 */
package com.obrinor.justgo.lib.entity.params;

/**
 * 分享入参列表
 */

public class ActivityShareParam {
    //渠道类型
    private String channelType;
    //商务二维码
    private String shareCode;

    public String getChannelType() {
        return channelType;
    }

    public String getShareCode() {
        return shareCode;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }
}
