/*
 * Builds the JSON request strings for card operations. Each public builder creates a typed ReqInfo
 * envelope and fills its common header through getBaseData from the static values in
 * CardDataCommon. It then wraps its own arguments in the matching business request object and
 * serializes the whole envelope with Gson. Several builders first pass one argument, such as pin,
 * T1, T1b or key, through DataChange.nanJingAesDec, so that field goes out as its lowercase hex
 * result. Every call also regenerates CardDataCommon.randomCode.
 */
package com.zenritec.njcard.sdk.utils;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.zenritec.njcard.sdk.carddata.CardDataCommon;
import com.zenritec.njcard.sdk.request.BlendBusiReqInfo;
import com.zenritec.njcard.sdk.request.CardCheckBusiReqInfo;
import com.zenritec.njcard.sdk.request.CardInfoBusiReqInfo;
import com.zenritec.njcard.sdk.request.CardStatusBusiReqInfo;
import com.zenritec.njcard.sdk.request.CashWithdrawCpuBusiReqInfo;
import com.zenritec.njcard.sdk.request.CashWithdrawDesfireBusiReqInfo;
import com.zenritec.njcard.sdk.request.ConsumeKeyBusiReqInfo;
import com.zenritec.njcard.sdk.request.CpuMac2BusiReqInfo;
import com.zenritec.njcard.sdk.request.DesfireRechargeBusiReqInfo;
import com.zenritec.njcard.sdk.request.FlushesBusiReqInfo;
import com.zenritec.njcard.sdk.request.GetWriteMacBusiReqInfo;
import com.zenritec.njcard.sdk.request.KeyApplyBusiReqInfo;
import com.zenritec.njcard.sdk.request.ReqInfo;

import java.text.SimpleDateFormat;
import java.security.SecureRandom;
import java.util.Date;

/**
 * The lint warning concerns the SimpleDateFormat in getBaseData, which formats with the device's
 * default locale and time zone.
 */
@SuppressLint("SimpleDateFormat")
public class AppJsonUtil {
	
	/**
	 * One shared SecureRandom, created when the class loads, supplies the two trailing digits of
	 * every randomCode.
	 */
	private static final SecureRandom RANDOM = new SecureRandom();
	
	/**
	 * Copies the header fields from CardDataCommon into req and generates a fresh randomCode; each
	 * builder calls it before setting the business body and serializing.
	 */
	private static void getBaseData(ReqInfo req)
	{
		req.setVersion(CardDataCommon.version);
		req.setBusiNum(CardDataCommon.busiNum);
		req.setCheckCode(CardDataCommon.checkCode);
		req.setSystemNum(CardDataCommon.systemNum);
		req.setPsgnCode(CardDataCommon.psgnCode);
		req.setAliasCode(CardDataCommon.aliasCode);
		req.setCityCode(CardDataCommon.cityCode);
		req.setDeviceUnicode(CardDataCommon.deviceUnicode);		
		// The pattern gives 14 digits; a new formatter per call means no SimpleDateFormat instance
		// is shared between threads.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		String todaysDate = sdf.format(new Date());
		// Each nextInt(10) gives 0-9, and the leading empty string makes them text, so 3 and 7
		// give "37" rather than 10.
		String n = "" + RANDOM.nextInt(10) + RANDOM.nextInt(10);
		// 14 timestamp digits plus 2 random ones give a 16-character code, stored back into
		// CardDataCommon so later readers of that field see this request's value; two requests
		// built in the same second differ only in those two digits.
		CardDataCommon.randomCode = todaysDate + n;
		req.setRandomCode(CardDataCommon.randomCode);
		req.setCardType(CardDataCommon.cardType);
	}

