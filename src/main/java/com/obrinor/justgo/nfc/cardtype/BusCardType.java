/*
 * Enumerates bus card kinds. Each one carries a kind string, issue or nfc, and a six-character
 * type code. Both lookups map a city code to a card by its first two characters. They check 44,
 * then 32, then 41, and return null for a null code or any other prefix. Only the issue lookup can
 * return the two-in-one variant; the NFC lookup never returns a two-in-one card.
 */
package com.obrinor.justgo.nfc.cardtype;

public enum BusCardType {
    /**
     *  两卡合一实体卡
     */
    LntTwoInOneIssueCard("issue","003001"),

    /**
     *  两卡合一NFC卡
     */
    LntTwoInOneNfcCard("nfc","003002"),


    LctIssueCard("issue","002001"),
    LctNfcCard("nfc","002002"),
    LntIssueCard("issue","000001"),
    LntNfcCard("nfc","000002"),
    JstIssueCard("issue","001001"),
    JstNfcCard("nfc","001002");

    public static String ISSUE = "issue";
    public static String NFC = "nfc";

    private String cardTypeCode;
    private String type;

    BusCardType(String type, String cardTypeCode){
        this.cardTypeCode = cardTypeCode;
        this.type = type;
    }

    public String getCardTypeCode() {
        return cardTypeCode;
    }

    public String getType() {
        return type;
    }

    /**
     * Example: 440100 gives LntIssueCard, or LntTwoInOneIssueCard when isTwoInOne is true. 320100
     * gives JstIssueCard whatever the flag is.
     */
    public static BusCardType findIssueBusCardByCityCode(String cityCode, boolean isTwoInOne){
        if (cityCode == null){
            return  null;
        }
        if (cityCode.startsWith("44")){
            return isTwoInOne ? LntTwoInOneIssueCard : LntIssueCard;
        }else if(cityCode.startsWith("32")){
            return JstIssueCard;
        }else if(cityCode.startsWith("41")){
            return LctIssueCard;
        }else{
            return null;
        }
    }

    public static BusCardType findNfcBusCardByCityCode(String cityCode){
        if (cityCode == null){
            return  null;
        }
        if (cityCode.startsWith("44")){
            return LntNfcCard;
        }else if(cityCode.startsWith("32")){
            return JstNfcCard;
        }else if(cityCode.startsWith("41")){
            return LctNfcCard;
        }else{
            return null;
        }
    }
}
