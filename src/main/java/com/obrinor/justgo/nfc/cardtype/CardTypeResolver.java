/*
 * Picks a card type code from the concrete NfcService class and the kind string. UnionCardService
 * maps to the Jst codes and TsmCardReader to the Lnt codes. Any other service or kind yields null.
 * type must not be null when the service matches either class.
 */
package com.obrinor.justgo.nfc.cardtype;

import com.obrinor.justgo.nfc.service.NfcService;
import com.obrinor.justgo.nfc.card.city.TsmCardReader;
import com.obrinor.justgo.nfc.card.service.UnionCardService;

public class CardTypeResolver {

	public static String resolveCardTypeCode(NfcService tsmService, String type){
		String cardTypeCode = null;
		if (tsmService instanceof UnionCardService){
			if (type.equals(BusCardType.ISSUE)){
				cardTypeCode = BusCardType.JstIssueCard.getCardTypeCode();
			} else if (type.equals(BusCardType.NFC)){
				cardTypeCode = BusCardType.JstNfcCard.getCardTypeCode();
			}
		} else if (tsmService instanceof TsmCardReader){
			if (type.equals(BusCardType.ISSUE)){
				cardTypeCode = BusCardType.LntIssueCard.getCardTypeCode();
			} else if (type.equals(BusCardType.NFC)){
				cardTypeCode = BusCardType.LntNfcCard.getCardTypeCode();
			}
		}
		return cardTypeCode;
	}
}
