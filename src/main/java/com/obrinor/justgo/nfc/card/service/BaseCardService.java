/*
 * Reads a transit card through an ApduChannel and reports the result through Callback2 callbacks.
 * sendApdu hex-decodes each command, sends it over the channel (connecting first when it is not
 * connected) and wraps the hex reply, using its last four hex digits as the status. queryCard
 * chains the reads: a select whose reply gives the city code, a read for card number and dates, a
 * balance read, then readRecords for up to ten transaction records. Subclasses supply the bus type
 * and TSM code, and setChannel must be called before any send; until then sendApdu returns null
 * and every query reports failure.
 */
package com.obrinor.justgo.nfc.card.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obrinor.justgo.nfc.NfcCity;
import com.obrinor.justgo.nfc.channel.ApduChannel;
import com.obrinor.justgo.nfc.entity.ApduMode;
import com.obrinor.justgo.nfc.entity.CardRecord;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.justgo.nfc.entity.TsmReturnApdu;
import com.obrinor.justgo.nfc.util.ApduErrors;
import com.obrinor.justgo.nfc.util.ApduHexUtils;
import com.obrinor.weconexbaselibrary.input.Logger;
import com.obrinor.justgo.nfc.service.Callback2;
import com.obrinor.justgo.nfc.service.NfcService;

import java.net.UnknownServiceException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description 程序依赖的核心类
 */
public abstract class BaseCardService implements NfcService  {

	/**
	 * Tag for every Logger call here, taken from the runtime subclass name so log lines show which
	 * card service sent them.
	 */
	protected final String logTag = getClass().getSimpleName();

	protected static final String EMPTY = "";

	protected Context context;
	/**
	 * Shared by every send; it stays null until setChannel is called, and the methods below then
	 * do nothing or return null or false.
	 */
	private ApduChannel channel;


	public void setChannel(ApduChannel channel) {
		this.channel = channel;
	}

	/**
	 * Calls the channel's own release, which for the SE and SIM channels also closes the session
	 * and shuts down the SE service; release() below only closes a connected channel.
	 */
	@Override
	public void stop() {
		if (channel != null) {
			channel.release();
		}
	}

