/*
 * Reads and recharges a card through an INfcOperator chosen at construction: Config's Bluetooth
 * service when its flag is set, otherwise the IsoDep of the tag in the intent. Card steps build
 * hex APDUs with command and check the replies in exchange. readCardInfo fills the getters and the
 * shared CardDataDesfire and CardDataCommon statics. Server steps go through request, which hands
 * a request body to HttpHelper and decodes the reply before a ServerCallback acts on it. Callbacks
 * report card failures as -2, -3 or -4, and server failures as 103, 104 or HttpHelper's own code.
 */
package com.zenritec.njcard.sdk;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenritec.njcard.sdk.carddata.CardDataCommon;
import com.zenritec.njcard.sdk.carddata.CardDataDesfire;
import com.zenritec.njcard.sdk.response.BaseBusiRespInfo;
import com.zenritec.njcard.sdk.response.CardInfoCheckBusiRespInfo;
import com.zenritec.njcard.sdk.response.CardStatusBusiRespInfo;
import com.zenritec.njcard.sdk.response.RespInfo;
import com.zenritec.njcard.sdk.utils.AppJsonUtil;
import com.zenritec.njcard.sdk.utils.LogUtil;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 南京市民卡（DESFire）读写：ISO封装指令 90 INS 00 00 Lc data 00，成功状态字 9100；
 * 文件00钱包值、01圈存信息、04交易记录（每条12字节：类型1、金额4(低位在前,分)、时间7(yyyyMMddHHmmss)）、15发卡信息；
 * 充值先经卡服务器授权，再对钱包做Credit、写记录并提交。
 */
public class NanJingCardReader {

	private static final String TAG = "NanJingCardReader";
	private static final String SELECT_APP = "905A00000301000000";
	private static final String OK = "9100";
	static final int TYPE_CARD_CHECK = 2;
	static final int TYPE_CARD_STATUS = 4;
	static final int TYPE_DESFIRE_RECHARGE = 9;
	/**
	 * Counted in hex characters: one record in file 04, the 12 bytes laid out in the class
	 * comment.
	 */
	private static final int RECORD_LENGTH = 24;

	/**
	 * Stays null when neither Bluetooth mode nor an IsoDep-capable tag is available; only
	 * NanJingCardPolling and closeChannel check for that.
	 */
	private INfcOperator operator;
	private String cardNumber;
	private String cardBalance;
	private String cardValidDate;
	private String cityCode;
	private RecordsInfo recordsInfos;

	public NanJingCardReader(Intent intent) {
		if (Config.bluetoothFlag) {
			operator = new CardOperator(Config.bluetoothService);
		} else if (intent != null) {
			Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
			IsoDep isoDep = tag == null ? null : IsoDep.get(tag);
			if (isoDep != null) {
				operator = new CardOperator(isoDep);
			}
		}
	}

	/**
	 * 寻卡：选择市民卡应用
	 */
	public boolean NanJingCardPolling() {
		if (operator == null) {
			return false;
		}
		String resp = operator.sendApdu(SELECT_APP);
		return resp != null && resp.toUpperCase().endsWith(OK);
	}

	private String command(String ins, String data) {
		if (data.length() == 0) {
			return "90" + ins + "000000";
		}
		// Lc is the data length in bytes, which is half the hex length, written as two hex digits,
		// so data must be at most 255 bytes. For example, BD with 14 hex characters of data gives
		// 90 BD 00 00 07, then the data, then 00.
		return "90" + ins + "0000" + String.format("%02X", data.length() / 2) + data + "00";
	}

	/**
	 * 返回去掉状态字的数据，失败返回null
	 */
	private String exchange(String apdu) {
		// The reply is hex text ending in the two-byte status word; only 9100 counts as success,
		// and cutting four characters leaves just the data, upper-cased.
		String resp = operator.sendApdu(apdu);
		if (resp == null || !resp.toUpperCase().endsWith(OK)) {
			LogUtil.e(TAG, "指令失败：" + apdu + " -> " + resp);
			return null;
		}
		return resp.substring(0, resp.length() - 4).toUpperCase();
	}

	private String readData(int file) {
		return exchange(command("BD", String.format("%02X", file) + "000000000000"));
	}

