/*
 * Request body that sends a list of TsmReturnApdu entries, each a response-data and status string
 * pair, together with order, city, card-type and result strings. The transaction numbers, times
 * and extra come from TsmRequest.
 */
package com.obrinor.justgo.nfc.entity;

import java.util.List;

public class ApduRequest extends TsmRequest {

    private String orderID;
    private String cityID;
    /**
     * Null until set. The getter hands back this same list, so edits made through it show up in
     * the request.
     */
    private List<TsmReturnApdu> apduResultList;
    private String result;
    private String cardType;

    public List<TsmReturnApdu> getApduResultList() {
        return apduResultList;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCityID() {
        return cityID;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getResult() {
        return result;
    }

    public void setApduResultList(List<TsmReturnApdu> apduResultList) {
        this.apduResultList = apduResultList;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
