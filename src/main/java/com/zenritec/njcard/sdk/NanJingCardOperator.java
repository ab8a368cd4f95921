/*
 * Front end for reading and changing a city card over NFC or a Bluetooth reader. init stores the
 * device codes and a 12-character device id in static CardDataCommon fields and picks the
 * transport in Config.bluetoothFlag; the Bluetooth path also needs scanBluetooth before
 * connectBluetoothDevice. readCardInfo, recharge and checkCardInfo build a NanJingCardReader from
 * the intent and poll the card, while getCardStatus, requestNumberBalance and the quick getters
 * reuse that reader, so one of those three must run first. Each async method stores the caller's
 * callback in operatorCallback and forwards the reader's result through an inner callback that
 * reads this field, so a later call redirects the result of an earlier pending one.
 */
package com.zenritec.njcard.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenritec.njcard.sdk.carddata.CardDataCommon;
import com.zenritec.njcard.sdk.enums.EnumDeviceType;
import com.zenritec.njcard.sdk.utils.AppUtil;
import com.zenritec.njcard.sdk.utils.LogUtil;
import com.njssmk.blesevice.DeviceInfo;
import com.njssmk.blesevice.IBluetoothInterfaceService;

import java.util.List;

public class NanJingCardOperator extends Activity {

	protected static final String TAG = "NanJingCardOperator";
	Context mContext;
	Intent mIntent;
	/**
	 * Reader for the last polled card; it stays null until readCardInfo, recharge or checkCardInfo
	 * assigns it.
	 */
	NanJingCardReader reader;
	private NanJingCardCallback operatorCallback;

	private static NanJingCardOperator sInstance;
	private static Object sLock = new Object();
	
	/**
	 * Lazily creates and returns the single shared instance, so all callers share its reader and
	 * callback state.
	 */
	public static synchronized NanJingCardOperator getInstance() {
		if (sInstance == null) {
			synchronized (sLock) {
				if (sInstance == null) {
					sInstance = new NanJingCardOperator();
				}
			}
		}

		return sInstance;
	}

	/**
	 * NFC（蓝牙设备均可）初始化
	 * @param context			初始化参数需要 上下文
	 * @param busiNum （设备编码）
	 * @param checkCode （设备校验码）
	 * @param systemNum（系统编码）
	 * @param type 				设备类型
	 * 
	 * */
	public void init(Context context, String busiNum, String checkCode, String systemNum, EnumDeviceType type) {
		this.mContext = context;
		// Any type other than DEVICE_TYPE_BLUETOOTH selects NFC; readCardInfo later checks this
		// flag to decide whether a null intent is acceptable.
		if(type == EnumDeviceType.DEVICE_TYPE_BLUETOOTH){
			//蓝牙设备
			Config.bluetoothFlag = true;
		}else{
			//NFC设备
			Config.bluetoothFlag = false;
		}
		CardDataCommon.busiNum = busiNum;
		CardDataCommon.checkCode = checkCode;
		CardDataCommon.systemNum = systemNum;
		// The device id is forced to exactly 12 characters: a 15-character value such as
		// 123456789012345 keeps its first 12 (123456789012), a 5-character value such as 12345
		// gets 7 leading zeros (000000012345), and null becomes 12 zeros.
		CardDataCommon.deviceUnicode = AppUtil.getImei(mContext);
		if (CardDataCommon.deviceUnicode == null) {
			CardDataCommon.deviceUnicode = "000000000000";
		} else {
			if (CardDataCommon.deviceUnicode.length() > 12) {
				CardDataCommon.deviceUnicode = CardDataCommon.deviceUnicode
						.substring(0, 12);
			}
			if (CardDataCommon.deviceUnicode.length() < 12) {
				CardDataCommon.deviceUnicode = "000000000000".substring(0,
						12 - CardDataCommon.deviceUnicode.length())
						+ CardDataCommon.deviceUnicode;
			}
		}
		LogUtil.e(TAG, "init~初始化完成！");
	}

