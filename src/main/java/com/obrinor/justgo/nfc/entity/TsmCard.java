/*
 * Serializable card snapshot holding identity and balance strings, an issuer id, a union flag, a
 * list of CardRecord history entries and three consumption counts. Whether the card counts as a
 * phone card depends only on issuerID being non-empty, and isUnion builds on that: phone cards
 * return the stored flag, while others derive it from the card number. Serializing a card also
 * serializes its record list, so each CardRecord in it has to be serializable too.
 */
package com.obrinor.justgo.nfc.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 公交卡信息
 */
public class TsmCard implements Serializable {

    private String cardNo;                                      // 卡号
    private String balance;                                     // 余额
    private String issuerID;                                    // 发行id
    private String validityDate;                                // 过期时间
    private String startDate;                                   // 启用日期
    private String cardStatus;                                  // 卡状态
    private String busType;                                     // 交通工具类型
    private String setsmCode;
    private String cityCode;
    private boolean isUnion;                                    // 是否为银联卡

    // --- 历史记录 ----
    private ArrayList<CardRecord> cardRecords;

    // --- 交易记录统计 ----
    private String consumptionTotalTimes;                       //消费总笔数
    /**
     * Like consumptionTotalTimes, the two per-mode counts are strings, and nothing here checks
     * that they add up to the total.
     */
    private String consumptionBusTime;                       //公交消费次数
    private String consumptionMetroTime;                      //地铁消费次数

    public String getBalance() {
        return balance;
    }

    public String getBusType() {
        return busType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public ArrayList<CardRecord> getCardRecords() {
        // Creates the list on first read, so this never returns null, and items added to the
        // returned list stay on the card. After setCardRecords(null), the next read simply starts
        // a new empty list.
        if (cardRecords == null) {
            cardRecords = new ArrayList<>();
        }
        return cardRecords;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getConsumptionBusTime() {
        return consumptionBusTime;
    }

    public String getConsumptionMetroTime() {
        return consumptionMetroTime;
    }

    public String getConsumptionTotalTimes() {
        return consumptionTotalTimes;
    }

    public String getIssuerID() {
        return issuerID;
    }

    public String getSetsmCode() {
        return setsmCode;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getValidityDate() {
        return validityDate;
    }

    /**
     * 是否为SIM卡
     */
    public boolean isPhoneCard() {
        // TextUtils.isEmpty treats both null and "" as empty, so a card with no issuer id is never
        // a phone card.
        return !TextUtils.isEmpty(issuerID);
    }

    public boolean isUnion() {
        // For a phone card, the flag set by setUnion is returned as is and cardNo is not looked
        // at.
        if (isPhoneCard()) {
            return this.isUnion;
        }

        // Otherwise cardNo must be non-null, or length() throws a NullPointerException. Example:
        // "3104" followed by 15 more characters (length 19) gives true, "7012345678" (length 10,
        // prefix 70) gives true, and a 19-character number starting "7012" gives false.
        if (cardNo.length() == 19 && cardNo.startsWith("3104")) {
            return true;
        } else if (cardNo.length() == 10 && (cardNo.startsWith("70") || cardNo.startsWith("90") || cardNo.startsWith("95"))) {
            return true;
        }

        return false;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardRecords(ArrayList<CardRecord> cardRecords) {
        this.cardRecords = cardRecords;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setConsumptionBusTime(String consumptionBusTime) {
        this.consumptionBusTime = consumptionBusTime;
    }

    public void setConsumptionMetroTime(String consumptionMetroTime) {
        this.consumptionMetroTime = consumptionMetroTime;
    }

    public void setConsumptionTotalTimes(String consumptionTotalTimes) {
        this.consumptionTotalTimes = consumptionTotalTimes;
    }

    public void setIssuerID(String issuerID) {
        this.issuerID = issuerID;
    }

    public void setSetsmCode(String setsmCode) {
        this.setsmCode = setsmCode;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setUnion(boolean union) {
        isUnion = union;
    }

    public void setValidityDate(String validityDate) {
        this.validityDate = validityDate;
    }

    @Override
    public String toString() {
        // Prints the raw isUnion field, not the isUnion() result, so a non-phone card can show
        // false here while isUnion() returns true. cardRecords is printed as stored and shows null
        // if it was never read.
        return "TsmCard{" +
                "balance='" + balance + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", validityDate='" + validityDate + '\'' +
                ", startDate='" + startDate + '\'' +
                ", cardStatus='" + cardStatus + '\'' +
                ", busType='" + busType + '\'' +
                ", setsmCode='" + setsmCode + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", issuerID='" + issuerID + '\'' +
                ", isUnion=" + isUnion +
                ", cardRecords=" + cardRecords +
                ", consumptionTotalTimes='" + consumptionTotalTimes + '\'' +
                ", consumptionBusTime='" + consumptionBusTime + '\'' +
                ", consumptionMetroTime='" + consumptionMetroTime + '\'' +
                '}';
    }
}