	private static int lsbToInt(String hex) {
		int value = 0;
		// Pairs are read from the last one back, so the first pair ends up lowest: 10270000 gives
		// 0x27, then 0x2710, which is 10000. A top byte of 80 or more yields a negative int.
		for (int i = hex.length() - 2; i >= 0; i -= 2) {
			value = (value << 8) | Integer.parseInt(hex.substring(i, i + 2), 16);
		}
		return value;
	}

	private static String yuan(int fen) {
		return new DecimalFormat("0.00").format(fen / 100.0);
	}

	private Integer readValue() {
		String value = exchange(command("6C", "00"));
		// Data 00 selects file 00, the wallet value. A reply shorter than eight hex characters
		// (four bytes) counts as a failure and gives null.
		return value == null || value.length() < 8 ? null : lsbToInt(value.substring(0, 8));
	}

	private void parseFile15(String data) {
		// Widths are in hex characters, 68 in all, and a field that does not fit entirely becomes
		// empty. For example, 30 characters fill the first three fields and leave the city code
		// and everything after it empty.
		CardDataDesfire.FILE15_ISSUER = data;
		int[] widths = {8, 16, 4, 4, 2, 8, 8, 8, 8, 2};
		String[] values = new String[widths.length];
		int i = 0;
		for (int k = 0; k < widths.length; k++) {
			values[k] = data.length() >= i + widths[k] ? data.substring(i, i + widths[k]) : "";
			i += widths[k];
		}
		CardDataDesfire.file15_InternalNum = values[0];
		CardDataDesfire.file15_EngravedNum = values[1];
		CardDataDesfire.file15_IssuerCode = values[2];
		CardDataDesfire.file15_CityCode = values[3];
		CardDataDesfire.file15_VersionNumber = values[4];
		CardDataDesfire.file15_IssuingEquipmentCode = values[5];
		CardDataDesfire.file15_IssuingOperatorCode = values[6];
		CardDataDesfire.file15_IssuingDate = values[7];
		CardDataDesfire.file15_AuthenticationCode = values[8];
		CardDataDesfire.file15_CheckCode = values[9];
	}

	private RecordsInfo parseRecords(String data) {
		List<RecordInfo> list = new ArrayList<>();
		CardDataDesfire.FILE04_RECORDS = data;
		// A null read yields an empty list, and a trailing fragment shorter than 24 characters is
		// ignored.
		for (int i = 0; data != null && i + RECORD_LENGTH <= data.length(); i += RECORD_LENGTH) {
			String record = data.substring(i, i + RECORD_LENGTH);
			if (record.matches("0+|F+")) {
				continue;
			}
			// The type is 2 hex characters; the amount is 8 characters read least significant byte
			// first and shown in yuan; the time is the last 14 characters as stored.
			list.add(new RecordInfo(record.substring(0, 2), yuan(lsbToInt(record.substring(2, 10))), record.substring(10, 24)));
		}
		return new RecordsInfo(list);
	}

	public void readCardInfo(NanJingCardCallback callback) {
		try {
			// File 15 and the balance must both read before anything is stored, so a failed read
			// leaves every field unchanged.
			String file15 = readData(0x15);
			Integer balance = readValue();
			if (file15 == null || balance == null) {
				callback.onFail(-2, new Exception("读卡失败，请重新贴卡"));
				return;
			}
			parseFile15(file15);
			CardDataDesfire.FILE01_VALUE_LOADING = readData(0x01);
			CardDataDesfire.parseFile01_Value_Loading();
			cardNumber = CardDataDesfire.file15_EngravedNum;
			cityCode = CardDataDesfire.file15_CityCode;
			cardValidDate = CardDataDesfire.file01_ValidDate;
			cardBalance = yuan(balance);
			CardDataCommon.cityCode = cityCode;
			CardDataCommon.cardType = CardDataDesfire.file15_VersionNumber;
			recordsInfos = parseRecords(exchange(command("BB", "04000000000000")));
			callback.onSuccess(cardNumber);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onFail(-3, e);
		}
	}

	public void getBalance(NanJingCardCallback callback) {
		Integer balance = readValue();
		if (balance == null) {
			callback.onFail(-2, new Exception("读取余额失败"));
		} else {
			cardBalance = yuan(balance);
			callback.onSuccess(cardBalance);
		}
	}

