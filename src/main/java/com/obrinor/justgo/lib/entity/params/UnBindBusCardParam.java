/*
 * Holds four card strings: an id, a number, a type and an attribute. cardID and cardNo are
 * separate fields with nothing linking them, so each must be set on its own when needed, and each
 * reads null until set.
 */
package com.obrinor.justgo.lib.entity.params;

public class UnBindBusCardParam {
    private String cardID;
    private String cardNo;
    private String cardType;
    private String cardAttribute;

    public String getCardID() {
        return cardID;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardAttribute() {
        return cardAttribute;
    }

    public void setCardAttribute(String cardAttribute) {
        this.cardAttribute = cardAttribute;
    }
}
