/*
 * Holds a transit card number, an authorization time and a key length for fetching a bus-code key.
 * All three are plain strings, with no format or range checks here.
 */
package com.obrinor.justgo.lib.entity.params;

/**
 * 类描述：下载公交二维码key接口参数
 */

public class DownLoadBusCodeKeyParam {


    //交通卡卡号
    private String cardNo;
    //授权时间
    private String authorizedTime;
    //二维码密钥是非长度
    private String keySize;

    public String getAuthorizedTime() {
        return authorizedTime;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getKeySize() {
        return keySize;
    }

    public void setAuthorizedTime(String authorizedTime) {
        this.authorizedTime = authorizedTime;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * The key length is a string, so something like "16" is kept as text. Nothing here turns it
     * into a number or checks that it is positive.
     */
    public void setKeySize(String keySize) {
        this.keySize = keySize;
    }
}