	public static String getBlendReqInfo(int type,String pin,String iCSNum)
	{
		ReqInfo<BlendBusiReqInfo> reqInfo=new ReqInfo<BlendBusiReqInfo>();
		getBaseData(reqInfo);
		BlendBusiReqInfo busInfo=new BlendBusiReqInfo(type,DataChange.nanJingAesDec(pin),iCSNum);
		reqInfo.setBusiness(busInfo);

		// Gson with default settings leaves null fields out of the output.
		Gson gson = new Gson();

		return gson.toJson(reqInfo);
	}

	/**
	 * The pin goes through nanJingAesDec, which throws NullPointerException at getBytes if pin is
	 * null.
	 */
	public static String getCardInfoCheckReqInfo(int type,String pin)
	{
		ReqInfo<CardCheckBusiReqInfo> reqInfo=new ReqInfo<CardCheckBusiReqInfo>();
		getBaseData(reqInfo);
		CardCheckBusiReqInfo busInfo=new CardCheckBusiReqInfo(type,DataChange.nanJingAesDec(pin));
		reqInfo.setBusiness(busInfo);

		Gson gson = new Gson();

		return gson.toJson(reqInfo);
	}

	public static String getCardInfoReqInfo(int type,String pin)
	{
		ReqInfo<CardInfoBusiReqInfo> reqInfo=new ReqInfo<CardInfoBusiReqInfo>();
		getBaseData(reqInfo);
		CardInfoBusiReqInfo busInfo=new CardInfoBusiReqInfo(type,DataChange.nanJingAesDec(pin));
		reqInfo.setBusiness(busInfo);

		Gson gson = new Gson();

		return gson.toJson(reqInfo);
	}
	/**
	 * The business object is built from type alone, so nothing here passes through nanJingAesDec.
	 */
	public static String getCardStatusReqInfo(int type)
	{
		ReqInfo<CardStatusBusiReqInfo> reqInfo=new ReqInfo<CardStatusBusiReqInfo>();
		getBaseData(reqInfo);
		CardStatusBusiReqInfo busInfo=new CardStatusBusiReqInfo(type);
		reqInfo.setBusiness(busInfo);

		Gson gson = new Gson();

		return gson.toJson(reqInfo);
	}

	public static String getCashWithdrawCpuReqInfo(int type,String iCSNum,String rechargeCount,String tag,String T1)
	{
		ReqInfo<CashWithdrawCpuBusiReqInfo> reqInfo=new ReqInfo<CashWithdrawCpuBusiReqInfo>();
		getBaseData(reqInfo);
		CashWithdrawCpuBusiReqInfo busInfo=new CashWithdrawCpuBusiReqInfo(type,iCSNum,rechargeCount,tag,DataChange.nanJingAesDec(T1));
		reqInfo.setBusiness(busInfo);

		Gson gson = new Gson();

		return gson.toJson(reqInfo);
	}

	/**
	 * Only T1 goes through nanJingAesDec; the six other strings reach the constructor unchanged
	 * and in parameter order, so reordering parameters here must be matched there.
	 */
	public static String getCashWithdrawDesfireReqInfo(int type,String curTotalTimesTag,String curLeftAmount,String rechargeCount,String tag,String T2,String MT,String T1)
	{
		ReqInfo<CashWithdrawDesfireBusiReqInfo> reqInfo=new ReqInfo<CashWithdrawDesfireBusiReqInfo>();
		getBaseData(reqInfo);
		CashWithdrawDesfireBusiReqInfo busInfo=new CashWithdrawDesfireBusiReqInfo(type,curTotalTimesTag,curLeftAmount,rechargeCount,tag,T2,MT,DataChange.nanJingAesDec(T1));
		reqInfo.setBusiness(busInfo);

		Gson gson = new Gson();

		return gson.toJson(reqInfo);
	}
	/**
	 * key goes out exactly as passed, unlike getWriteMacReqInfo, where key goes through
	 * nanJingAesDec.
	 */
	public static String getConsumeKeyReqInfo(int type,String curTimesTag,String curTotalAmount,String key)
	{
		ReqInfo<ConsumeKeyBusiReqInfo> reqInfo=new ReqInfo<ConsumeKeyBusiReqInfo>();
		getBaseData(reqInfo);
		ConsumeKeyBusiReqInfo busInfo=new ConsumeKeyBusiReqInfo(type,curTimesTag,curTotalAmount,key);
		reqInfo.setBusiness(busInfo);

		Gson gson = new Gson();

		return gson.toJson(reqInfo);
	}

