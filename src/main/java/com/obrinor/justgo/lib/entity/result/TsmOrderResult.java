/*
 * Holds the reply to an order request as plain fields that callers fill through setters and read
 * back through getters, with no checks or conversions in between. Beside order identifiers, a
 * time, a link and an amount kept as text, it carries three nested holders, WeiXinInfo,
 * WingPayInfo and HuaWeiInfo, each reached through its own field on the outer object. Any mix of
 * fields may be set, and a field never set reads back as null. The outer class and every nested
 * class implement Serializable, so a whole instance, with its filled nested holders, can go
 * through Java object serialization.
 */
package com.obrinor.justgo.lib.entity.result;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes that value, and bytes written before the change then fail to read back
 * with an InvalidClassException.
 */
public class TsmOrderResult implements Serializable {

    private String command;

    /**
     * Each field type here must stay Serializable: writing an instance whose nested holder is
     * non-null would otherwise throw NotSerializableException, while a null holder is written as
     * null and needs nothing.
     */
    private WingPayInfo wingPayInfo;

    private WeiXinInfo weiXinInfo;

    /**
     * This orderID is separate from the orderID inside HuaWeiInfo; the two are filled through
     * different setters, and nothing in this class copies one into the other.
     */
    private String orderID;

    private String transferLink;

    /**
     * Kept as text and never parsed here, so any format the sender used is passed on unchanged to
     * whoever reads it.
     */
    private String processingTime;

    private String mainOrderId;

    /**
     * The amount is stored exactly as set, so 12.50 sent as "12.50" stays that string; arithmetic,
     * rounding or format checks fall to the caller.
     */
    private String mainOrderTatalAmount;

    private String invokeAliPayKeys;

    private HuaWeiInfo huaWeiInfo;


    /**
     * Getters return the stored reference itself, so a nested holder read here and then changed
     * through its own setters changes this object's state as well.
     */
    public String getCommand() {
        return command;
    }

    public HuaWeiInfo getHuaWeiInfo() {
        return huaWeiInfo;
    }

    public String getInvokeAliPayKeys() {
        return invokeAliPayKeys;
    }

    public String getMainOrderId() {
        return mainOrderId;
    }