	/**
	 * 搜索NFC/蓝牙（蓝牙才有）
	 * @param service 仅蓝牙设备时传入蓝牙服务，NFC设备传入null
	 * @return DeviceInfo 返回搜索到的蓝牙信息
	 * */
	public List<DeviceInfo> scanBluetooth(IBluetoothInterfaceService service) {
		List<DeviceInfo> list = null;
		try {
			// The service is kept in Config so that connectBluetoothDevice and
			// disconnectBluetoothDevice can use it later; with a null service the call throws, the
			// exception is caught, and null is returned.
			Config.bluetoothService = service;
			list = Config.bluetoothService.getDeviceInfoList();
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtil.d(TAG, "list.size():" + (list == null ? 0 : list.size()));
		return list;
	}

	/**
	 * 蓝牙连接 （仅蓝牙设备使用）
	 * @param deviceinfo 选擇的蓝牙设备
	 * @return int 连接结果，-1 程序错误
	 * */
	public int connectBluetoothDevice(DeviceInfo deviceinfo) {
		// Stays -1 when the service call throws, for example when scanBluetooth has not yet stored
		// a service; otherwise the service's own result is returned.
		int result = -1;
		try {
			result = Config.bluetoothService
					.connectBluetoothDevice(deviceinfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 蓝牙关闭 (仅蓝牙设备使用)
	 * */
	public void disconnectBluetoothDevice() {
		try {
			Config.bluetoothService.disconnectBluetoothDevice();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读取卡信息，NFC设备需要调用onNewIntent方法中，intent对象调用此方法，蓝牙设备传null即可
	 * @param intent NFC触发功能耗材
	 * @param callback 卡片信息回调	
	 * 
	 * */
	public void readCardInfo(Intent intent,
			NanJingCardCallback callback) {
		operatorCallback = callback;
		try {
			// A new reader is built only for an NFC intent or in Bluetooth mode. With a null
			// intent in NFC mode, the reader from the previous call is reused as it is, and if
			// there is none, the resulting exception is only printed and no callback runs.
			if(intent!=null||Config.bluetoothFlag){
				mIntent=intent;
				reader = new NanJingCardReader(mIntent);
				// A polling failure reports code -1 and returns before any read starts.
				if (!reader.NanJingCardPolling()) {
					operatorCallback.onFail(-1, 
							new Exception("未知卡类型，请重新寻卡"));
					return;
				}
			}
			LogUtil.d(TAG, "NanJingCardReader OK");
			reader.readCardInfo(new NanJingCardCallback() {
				@Override
				public void onSuccess(String info) {
					LogUtil.d(TAG, "== success");
					operatorCallback.onSuccess(info);
				}

				@Override
				public void onFail(int errorCode, Exception e) {
					LogUtil.d(TAG, "== fail:" + e.getMessage());
					operatorCallback.onFail(errorCode, e);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 充值
	 * @param intent NFC触发功能耗材
	 * @param password 卡密码
	 * @param money 金额
	 * @param orderNum 订单号
	 * @param terminalid 备用
	 * @param cardnumber 券码
	 * @param callback 卡片信息回调
	 * */
	public void recharge(Intent intent, String money,
			String password,String terminalid,String cardnumber,String orderNum, NanJingCardCallback callback) {
		operatorCallback = callback;
		try {
			// Unlike readCardInfo, this always builds a new reader, even for a null intent.
			reader = new NanJingCardReader(intent);
			if (!reader.NanJingCardPolling()) {
				operatorCallback.onFail(-1, 
						new Exception("未知卡类型，请重新寻卡"));
				return;
			}
			reader.recharge(money, password,terminalid,cardnumber,orderNum, new NanJingCardCallback() {
				@Override
				public void onSuccess(String info) {
					LogUtil.d(TAG, "==recharge success");
					// The card channel is closed before the result is passed on, on success and on
					// failure alike.
					reader.closeChannel();
					operatorCallback.onSuccess(info);
				}

				@Override
				public void onFail(int errorCode, Exception e) {
					LogUtil.d(TAG, "==recharge fail");
					reader.closeChannel();
					operatorCallback.onFail(errorCode, e);
				}
			});
		} catch (Exception e) {
			// Any exception while building the reader, polling or starting the recharge reaches
			// the callback as code -99.
			e.printStackTrace();
			operatorCallback.onFail(-99, 
					new Exception("未知卡类型，请重新寻卡"));
		}

	}

	/**
	 * 获取卡状态
	 * @param callback 卡状态信息回调
	 * 
	 * */
	public void getCardStatus(
			NanJingCardCallback callback) {
		operatorCallback = callback;
		try {
			// Uses the reader from the last polling call, and no new polling happens here.
			reader.getCardStatus(new NanJingCardCallback() {
				@Override
				public void onSuccess(String info) {
					LogUtil.d(TAG, "getCardStatus== success");
					operatorCallback.onSuccess(info);
				}

				@Override
				public void onFail(int errorCode, Exception e) {
					LogUtil.d(TAG, "getCardStatus== fail");
					operatorCallback.onFail(errorCode, e);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取卡余额
	 * @param callback 获取卡余额信息回调
	 * */
	public void requestNumberBalance(
			NanJingCardCallback callback) {
		operatorCallback = callback;
		try {
			// Reads the balance through the same stored reader as getCardStatus; exceptions thrown
			// here are only printed.
			reader.getBalance(new NanJingCardCallback() {
				@Override
				public void onSuccess(String info) {
					LogUtil.d(TAG, "== success");
					operatorCallback.onSuccess(info);
				}

				@Override
				public void onFail(int errorCode, Exception e) {
					LogUtil.d(TAG, "== fail:" + e.getMessage());
					operatorCallback.onFail(errorCode, e);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取卡余额，快速调用
	 * @return NumberBalanceInfo 卡信息
	 * */
	public NumberBalanceInfo getCardNumberBalance(){
		// Built synchronously from the current reader's getCardBalance and getCardNumber, without
		// a callback.
		NumberBalanceInfo result = new NumberBalanceInfo();
		result.setBalance(reader.getCardBalance());
		result.setCardNumber(reader.getCardNumber());
		return result;
	}

	/**
	 * 锁卡
	 * @param intent NFC触发功能耗材
	 * @param info 锁卡时需要的信息
	 * @param callback 锁卡回调信息
	 * */
	public void checkCardInfo(Intent intent,
			String info, NanJingCardCallback callback) {
		operatorCallback = callback;
		mIntent = intent;
		try {
			// Same polling step as readCardInfo, but it always uses a new reader from the given
			// intent; info is passed to the reader unchanged.
			reader = new NanJingCardReader(mIntent);
			if (!reader.NanJingCardPolling()) {
				operatorCallback.onFail(-1, 
						new Exception("未知卡类型，请重新寻卡"));
				return;
			}
			LogUtil.d(TAG, "NanJingCardReader OK");
			reader.checkCardInfo(info, new NanJingCardCallback() {
				@Override
				public void onSuccess(String info) {
					LogUtil.d(TAG, "== success");
					operatorCallback.onSuccess(info);
				}

				@Override
				public void onFail(int errorCode, Exception e) {
					LogUtil.d(TAG, "== fail:" + e.getMessage());
					operatorCallback.onFail(errorCode, e);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取卡号，快速调用方法，通过读卡信息获取卡对象获取
	 * @return String 卡号
	 * */
	public String getCardNumber(){
		// This getter and the ones below delegate straight to the reader, so they need an earlier
		// polling call to have set it.
		return reader.getCardNumber();
	}
	
	/**
	 * 获取卡市民卡有限期，快速调用方法，通过读卡信息获取卡对象获取
	 * @return String 有效期
	 * */
	public String getCardValidDate(){
		return reader.getCardValidDate();
	}
	/**
	 * 获取市民卡平台城市码，快速调用方法，通过读卡信息获取卡对象获取
	 * @return String 市民卡平台城市码
	 * */
	public String getCityCode(){
		return reader.getCityCode();
	}
	
	/**
	 * 获取卡交易记录
	 * @return RecordsInfo 交易记录
	 * */
	public RecordsInfo getRecordInfo(){
		return reader.getRecordsInfos();
	}
}
