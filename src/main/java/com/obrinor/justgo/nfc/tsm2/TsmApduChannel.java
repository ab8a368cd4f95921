/*
 * Sends hex-string APDUs over an ApduChannel and wraps each response as a TsmReturnApdu with its
 * status word. Each sendApdu opens the channel if needed, transmits, parses the reply and closes
 * the channel again, so every command uses a fresh connection. Transport exceptions come back as
 * ApduErrors.transmitFailed() results instead of being thrown.
 */
package com.obrinor.justgo.nfc.tsm2;

import android.nfc.TagLostException;

import com.obrinor.justgo.nfc.channel.ApduChannel;
import com.obrinor.justgo.nfc.entity.TsmReturnApdu;
import com.obrinor.justgo.nfc.util.ApduErrors;
import com.obrinor.justgo.nfc.util.ApduHexUtils;
import com.obrinor.weconexbaselibrary.input.Logger;

public class TsmApduChannel implements TsmChannel {
	private static String logTag = "TsmApduService";

	private ApduChannel nfcTag;

	public TsmApduChannel(ApduChannel nfcTag) {
		super();
		this.nfcTag = nfcTag;
	}

	/**
	 * Returns true whenever a channel object exists. A failure in openChannel is only printed, so
	 * it shows up later as a transmit error.
	 */
	@Override
	public boolean ensureConnected() {
		if (nfcTag==null) {
			return false;
		}
		if (!nfcTag.isConnected()) {
			try {
				nfcTag.openChannel();
				Logger.debug(logTag, "-------channel---------: connect");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	/**
	 * 关闭进行APDU传输的Channel
	 */
	@Override
	public void close() {
		if (nfcTag!=null) {
			if(nfcTag.isConnected()) {
				nfcTag.closeChannel();
				Logger.debug(logTag, "-------channel---------: close");
			}
		}
	}

	/**
	 * Returns null when there is no channel or the transmit yields no bytes.
	 */
	@Override
	public TsmReturnApdu sendApdu(String apdu) {
		if (nfcTag != null) {
			try {
				//检查Channel是否已经连接
				if (ensureConnected()) {
					apdu = ensureSend(apdu);
					byte[] rfApdu = null;
					Logger.debug(logTag, "Send: " + apdu);
					long startTime = System.currentTimeMillis();
					rfApdu = nfcTag.transmit(ApduHexUtils.HexCodec.hexToBytes(apdu));
					long endTime = System.currentTimeMillis();
					Logger.info(logTag, "单步APDU运行时间：" + (endTime - startTime) + "ms");
					Logger.debug(logTag, "Recv: " + ApduHexUtils.HexCodec.bytesToHex(rfApdu));
					if (rfApdu == null) {
						return null;
					}
					String responseApdu = ApduHexUtils.HexCodec.bytesToHex(rfApdu);
					TsmReturnApdu result = new TsmReturnApdu();
					result.setResponseData(responseApdu);
					String sw;
					// The status is the last two bytes, so 1234569000 gives 9000. A one-byte reply
					// such as 6A gets 90 prepended, giving 906A.
					if (responseApdu.length() < 4) {
						sw = "90" + responseApdu.substring(0, 2);
					} else {
						sw = responseApdu.substring(responseApdu.length() - 4);
					}
					result.setStatus(sw);
					// The channel is closed only after a successful exchange; the next send
					// reopens it through ensureConnected.
					close();
					return result;
				} 
			}catch (TagLostException e) {
				e.printStackTrace();
				return ApduErrors.transmitFailed();
			} catch (Exception e) {
				e.printStackTrace();
				return ApduErrors.transmitFailed();
			}
		}
		return null;
	}
	
	/**
	 * 以90开头的APDU：取第2字节，再按长度字段取出其后的数据，拼成实际发送的APDU
	 */
	private String ensureSend(String apdu) {
		// Example: for 90AB000003112233 the length byte 03 selects six hex characters, giving
		// AB112233.
		String realApdu = apdu;
		if (apdu.startsWith("90")) {
			int length = Integer.parseInt(apdu.substring(8, 10), 16);
			realApdu = apdu.substring(2, 4) + apdu.substring(10, 10 + length * 2);
		}
		return realApdu;
	}
}
