/*
 * Maps a TsmCard's bus type to a card type code by comparing it with two BusCardType codes.
 */
package com.obrinor.justgo.lib.utils;

import com.obrinor.justgo.nfc.cardtype.BusCardType;
import com.obrinor.justgo.nfc.entity.TsmCard;

/**
 * 手机卡的卡类型编码：JstIssueCard为"2"，LctIssueCard为"3"，其余为"1"
 */
public class CardTypeUtils {

    public static String getCardType(TsmCard tsmCard) {
        String busType = tsmCard.getBusType();
        // equals is called on the constant, so a null bus type falls through to "1" without
        // throwing.
        if (BusCardType.JstIssueCard.getCardTypeCode().equals(busType)) {
            return "2";
        } else if (BusCardType.LctIssueCard.getCardTypeCode().equals(busType)) {
            return "3";
        }
        return "1";
    }
}
