/*
 * Carries a list of card records and, for each card, decides whether it counts as a bank-union
 * card. A card flagged isIssue reports its stored isUnion value. Any other card is classified from
 * the length and prefix of its number alone. The other members only store values as given, mostly
 * strings, so codes such as category or registration state must be compared as text.
 */
package com.obrinor.justgo.lib.entity.result;

import java.io.Serializable;
import java.util.List;

public class CardResult implements Serializable {
    /**
     * Exposed through getCardList and setCardList, so the bean property name is cardList even
     * though the field is named trafficCardList; it stays null until set.
     */
    private List<CardBean> trafficCardList;

    public List<CardBean> getCardList() {
        return trafficCardList;
    }

    public void setCardList(List<CardBean> mCardList) {
        this.trafficCardList = mCardList;
    }

    /**
     * 国内有三种卡，地铁卡，交通卡，其他
     */
    public static class CardBean implements Serializable {
        /**
         * Card-kind codes kept as strings; these are plain static fields, so a reassignment is
         * seen by every user of the class.
         */
        public static String LNT = "1";// 地铁卡
        public static String JST = "2";// 交通卡
        public static String LCT = "3";// 其他卡，预留接口

        private String cardID;// 主键ID

        private String cardAttribute; // 卡属性

        private String cardBalance;// 钱包余额

        private String cardCategory;// 卡类别,01：储值卡，02：公交卡储值卡

        private String cardNo;// 卡号

        private String cardRegistered;// 卡注册状态(01：非注册卡，02：注册卡)

        private String cardType;// 卡类型(01：有名卡，02：无名卡)

        private String cityId;// 所属城市AppID

        private String issuerCardBalance;// 发卡方卡余额

        private String issuerID;// 发卡方AppID

        /**
         * Selects how isUnion() answers: true returns the stored isUnion flag, while false applies
         * the card-number rule and ignores the stored flag.
         */
        private boolean isIssue;
        private boolean isUnion;// 是否银联卡

        public CardBean() {
        }

        public String getCardAttribute() {
            return cardAttribute;
        }

        public String getCardBalance() {
            return cardBalance;
        }

        public String getCardCategory() {
            return cardCategory;
        }

        public String getCardID() {
            return cardID;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getCardRegistered() {
            return cardRegistered;
        }

        public String getCardType() {
            return cardType;
        }

        public String getCityId() {
            return cityId;
        }

        public String getIssuerCardBalance() {
            return issuerCardBalance;
        }

        public String getIssuerID() {
            return issuerID;
        }

        public boolean isIssue() {
            return isIssue;
        }

        /**
         * 根据卡号判断是否是银联卡
         *
         * @return
         */
        public boolean isUnion() {
            // In the else branch cardNo must be non-null, because cardNo.length() is called on it.
            if (isIssue) {
                return isUnion;
            } else {// 外接卡根据规定好的卡号为进行判断
                // Example: a 19-character number beginning 3104 returns true. A 19-character
                // number beginning 3105 falls through and returns false, because the next check
                // needs length 10.
                if (cardNo.length() == 19 && cardNo.startsWith("3104")) {// 长度为19，前缀为3104的属于银联卡
                    return true;
                } else if (cardNo.length() == 10
                        && (cardNo.startsWith("70") || cardNo.startsWith("90") || cardNo
                        .startsWith("95"))) {// 长度为10，前缀为70，90，95的属于银联卡
                    // Example: "7012345678" has length 10 and prefix 70, so it returns true;
                    // "8012345678" has the right length but none of the listed prefixes and
                    // returns false.
                    return true;
                } else {// 其他情况为乘车卡
                    return false;
                }
            }
        }

        public void setCardAttribute(String cardAttribute) {
            this.cardAttribute = cardAttribute;
        }

        public void setCardBalance(String cardBalance) {
            this.cardBalance = cardBalance;
        }

        public void setCardCategory(String cardCategory) {
            this.cardCategory = cardCategory;
        }

        public void setCardID(String cardID) {
            this.cardID = cardID;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public void setCardRegistered(String cardRegistered) {
            this.cardRegistered = cardRegistered;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setIssue(boolean isIssue) {
            this.isIssue = isIssue;
        }

        public void setIssuerCardBalance(String issuerCardBalance) {
            this.issuerCardBalance = issuerCardBalance;
        }

        public void setIssuerID(String issuerID) {
            this.issuerID = issuerID;
        }

        /**
         * The stored flag only affects isUnion() while isIssue is true.
         */
        public void setUnion(boolean isUnion) {
            this.isUnion = isUnion;
        }

    }


}
