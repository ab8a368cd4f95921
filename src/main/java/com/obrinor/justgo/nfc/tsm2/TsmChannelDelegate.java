/*
 * Forwards each TsmChannel call unchanged to the channel passed at construction. IntentTsmChannel
 * extends it only to choose which channel is wrapped.
 */
package com.obrinor.justgo.nfc.tsm2;

import com.obrinor.justgo.nfc.entity.TsmReturnApdu;

/**
 * 代理Tsm Channel
 */
public class TsmChannelDelegate implements TsmChannel {

	protected TsmChannel delegate;
	
	public TsmChannelDelegate(TsmChannel delegate) {
		this.delegate = delegate;
	}
	
	@Override
	public boolean ensureConnected() {
		return delegate.ensureConnected();
	}

	@Override
	public void close() {
		delegate.close();
	}

	@Override
	public TsmReturnApdu sendApdu(String apdu) {
		return delegate.sendApdu(apdu);
	}

}
