/*
 * Card service for cards read from an NFC tag: init2 drops any earlier connection, builds a
 * channel from the intent's tag and connects it. queryCard runs the base read, then replaces the
 * bus type with the one mapped from the parsed city code and marks the card as union before
 * passing it on; failures are forwarded unchanged.
 */
package com.obrinor.justgo.nfc.card.service;

import android.content.Context;
import android.content.Intent;

import com.obrinor.justgo.nfc.cardtype.BusCardType;
import com.obrinor.justgo.nfc.channel.NfcTagChannel;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.justgo.nfc.service.Callback2;

import java.net.UnknownServiceException;

/**
 * @Description 银联服务类
 */
public class UnionCardService extends BaseCardService {

	@Override
	protected String getBusType() {
		return EMPTY;
	}

	@Override
	protected String getTsmCode() {
		return EMPTY;
	}

	@Override
	public void init2(Context context, Intent intent) throws UnknownServiceException {
		super.init2(context, intent);
		// Closes any connection left from an earlier tag before the new channel replaces it.
		release();
		setChannel(new NfcTagChannel(intent));
		open();
	}

	@Override
	public void queryCard(final Callback2<TsmCard> callback) {
		super.queryCard(new Callback2<TsmCard>() {

			@Override
			public void onSuccess(TsmCard card) {
				// Overrides the bus type the base class set from getBusType with the one mapped
				// from the city code.
				BusCardType cardType = BusCardType.findNfcBusCardByCityCode(card.getCityCode());
				card.setBusType(cardType.getCardTypeCode());
				card.setUnion(true);
				if (callback !=null) {
					callback.onSuccess(card);
				}
			}

			@Override
			public void onFailure(String code, String message) {
				if (callback !=null) {
					callback.onFailure(code, message);
				}
			}
		});
	}

}
