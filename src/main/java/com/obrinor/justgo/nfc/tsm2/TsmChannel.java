package com.obrinor.justgo.nfc.tsm2;

import com.obrinor.justgo.nfc.entity.TsmReturnApdu;

/**
 * 与卡片进行APDU通信的Channel
 */
public interface TsmChannel {
	
	/**
	 * 使Channel对象打开通信通道，
	 * @return 通信通道是否打开
	 */
	boolean ensureConnected();
	
	/**
	 * 关闭通信通道
	 */
	void close();
	
	/**
	 * 发送APDU
	 */
	TsmReturnApdu sendApdu(String apdu);
}