	public static String getCpuMac2ReqInfo(int type,String T2,String Mt,String T1a,String T1b,String T1)
	{
		ReqInfo<CpuMac2BusiReqInfo> reqInfo=new ReqInfo<CpuMac2BusiReqInfo>();
		getBaseData(reqInfo);
		CpuMac2BusiReqInfo busInfo=new CpuMac2BusiReqInfo(type,T2,Mt,T1a,T1b,DataChange.nanJingAesDec(T1));
		reqInfo.setBusiness(busInfo);

		Gson gson = new Gson();

		return gson.toJson(reqInfo);
	}
	/**
	 * Here T1b goes through nanJingAesDec while T1a is copied unchanged; in getCpuMac2ReqInfo both
	 * are copied unchanged and only T1 is transformed.
	 */
	public static String getDesfireRechargeKeyReqInfo(int type,String MT,String rechargeSerial,String T2,String tag,String T1a,String T1b)
	{
		ReqInfo<DesfireRechargeBusiReqInfo> reqInfo=new ReqInfo<DesfireRechargeBusiReqInfo>();
		getBaseData(reqInfo);
		DesfireRechargeBusiReqInfo busInfo=new DesfireRechargeBusiReqInfo(type,MT,rechargeSerial,T2,tag,T1a,DataChange.nanJingAesDec(T1b));
		reqInfo.setBusiness(busInfo);

		Gson gson = new Gson();

		return gson.toJson(reqInfo);
	}
	/**
	 * Only pin is transformed; the version and packet-size strings are passed through with no
	 * parsing or range check.
	 */
	public static String getFlushesReqInfo(int type,String pin,String reqVersionType,String reqVersionNum,String reqFilePacketSize)
	{
		ReqInfo<FlushesBusiReqInfo> reqInfo=new ReqInfo<FlushesBusiReqInfo>();
		getBaseData(reqInfo);
		FlushesBusiReqInfo busInfo=new FlushesBusiReqInfo(type,DataChange.nanJingAesDec(pin),reqVersionType,reqVersionNum,reqFilePacketSize);
		reqInfo.setBusiness(busInfo);

		Gson gson = new Gson();

		return gson.toJson(reqInfo);
	}
	/**
	 * All four string arguments are copied unchanged; no nanJingAesDec step runs for this request.
	 */
	public static String getKeyApplyReqInfo(int type,String cPUCardNumber,String keyApplyTimesTag,String cardAccess,String ksam)
	{
		ReqInfo<KeyApplyBusiReqInfo> reqInfo=new ReqInfo<KeyApplyBusiReqInfo>();
		getBaseData(reqInfo);
		KeyApplyBusiReqInfo busInfo=new KeyApplyBusiReqInfo(type,cPUCardNumber,keyApplyTimesTag,cardAccess,ksam);
		reqInfo.setBusiness(busInfo);

		Gson gson = new Gson();

		return gson.toJson(reqInfo);
	}
	public static String getWriteMacReqInfo(int type,String keyApplyTimesTag ,String key)
	{
		ReqInfo<GetWriteMacBusiReqInfo> reqInfo=new ReqInfo<GetWriteMacBusiReqInfo>();
		getBaseData(reqInfo);
		GetWriteMacBusiReqInfo busInfo=new GetWriteMacBusiReqInfo(type,keyApplyTimesTag,DataChange.nanJingAesDec(key));
		reqInfo.setBusiness(busInfo);

		Gson gson = new Gson();

		return gson.toJson(reqInfo);
	}
}
