/*
 * Builds a TsmChannel from an NFC Intent by wrapping an NfcTagChannel in a TsmApduChannel. Each
 * fromIntent call creates a new chain.
 */
package com.obrinor.justgo.nfc.tsm2;

import android.content.Intent;

import com.obrinor.justgo.nfc.channel.NfcTagChannel;

/**
 * 由Intent兑换TsmChannel的实例
 */
public class IntentTsmChannel extends TsmChannelDelegate {

	public static IntentTsmChannel instance;
	
	private IntentTsmChannel(Intent intent) {
		super(new TsmApduChannel(new NfcTagChannel(intent)));
	}

	public static IntentTsmChannel fromIntent(Intent intent) {
		return new IntentTsmChannel(intent);
	}
}