	/**
	 * Returns true whenever a channel is set, even if openChannel throws; that failure is only
	 * printed, so callers see it later when transmit fails.
	 */
	@Override
	public boolean open() {
		if (channel == null) {
			return false;
		}
		// Connects only when needed, which lets sendApdu call open() before every command.
		if (!channel.isConnected()) {
			try {
				channel.openChannel();
				Logger.info(logTag, "-------channel---------: connect");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return true;
	}
	/**
	 * Closes the connection but keeps the channel set, so a later open() calls openChannel on it
	 * again.
	 */
	@Override
	public void release() {
		if (channel != null) {
			if (channel.isConnected()) {
				channel.closeChannel();
				Logger.info(logTag, "-------channel---------: close");
			}
		}
	}

	/**
	 * 1.发送指令到SE中执行
	 * 2.返回SE执行后的数据，返回的数据包含SW状态位
	 *
	 * @param apdu 指令
	 */
	@Override
	public TsmReturnApdu sendApdu(String apdu) {
		// Returns null when no channel is set or the card returns no bytes, and ApduErrors.error()
		// when hex conversion, transmit or parsing throws.
		if (channel == null) {
			return null;
		}
		try {
			if (open()) {
				Logger.info(logTag, "Send: " + apdu);

				// Round-trip time in milliseconds is logged at debug level.
				long start = System.currentTimeMillis();
				byte[] rspData = channel.transmit(ApduHexUtils.HexCodec.hexToBytes(apdu));
				long end = System.currentTimeMillis();
				Logger.debug(logTag, "" + (end - start) + "");
				Logger.info(logTag, "Recv: " + ApduHexUtils.HexCodec.bytesToHex(rspData));
				if (rspData == null) {
					return null;
				}

				String resp = ApduHexUtils.HexCodec.bytesToHex(rspData);
				TsmReturnApdu ret = new TsmReturnApdu();
				ret.setResponseData(resp);
				// The status is the last two reply bytes, i.e. the last four hex digits; for a
				// reply ending 9000 the status is "9000" and the response data still holds the
				// whole string including those digits.
				ret.setStatus(resp.substring(resp.length() - 4));
				return ret;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return ApduErrors.error();
		}
		return null;
	}

	@Override
	public boolean isBusy() {
		// Busy means a connection is currently open on the channel.
		return channel != null && channel.isConnected();
	}

	@Override
	public void init2(Context context, Intent intent) throws UnknownServiceException {
		// Only stores the context; subclasses that need a channel create it in their override
		// after calling this.
		this.context = context;
	}

	protected abstract String getBusType();

	protected abstract String getTsmCode();

	/**
	 * Subclasses may override this to supply the select command that queryCard and readRecords
	 * send first.
	 */
	protected String getSelectApdu() {
		return EMPTY;
	}

	/**
	 * 解析交通卡的相关信息
	 */
	@Override
	public void queryCard(Callback2<TsmCard> callback) {
		// Calls onSuccess at most once, at the end, and only when no failure was flagged and a
		// card number was read; each failing step calls notifyFailure, so a caller can receive
		// several onFailure calls.
		final TsmCard card = new TsmCard();
		card.setBusType(getBusType());
		card.setSetsmCode(getTsmCode());
		// A read that reported a failure gives no success as well.
		final boolean[] failed = new boolean[1];

		TsmReturnApdu ret = sendApdu(getSelectApdu());
		// Status "9000" marks success, and every later step checks it the same way; a null reply
		// counts as failure.
		if (ret != null && ret.getStatus().equals("9000")) {
			parseCityCode(ret.getResponseData(), card);

			// 读卡号、启用日期及有效期
			ret = sendApdu(EMPTY);
			if (ret != null && ret.getStatus().equals("9000")) {
				// Fixed offsets in the hex reply: 19 digits of card number from index 21, then 8
				// digits of start date (40-47) and 8 of validity date (48-55).
				card.setCardNo(ret.getResponseData().substring(21,40));
				card.setStartDate(ret.getResponseData().substring(40,48));
				card.setValidityDate(ret.getResponseData().substring(48,56));
			} else {
				// This failure does not set failed; success is still withheld because the card
				// number stays empty.
				notifyFailure(callback, ret);
			}
			// 查询余额
			ret = sendApdu(EMPTY);
			if (ret != null && ret.getStatus().equals("9000")) {
				DecimalFormat df = new DecimalFormat("0.00");
				// The first four bytes are the balance in cents as hex; e.g. 000003E8 is 1000,
				// formatted as "10.00".
				String amount = df.format(Long
						.valueOf(ret.getResponseData().substring(0, 8), 16).intValue() / 100.0);
				card.setBalance(amount);

				// Runs synchronously inside readRecords, so by the time readRecords returns, the
				// records are set or failed is marked, before the success check below.
				Callback2<ArrayList<CardRecord>> callback2 = new Callback2<ArrayList<CardRecord>>() {

					@Override
					public void onSuccess(ArrayList<CardRecord> result) {
						card.setCardRecords(result);
					}

					@Override
					public void onFailure(String code, String message) {
						TsmReturnApdu ret = new TsmReturnApdu();
						ret.setStatus(code);
						ret.setResponseData(message);
						// Written from inside the anonymous class, which is why failed is a
						// one-element array and not a plain local boolean.
						failed[0] = true;
						notifyFailure(callback, ret);
					}

				};
				readRecords(callback2);

			} else {
				failed[0] = true;
				notifyFailure(callback, ret);
			}
		} else {
			notifyFailure(callback, ret);
		}

		if (callback != null && !failed[0] && !TextUtils.isEmpty(card.getCardNo())) {
			callback.onSuccess(card);
		}

	}

	/**
	 * 查询交易记录
	 */
	private void readRecords(Callback2<ArrayList<CardRecord>> callback) {
		// Selects again, then reads at most ten records with one command each, stopping early at
		// the first record whose date-time field is zero, which ends the log.
		int repeats = 10;
		final ArrayList<CardRecord> cardRecords = new ArrayList<CardRecord>();

		TsmReturnApdu ret = sendApdu(getSelectApdu());
		DecimalFormat df = new DecimalFormat("0.00");
		if (ret == null || !ret.getStatus().equals("9000")) {
			notifyFailure(callback, ret);
			return;
		}

		for (int i = 1; i <= repeats; i++) {

			String countHex = (i == repeats) ? ""
					: String.format("", i);

			ret = sendApdu(EMPTY + countHex + "");
			if (ret == null || !ret.getStatus().equals("9000")) {
				// a failed record read is reported, the remaining records are still read
				notifyFailure(callback, ret);
				continue;
			}

			// Hex digits 32-45 hold a 14-digit date-time, parsed as a decimal number; a value of
			// zero ends the read and reports the records gathered so far.
			String dateTime = ret.getResponseData().substring(32, 46);
			if (Long.parseLong(dateTime) == 0) {
				if (callback != null) {
					callback.onSuccess(cardRecords);
				}
				return;
			}

			CardRecord record = new CardRecord();
			record.setDateTime(dateTime);
			// Amount is hex digits 10-17 in cents, e.g. 00000064 is 100, stored as "1.00"; digits
			// 18-19 are kept as the card type.
			record.setAmount(df.format(
					Long.valueOf(ret.getResponseData().substring(10, 18), 16).doubleValue() / 100));
			record.setCardType(ret.getResponseData().substring(18, 20));
			Logger.debug("++++++++++++++++++  dateTime:" + record.getDateTime() + ",amount:" + record.getAmount() + ",cardType:" + record.getCardType());
			cardRecords.add(record);
		}

		if (callback != null) {
			callback.onSuccess(cardRecords);
		}
	}

	@Override
	public Context getContext() {
		return context;
	}

	/**
	 * Passes the status and response data to onFailure, or code "0000" with an empty message when
	 * there is no reply at all, e.g. no channel set or no bytes returned.
	 */
	protected void notifyFailure(Callback2 callback, TsmReturnApdu result) {
		if (callback == null) {
			return;
		}
		if (result != null) {
			callback.onFailure(result.getStatus(), result.getResponseData());
		} else {
			callback.onFailure("0000", "");
		}
	}

	/**
	 * Finds a marker in the select reply (with a fallback marker), skips 6 hex digits from its
	 * start and takes the next 8 as the city code to look up in NfcCity; the reply must reach at
	 * least 66 digits past the marker or substring throws.
	 */
	private void parseCityCode(String responseData, TsmCard card) {
		int loc = responseData.indexOf("");
		if (loc == -1) {
			loc = responseData.indexOf("");
		}
		String cityCodeHex = responseData.substring(loc + 6, loc + 66).substring(0, 8);
		card.setCityCode(NfcCity.findByCode(cityCodeHex).getCityCode());
	}

	/**
	 * Sends the commands in order: a null list gives an empty result, a reply with status "error"
	 * makes the whole call return null, null or empty replies are skipped, and the first reply
	 * whose status fails that command's regex is kept and ends the loop.
	 */
	@Override
	public List<TsmReturnApdu> sendApdus(List<ApduMode> apduModes) {
		List<TsmReturnApdu> results = new ArrayList<TsmReturnApdu>();
		if (apduModes == null) {
			return results;
		}

		for (ApduMode mode : apduModes) {
			TsmReturnApdu result = sendApdu(mode.getApdu());
			if (result != null && result.getStatus().equals("error")) {
				return null;
			}
			if (result == null || result.getResponseData().equals(EMPTY)) {
				continue;
			}
			results.add(result);
			if (!result.getStatus().matches(mode.getExpStatusRegEx())) {
				break;
			}
		}
		return results;
	}
}