	public void getCardStatus(final NanJingCardCallback callback) {
		request(AppJsonUtil.getCardStatusReqInfo(TYPE_CARD_STATUS), new TypeToken<RespInfo<CardStatusBusiRespInfo>>() {}.getType(),
				new ServerCallback<CardStatusBusiRespInfo>() {
					@Override
					void onResult(CardStatusBusiRespInfo business) {
						callback.onSuccess(business.getCardStatus());
					}
				}, callback);
	}

	public void checkCardInfo(String info, final NanJingCardCallback callback) {
		request(AppJsonUtil.getCardInfoCheckReqInfo(TYPE_CARD_CHECK, info), new TypeToken<RespInfo<CardInfoCheckBusiRespInfo>>() {}.getType(),
				new ServerCallback<CardInfoCheckBusiRespInfo>() {
					@Override
					void onResult(CardInfoCheckBusiRespInfo business) {
						callback.onSuccess(business.getSensitiveData());
					}
				}, callback);
	}

	/**
	 * 充值：money为充值金额（分），卡服务器按订单号授权后写卡
	 */
	public void recharge(final String money, String password, String terminalid, String cardnumber, String orderNum, final NanJingCardCallback callback) {
		// The balance is read before the server call because it goes into the authorization
		// request as 8 big-endian hex digits; for example, 10000 becomes 00002710.
		final Integer balance = readValue();
		if (balance == null) {
			callback.onFail(-2, new Exception("读卡失败，请重新贴卡"));
			return;
		}
		final int amount = Integer.parseInt(money);
		String req = AppJsonUtil.getDesfireRechargeKeyReqInfo(TYPE_DESFIRE_RECHARGE, cardnumber, orderNum, money,
				String.format("%08X", balance), terminalid, password);
		request(req, new TypeToken<RespInfo<BaseBusiRespInfo>>() {}.getType(), new ServerCallback<BaseBusiRespInfo>() {
			@Override
			void onResult(BaseBusiRespInfo business) {
				// The amount goes to the card least significant byte first: 5000 is 0x00001388,
				// reversed to 0x88130000, formatted as 88130000.
				String value = String.format("%08X", Integer.reverseBytes(amount));
				String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
				// The three card commands run in order, and the || chain stops at the first
				// failure. First 0C on file 00 with the amount. Then 3B writes a 12-byte record to
				// file 04 (0C0000 is 12, low byte first) holding type 02, the amount and the time.
				// Last comes C7 with no data.
				if (exchange(command("0C", "00" + value)) == null
						|| exchange(command("3B", "04" + "000000" + "0C0000" + "02" + value + time)) == null
						|| exchange(command("C7", "")) == null) {
					callback.onFail(-4, new Exception("写卡失败"));
					return;
				}
				cardBalance = yuan(balance + amount);
				callback.onSuccess(cardBalance);
			}
		}, callback);
	}

	private abstract static class ServerCallback<T extends BaseBusiRespInfo> {
		abstract void onResult(T business);
	}

	private <T extends BaseBusiRespInfo> void request(String body, final Type type, final ServerCallback<T> serverCallback, final NanJingCardCallback callback) {
		// The handler is bound to the main looper, so reply decoding and every ServerCallback,
		// including the card writes in recharge, run on the main thread.
		new HttpHelper(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what != 100) {
					callback.onFail(msg.what, new Exception("网络请求失败：" + msg.obj));
					return;
				}
				try {
					RespInfo<T> resp = new Gson().fromJson((String) msg.obj, type);
					T business = resp == null ? null : resp.getBusiness();
					// A reply is accepted only when its business part exists and its operation
					// result is 0000; otherwise code 103 carries the server's description or a
					// generic text.
					if (business == null || !"0000".equals(business.getOperationResult())) {
						callback.onFail(103, new Exception(business == null ? "服务器返回异常" : business.getOperationDes()));
						return;
					}
					serverCallback.onResult(business);
				} catch (Exception e) {
					callback.onFail(104, e);
				}
			}
		}).doRequest(body);
	}

	public void closeChannel() {
		if (operator != null) {
			operator.closeChannel();
		}
	}

	public String getCardBalance() {
		return cardBalance;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public String getCardValidDate() {
		return cardValidDate;
	}

	public String getCityCode() {
		return cityCode;
	}

	public RecordsInfo getRecordsInfos() {
		return recordsInfos;
	}
}
