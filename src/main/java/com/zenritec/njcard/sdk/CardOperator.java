/*
 * Sends APDU commands to a card or secure element over either an NFC IsoDep link or a Bluetooth
 * service. The link is chosen on each call by the static Config.bluetoothFlag, not by which
 * constructor built the object. openChannel selects an application by AID through sendApdu and
 * marks the channel ready on status 9000. sendApdu stores the last response and any error in
 * fields that getLastResponse and getLastError expose. When Config.desfireOldFlag is 1, sendApdu
 * unwraps 90-class commands and rewrites responses into 91XX form, and closeChannel and shutdown
 * clear the ready flag and release the link.
 */
package com.zenritec.njcard.sdk;

import android.annotation.SuppressLint;
import android.nfc.tech.IsoDep;
import android.util.Log;

import com.zenritec.njcard.sdk.utils.HexUtils;
import com.zenritec.njcard.sdk.utils.LogUtil;
import com.njssmk.blesevice.IBluetoothInterfaceService;

import java.io.IOException;

@SuppressLint("NewApi")
public class CardOperator implements INfcOperator {
	protected final static String TAG = "CardOperator";
	private IsoDep _isoDep = null;
	private IBluetoothInterfaceService _service = null;
	private String _aid = null;
	private Boolean _channelReady = false;
	private String _lastError = null;
	private String _lastResponse = null;

	/**
	 * Both this connect and the one in connectToIsoDep run. An IOException is only printed, so the
	 * object is built even when the card is unreachable.
	 */
	public CardOperator(IsoDep isoDep) {
		_isoDep = isoDep;
		// 打开卡片连接
		try {
			_isoDep.connect();
		} catch (IOException e) {
			e.printStackTrace();
		}

		connectToIsoDep();
	}

	/**
	 * Use this constructor only while Config.bluetoothFlag is true, because the NFC branch of
	 * connectToIsoDep dereferences the IsoDep field, which stays null here.
	 */
	public CardOperator(IBluetoothInterfaceService service) {
		_service = service;

		connectToIsoDep();
	}

