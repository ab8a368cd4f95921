/*
 * Process-wide mutable settings shared by the SDK classes. They hold the request URL used by
 * HttpHelper, the Bluetooth or NFC mode, device and DESFire flags read by CardOperator, and timing
 * fields that each measured call overwrites.
 */
package com.zenritec.njcard.sdk;

import com.njssmk.blesevice.DeviceInfo;
import com.njssmk.blesevice.IBluetoothInterfaceService;

public class Config
{
	public static String REQUEST_URL = "http://203.0.113.10:17043/apkp/cardserver/applicationBusiness.action";
	public static Boolean bluetoothFlag = false;
	public static DeviceInfo deviceInfo;
	public static IBluetoothInterfaceService bluetoothService;
	public static Boolean blueOpenFlag = false;
	public static int desfireOldFlag = 0;
	public static int TestCardFlushes = 0;
	public static int TestGrayTarns = 0;
	public static long startTime;
	public static long endTime;
	public static long startTime_Total;
	public static long endTime_Total;
	public static long startTime_open;
	public static long endTime_open;
}
