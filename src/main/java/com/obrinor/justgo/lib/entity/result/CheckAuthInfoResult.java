/*
 * Holds the user's wallet and identity check result: wallet state, balance, card and ID numbers as
 * sent, holder name, and a nested set of per-item verification flags. Values are set and read only
 * through plain accessors, with no checks or conversion.
 */
package com.obrinor.justgo.lib.entity.result;

import java.io.Serializable;

public class CheckAuthInfoResult implements Serializable {
    //    "walletActivityStatus":1,//1:余额还未休眠钱包,
    //    //2:没有休眠钱包(最开始没有钱包的人首次获得的都是没有休眠钱包,以及常规开通的也是这样)
    //    //3:余额已休眠钱包
    private String walletActivityStatus;

    //    "walletStatus":1, //钱包余额状态:  0、没有此钱包  1、有此钱包
    private int walletStatus;//0、没有此钱包  1:有此钱包

    //    "balance":"1000",//钱包余额
    private String balance;

    //    "bankCardCode":"888888****8888",//银行卡号
    private String bankCardCode;

    //    "idNumber":"888****8888",//身份证号码
    private String idNumber;

    //   "infoStatus":{
    // "bankAndMobile":"Y",//银行卡预留号码状态
    // "idImg":"Y",//身份证图片状态
    // "nameAndId":"Y",//身份证和姓名实名状态
    // "agreement":"Y"//电子钱包服务协议状态
    //   },
    private InfoStatusBean infoStatus;

    //   "name":"张*",//姓名
    private String name;

    /**
     * The balance is kept as text exactly as received, for example "1000", so it must be parsed
     * before any arithmetic.
     */
    public String getBalance() {
        return balance;
    }

    public String getBankCardCode() {
        return bankCardCode;
    }

    public String getIdNumber() {
        return idNumber;
    }

    /**
     * May be null when the nested object is absent, so check it before reading its flags.
     */
    public InfoStatusBean getInfoStatus() {
        return infoStatus;
    }

    public String getName() {
        return name;
    }

    /**
     * Unlike walletStatus this is a string, so compare it with "1", "2" or "3" as text; it is null
     * if absent.
     */
    public String getWalletActivityStatus() {
        return walletActivityStatus;
    }

    /**
     * Returns 0 when the value was never set, because int defaults to zero, and that reads the
     * same as the no-wallet state.
     */
    public int getWalletStatus() {
        return walletStatus;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBankCardCode(String bankCardCode) {
        this.bankCardCode = bankCardCode;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setInfoStatus(InfoStatusBean infoStatus) {
        this.infoStatus = infoStatus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWalletActivityStatus(String walletActivityStatus) {
        this.walletActivityStatus = walletActivityStatus;
    }

    public void setWalletStatus(int walletStatus) {
        this.walletStatus = walletStatus;
    }

    /**
     * Each flag is a Y or N string. A null flag matches neither, so compare with "Y" explicitly.
     */
    public static class InfoStatusBean implements Serializable {
        /**
         * bankAndMobile : Y
         * idImg : Y
         * nameAndId : Y
         * agreement : Y
         */

        private String agreement;//电子钱包服务协议状态
        private String bankAndMobile;//银行卡预留号码状态
        private String idImg;//身份证图片状态  //--> Y N
        private String nameAndId;//身份证和姓名实名状态

        public String getAgreement() {
            return agreement;
        }

        public String getBankAndMobile() {
            return bankAndMobile;
        }

        public String getIdImg() {
            return idImg;
        }

        public String getNameAndId() {
            return nameAndId;
        }

        public void setAgreement(String agreement) {
            this.agreement = agreement;
        }

        public void setBankAndMobile(String bankAndMobile) {
            this.bankAndMobile = bankAndMobile;
        }

        public void setIdImg(String idImg) {
            this.idImg = idImg;
        }

        public void setNameAndId(String nameAndId) {
            this.nameAndId = nameAndId;
        }
    }
}