    public String getMainOrderTatalAmount() {
        return mainOrderTatalAmount;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getProcessingTime() {
        return processingTime;
    }

    public String getTransferLink() {
        return transferLink;
    }

    public WeiXinInfo getWeiXinInfo() {
        return weiXinInfo;
    }

    public WingPayInfo getWingPayInfo() {
        return wingPayInfo;
    }


    /**
     * Setters store the argument as given, null included, with no validation; passing null clears
     * a value set earlier.
     */
    public void setCommand(String command) {
        this.command = command;
    }

    public void setHuaWeiInfo(HuaWeiInfo huaWeiInfo) {
        this.huaWeiInfo = huaWeiInfo;
    }

    public void setInvokeAliPayKeys(String invokeAliPayKeys) {
        this.invokeAliPayKeys = invokeAliPayKeys;
    }

    public void setMainOrderId(String mainOrderId) {
        this.mainOrderId = mainOrderId;
    }

    public void setMainOrderTatalAmount(String mainOrderTatalAmount) {
        this.mainOrderTatalAmount = mainOrderTatalAmount;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setProcessingTime(String processingTime) {
        this.processingTime = processingTime;
    }

    public void setTransferLink(String transferLink) {
        this.transferLink = transferLink;
    }

    public void setWeiXinInfo(WeiXinInfo weiXinInfo) {
        this.weiXinInfo = weiXinInfo;
    }

    public void setWingPayInfo(WingPayInfo wingPayInfo) {
        this.wingPayInfo = wingPayInfo;
    }

    /**
     * Seven text fields, each set and read on its own; nothing here derives or checks wxsign from
     * the other six, it holds whatever value was last set.
     */
    public static class WeiXinInfo implements Serializable {
        private String appid;
        private String mch_id;
        private String nonce_str;
        private String packageValue;
        private String prepay_id;
        private String timestamp;
        private String wxsign;

        public String getAppid() {
            return appid;
        }

        public String getMch_id() {
            return mch_id;
        }

        public String getNonce_str() {
            return nonce_str;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getWxsign() {
            return wxsign;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setMch_id(String mch_id) {
            this.mch_id = mch_id;
        }

        public void setNonce_str(String nonce_str) {
            this.nonce_str = nonce_str;
        }

        public void setPackageValue(String packageValue) {
            this.packageValue = packageValue;
        }

        public void setPrepay_id(String prepay_id) {
            this.prepay_id = prepay_id;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public void setWxsign(String wxsign) {
            this.wxsign = wxsign;
        }
    }


    /**
     * Twenty-seven text fields, one getter and one setter apiece, with the upper-case field names
     * repeated in the accessor names, such as getORDERAMOUNT for ORDERAMOUNT.
     */
    public static class WingPayInfo implements Serializable {

        private String ACCOUNTID;
        private String ATTACH;
        private String ATTACHAMOUNT;
        private String BACKMERCHANTURL;
        private String BUSITYPE;
        private String CURTYPE;
        private String CUSTOMERID;
        private String DIVDETAILS;
        private String KEY;
        private String MERCHANTID;
        private String MERCHANTPWD;
        /**
         * ORDERAMOUNT, PRODUCTAMOUNT and ATTACHAMOUNT are three independent strings; no code here
         * checks that one equals the sum of the others, so keeping them consistent is up to
         * whoever fills them.
         */
        private String ORDERAMOUNT;
        private String ORDERREQTRANSEQ;
        private String ORDERSEQ;
        private String ORDERTIME;
        private String ORDERVALIDITYTIME;
        private String OTHERFLOW;
        private String PRODUCTAMOUNT;
        private String PRODUCTDESC;
        private String PRODUCTID;
        private String SERVICE;
        /**
         * SIGN is stored, not computed: changing any other field after SIGN was set leaves SIGN as
         * it was.
         */
        private String SIGN;
        private String SIGNTYPE;
        private String SUBJECT;
        private String SUBMERCHANTID;
        private String SWTICHACC;
        private String USERIP;

        public String getACCOUNTID() {
            return ACCOUNTID;
        }

        public String getATTACH() {
            return ATTACH;
        }

        public String getATTACHAMOUNT() {
            return ATTACHAMOUNT;
        }

        public String getBACKMERCHANTURL() {
            return BACKMERCHANTURL;
        }

        public String getBUSITYPE() {
            return BUSITYPE;
        }

        public String getCURTYPE() {
            return CURTYPE;
        }

        public String getCUSTOMERID() {
            return CUSTOMERID;
        }

        public String getDIVDETAILS() {
            return DIVDETAILS;
        }

        public String getKEY() {
            return KEY;
        }

        public String getMERCHANTID() {
            return MERCHANTID;
        }

        public String getMERCHANTPWD() {
            return MERCHANTPWD;
        }

        public String getORDERAMOUNT() {
            return ORDERAMOUNT;
        }

        public String getORDERREQTRANSEQ() {
            return ORDERREQTRANSEQ;
        }

        public String getORDERSEQ() {
            return ORDERSEQ;
        }

        public String getORDERTIME() {
            return ORDERTIME;
        }

        public String getORDERVALIDITYTIME() {
            return ORDERVALIDITYTIME;
        }

        public String getOTHERFLOW() {
            return OTHERFLOW;
        }

        public String getPRODUCTAMOUNT() {
            return PRODUCTAMOUNT;
        }

        public String getPRODUCTDESC() {
            return PRODUCTDESC;
        }

        public String getPRODUCTID() {
            return PRODUCTID;
        }

        public String getSERVICE() {
            return SERVICE;
        }

        public String getSIGN() {
            return SIGN;
        }

        public String getSIGNTYPE() {
            return SIGNTYPE;
        }

        public String getSUBJECT() {
            return SUBJECT;
        }

        public String getSUBMERCHANTID() {
            return SUBMERCHANTID;
        }

        public String getSWTICHACC() {
            return SWTICHACC;
        }

        public String getUSERIP() {
            return USERIP;
        }

        public void setACCOUNTID(String ACCOUNTID) {
            this.ACCOUNTID = ACCOUNTID;
        }

        public void setATTACH(String ATTACH) {
            this.ATTACH = ATTACH;
        }

        public void setATTACHAMOUNT(String ATTACHAMOUNT) {
            this.ATTACHAMOUNT = ATTACHAMOUNT;
        }

        public void setBACKMERCHANTURL(String BACKMERCHANTURL) {
            this.BACKMERCHANTURL = BACKMERCHANTURL;
        }

        public void setBUSITYPE(String BUSITYPE) {
            this.BUSITYPE = BUSITYPE;
        }

        public void setCURTYPE(String CURTYPE) {
            this.CURTYPE = CURTYPE;
        }

        public void setCUSTOMERID(String CUSTOMERID) {
            this.CUSTOMERID = CUSTOMERID;
        }

        public void setDIVDETAILS(String DIVDETAILS) {
            this.DIVDETAILS = DIVDETAILS;
        }

        public void setKEY(String KEY) {
            this.KEY = KEY;
        }

        public void setMERCHANTID(String MERCHANTID) {
            this.MERCHANTID = MERCHANTID;
        }

        public void setMERCHANTPWD(String MERCHANTPWD) {
            this.MERCHANTPWD = MERCHANTPWD;
        }

        public void setORDERAMOUNT(String ORDERAMOUNT) {
            this.ORDERAMOUNT = ORDERAMOUNT;
        }

        public void setORDERREQTRANSEQ(String ORDERREQTRANSEQ) {
            this.ORDERREQTRANSEQ = ORDERREQTRANSEQ;
        }

        public void setORDERSEQ(String ORDERSEQ) {
            this.ORDERSEQ = ORDERSEQ;
        }

        public void setORDERTIME(String ORDERTIME) {
            this.ORDERTIME = ORDERTIME;
        }

        public void setORDERVALIDITYTIME(String ORDERVALIDITYTIME) {
            this.ORDERVALIDITYTIME = ORDERVALIDITYTIME;
        }

        public void setOTHERFLOW(String OTHERFLOW) {
            this.OTHERFLOW = OTHERFLOW;
        }

        public void setPRODUCTAMOUNT(String PRODUCTAMOUNT) {
            this.PRODUCTAMOUNT = PRODUCTAMOUNT;
        }

        public void setPRODUCTDESC(String PRODUCTDESC) {
            this.PRODUCTDESC = PRODUCTDESC;
        }

        public void setPRODUCTID(String PRODUCTID) {
            this.PRODUCTID = PRODUCTID;
        }

        public void setSERVICE(String SERVICE) {
            this.SERVICE = SERVICE;
        }

        public void setSIGN(String SIGN) {
            this.SIGN = SIGN;
        }

        public void setSIGNTYPE(String SIGNTYPE) {
            this.SIGNTYPE = SIGNTYPE;
        }

        public void setSUBJECT(String SUBJECT) {
            this.SUBJECT = SUBJECT;
        }

        public void setSUBMERCHANTID(String SUBMERCHANTID) {
            this.SUBMERCHANTID = SUBMERCHANTID;
        }

        public void setSWTICHACC(String SWTICHACC) {
            this.SWTICHACC = SWTICHACC;
        }

        public void setUSERIP(String USERIP) {
            this.USERIP = USERIP;
        }
    }

    /**
     * Two text fields; an instance reaches the outer object only through setHuaWeiInfo, and the
     * outer huaWeiInfo field stays null until then.
     */
    public static class HuaWeiInfo implements Serializable {
        private String orderID;
        private String tn;

        public String getOrderID() {
            return orderID;
        }

        public String getTn() {
            return tn;
        }

        public void setOrderID(String orderID) {
            this.orderID = orderID;
        }

        public void setTn(String tn) {
            this.tn = tn;
        }
    }
}
