/*
 * Holds the fields of an international bank card form: card code, type, expiry, CVV2, issuing
 * bank, cardholder name, contact details and billing address. All of them are plain strings with
 * no validation or formatting, so any checks happen in the code that fills or reads it.
 */
package com.obrinor.justgo.lib.entity.params;

public class InternationCardInfo {
    private String address;
    private String bankCardCode;
    private String bankCardType;
    /**
     * Kept as whatever string the caller sets; no date format is enforced here.
     */
    private String cardExpireTime;
    private String city;
    private String country;
    private String cvv2;
    private String email;
    /**
     * First and last names are separate fields, set independently.
     */
    private String firstName;
    private String issuingBank;
    private String lastName;
    private String mobile;
    /**
     * state and zip, together with country, city and address, make up the billing address. Each is
     * set separately and may be null.
     */
    private String state;
    private String zip;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBankCardCode() {
        return bankCardCode;
    }

    public void setBankCardCode(String bankCardCode) {
        this.bankCardCode = bankCardCode;
    }

    public String getBankCardType() {
        return bankCardType;
    }

    public void setBankCardType(String bankCardType) {
        this.bankCardType = bankCardType;
    }

    public String getCardExpireTime() {
        return cardExpireTime;
    }

    public void setCardExpireTime(String cardExpireTime) {
        this.cardExpireTime = cardExpireTime;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCvv2() {
        return cvv2;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getIssuingBank() {
        return issuingBank;
    }

    public void setIssuingBank(String issuingBank) {
        this.issuingBank = issuingBank;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
