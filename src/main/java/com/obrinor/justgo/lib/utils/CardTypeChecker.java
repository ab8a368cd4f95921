/*
 * Reports true when a card type code differs from BusCardType.LntIssueCard's code; a null argument
 * also counts as different.
 */
package com.obrinor.justgo.lib.utils;

import com.obrinor.justgo.nfc.cardtype.BusCardType;

public class CardTypeChecker {

    /**
     * 判断卡类型编码是否不是LntIssueCard类型
     * @param cardTypeCode 卡类型编码
     * @return true：不是LntIssueCard  false：是LntIssueCard
     */
    public static boolean isNotLntCardType(String cardTypeCode) {

        return !BusCardType.LntIssueCard.getCardTypeCode().equals(cardTypeCode);
    }
}
