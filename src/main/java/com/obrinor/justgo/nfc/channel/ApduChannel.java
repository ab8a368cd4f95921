/*
 * Transport contract for exchanging APDU bytes with a card or secure element, used by
 * BaseCardService to connect, transmit and close.
 */
package com.obrinor.justgo.nfc.channel;

public interface ApduChannel {

	void release();

	boolean isConnected();

	int getType();

	void closeChannel();

	void openChannel() throws Exception;

	byte[] transmit(byte[] command) throws Exception;

	String getAtr() throws Exception;
}