	// 打开IsoDep连接
	private Boolean connectToIsoDep() {
		// b低功耗蓝牙连接 or Nfc连接
		if (Config.bluetoothFlag) {
			// Reconnects to Config.deviceInfo only when the service reports no connection; this
			// branch returns true whatever the reconnect does.
			if (!_service.queryBluetoothState()) {
				_service.connectBluetoothDevice(Config.deviceInfo);
			}
		} else {
			if (!_isoDep.isConnected()) {
				try {
					_isoDep.connect();
				} catch (Exception e) {
					e.printStackTrace();
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public void closeChannel() {
		// Cleared first, so isChannelReady reports false even if closing the link fails.
		_channelReady = false;
		// 蓝牙连接 or Nfc连接
		if (Config.bluetoothFlag) {
			try {
				if (_service != null && _service.queryBluetoothState()) {
					Config.startTime_open = System.currentTimeMillis();
					_service.closeSEChannel();
					Config.endTime_open = System.currentTimeMillis();
					LogUtil.i(TAG, "colse se0运行时间：" + (Config.endTime_open - Config.startTime_open) + "ms");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			if (_isoDep != null && _isoDep.isConnected()) {
				try {
					_isoDep.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public String getLastError() {
		return _lastError;
	}

	@Override
	public String getLastResponse() {
		return _lastResponse;
	}

	@Override
	public boolean isChannelReady() {
		return _channelReady;
	}

	public boolean isConnected() {
		if (_isoDep == null) {
			return false;
		}
		return _isoDep.isConnected();
	}

	@Override
	public String openChannel(String aid) {
		connectToIsoDep();

		// _lastError is reset here and nowhere in sendApdu, so an error from an earlier sendApdu
		// call persists until the next openChannel.
		_aid = aid;
		_lastError = null;
		// 选择安全模块
		String cmd = String.format("00A40400%02X%s", _aid.length() / 2, _aid);
		// The SELECT-by-name command puts the AID's byte count as Lc in two hex digits: for aid
		// 112233445566 (12 hex chars) it sends 00A4040006112233445566.
		String response = sendApdu(cmd);
		if (_lastError != null) {
			_channelReady = false;
			return null;
		}

		// Any other status leaves the channel not ready and sets an error but still returns the
		// response. This includes an empty response from a Bluetooth channel that would not open.
		if (response.endsWith("9000")) {
			_channelReady = true;
			return response;
		} else {
			_lastError = String.format("选择应用失败，卡片返回: [%s]", response);
			return response;
		}
	}

	@Override
	public String sendApdu(String cmd) {
		String orgCmd = cmd;
		// 旧DESFire模式：将90封装的指令还原为原生指令
		if (Config.desfireOldFlag == 1) {
			// Old mode rebuilds the native frame from the INS byte and the Lc data bytes: for
			// 906C0000010000, Lc is 01, so one data byte is kept and the native command is 6C00.
			String temCmd = cmd.substring(0, 2);
			if (temCmd.equalsIgnoreCase("90")) {
				int temNum = Integer.parseInt(cmd.substring(8, 10), 16);
				orgCmd = cmd.substring(2, 4) + cmd.substring(10, 10 + temNum * 2);
			}
		}
		// Cleared on every call, so a failed send never returns the previous response; ffff marks
		// a transport failure.
		_lastResponse = "";
		if (Config.bluetoothFlag) {
			LogUtil.d(TAG, "openSEChannel:" + Config.blueOpenFlag);
			// 选择安全模块
			if (orgCmd.substring(0, 4).equalsIgnoreCase("00A4")) {
				// 关闭控制逻辑通道
				try {
					// A SELECT command makes the Bluetooth secure element channel close and
					// reopen, so each application selection starts on a fresh channel.
					Config.startTime_open = System.currentTimeMillis();
					_service.closeSEChannel();
					Config.endTime_open = System.currentTimeMillis();
					LogUtil.i(TAG, "colse se0运行时间：" + (Config.endTime_open - Config.startTime_open) + "ms");
				} catch (Exception e) {
					_lastResponse = "ffff";
					e.printStackTrace();
				}
				// 打开控制逻辑通道1
				Config.blueOpenFlag = false;
				try {
					Config.startTime_open = System.currentTimeMillis();
					Config.blueOpenFlag = _service.openSEChannel();
					Config.endTime_open = System.currentTimeMillis();
					LogUtil.i(TAG, "open se1运行时间：" + (Config.endTime_open - Config.startTime_open) + "ms");
				} catch (Exception e) {
					_lastResponse = "ffff";
					e.printStackTrace();
				}
			}
			// 打开控制逻辑通道2
			if (!Config.blueOpenFlag) {
				// 打开控制逻辑通道
				try {
					// Second attempt when the channel is still not open. This covers non-SELECT
					// commands as well as a SELECT whose reopen failed.
					Config.startTime_open = System.currentTimeMillis();
					Config.blueOpenFlag = _service.openSEChannel();
					Config.endTime_open = System.currentTimeMillis();
					LogUtil.i(TAG, "open se2运行时间：" + (Config.endTime_open - Config.startTime_open) + "ms");
				} catch (Exception e) {
					_lastResponse = "ffff";
					e.printStackTrace();
				}
				LogUtil.d(TAG, "openSEChannel:" + Config.blueOpenFlag);
			}
			if (!Config.blueOpenFlag) {
				// Returns before the old-mode rewrite and without setting _lastError.
				return "";
			}
			// 发送指令
			try {
				if (_service != null && _service.queryBluetoothState()) {
					LogUtil.i(TAG, "Send: " + orgCmd);
					Config.startTime = System.currentTimeMillis();
					byte[] bytResp = _service.transiveAPDU(HexUtils.hexStringToBytes(orgCmd));
					_lastResponse = HexUtils.bytesToHexString(bytResp);
					// 状态字61XX：用GET RESPONSE取回剩余数据
					if (_lastResponse.length() >= 4 && _lastResponse.substring(_lastResponse.length() - 4, _lastResponse.length() - 2).equalsIgnoreCase("61")) {
						// Status 61XX means XX more bytes are waiting: a reply ending 6110
						// triggers GET RESPONSE 00C0000010, whose reply replaces the first one.
						_lastResponse = HexUtils.bytesToHexString(
							_service.transiveAPDU(HexUtils.hexStringToBytes("00C00000" + _lastResponse.substring(_lastResponse.length() - 2))));
						Log.e("测试数据", "Recv: " + _lastResponse);
					}

					Config.endTime = System.currentTimeMillis();
					LogUtil.i(TAG, "单步APDU运行时间：" + (Config.endTime - Config.startTime) + "ms");

					LogUtil.i(TAG, "Recv: " + _lastResponse);
				} else {
					// _lastResponse stays empty on this path.
					_lastError = "发送指令失败 [卡片已断开连接]";
				}

			} catch (Exception e) {
				_lastResponse = "ffff";
				e.printStackTrace();
			}

		} else {
			// The NFC path has no GET RESPONSE step; the raw reply is returned as is.
			if (_isoDep == null || !_isoDep.isConnected()) {
				_lastResponse = "ffff";
				_lastError = "发送指令失败 [卡片已断开连接]";
			} else {
				try {
					LogUtil.i(TAG, "Send: " + orgCmd);
					Config.startTime = System.currentTimeMillis();

					byte[] bytResp = _isoDep.transceive(HexUtils.hexStringToBytes(orgCmd));

					Config.endTime = System.currentTimeMillis();
					LogUtil.i(TAG, "单步APDU运行时间：" + (Config.endTime - Config.startTime) + "ms");
					_lastResponse = HexUtils.bytesToHexString(bytResp);
					LogUtil.i(TAG, "Recv: " + _lastResponse);
				} catch (IOException e) {
					_lastResponse = "ffff";
					e.printStackTrace();
					_lastError = "发送指令失败 [" + e.getLocalizedMessage() + "]";
				}
			}
		}
		// 旧DESFire模式：把响应转换为91XX状态字格式
		if (Config.desfireOldFlag == 1) {
			// Moves the leading native status byte behind 91, so the response 00AABB becomes
			// AABB9100.
			return _lastResponse.substring(2) + "91" + _lastResponse.substring(0, 2);
		}
		return _lastResponse;
	}

	@Override
	public void shutdown() {
		// Same as closeChannel, with no further cleanup.
		closeChannel();
	}

}
