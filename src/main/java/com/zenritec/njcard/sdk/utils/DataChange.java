/*
 * Static helpers that convert between hex strings, byte arrays and text, plus triple-DES block
 * operations, XOR check codes, a byte-reversed hex form of ints and the nanJing wrappers around
 * CryptographicUtil. The helpers chain: nanJingAesDec ends with bytesToHexString, nanJingAesEnc
 * starts with HexStringToByteArray, ascii2String relies on hexString2Ba and char2Byte, and
 * getCheckCode and string2Ascii rely on ba2HexString. The hex decoders differ in length, case and
 * null handling, so switching between them changes results.
 */
package com.zenritec.njcard.sdk.utils;

import android.annotation.SuppressLint;

import com.laser.algorithm.CryptographicUtil;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DataChange {

	/**
	 * Uppercase table indexed by a nibble 0-15, so ba2HexString always emits uppercase digits.
	 */
	private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

	/**
	 * 16进制转成字节数组
	 * 
	 * @param hexString
	 * @return byte[]
	 */
	public static byte[] HexStringToByteArray(String hexString) {
		// Expects an even length: an odd one makes charAt(i + 1) throw
		// StringIndexOutOfBoundsException on the last pair. Character.digit accepts either case,
		// so "1aFF" gives {0x1A, (byte)0xFF}.
		int len = hexString.length();
		byte[] bytes = new byte[len / 2];
		for (int i = 0; i < len; i = i + 2) {
			// 两位一组，表示一个字节,把这样表示的16进制字符串，还原成一个字节
			bytes[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4) + Character.digit(hexString.charAt(i + 1), 16));
		}
		return bytes;
	}

	/**
	 * Decodes the hex bytes with the platform default charset, so "4142" gives "AB", reversing
	 * string2Ascii for ASCII text.
	 */
	public static final String ascii2String(String Ascii) {
		return new String(hexString2Ba(Ascii));
	}

	public static final String ba2HexString(byte[] ba) {
		return ba2HexString(ba, 0, ba.length);
	}

	/**
	 * j advances two chars for each byte i; masking after >>> 4 drops the sign extension, so
	 * {0x0F, (byte)0xA0} gives "0FA0".
	 */
	public static final String ba2HexString(byte[] b, int offset, int len) {
		char[] ca = new char[len << 1];
		int i = 0;
		for (int j = 0; i < len; ) {
			byte b1 = b[(i + offset)];
			int k = j + 1;
			ca[j] = HEX_DIGITS[(b1 >>> 4 & 0xF)];
			ca[(k++)] = HEX_DIGITS[(b1 & 0xF)];
			j = k;
			++i;
		}

		return new String(ca);
	}
	/**
	 * Unlike ba2HexString, returns null for a null or empty array and emits lowercase, since
	 * Character.forDigit does: {(byte)0xAB} gives "ab".
	 */
	public static String bytesToHexString(byte[] src)
	{
		StringBuilder stringBuilder = new StringBuilder("");
		if (src == null || src.length <= 0)
		{
			return null;
		}
		char[] buffer = new char[2];
		for (int i = 0; i < src.length; i++)
		{
			buffer[0] = Character.forDigit((src[i] >>> 4) & 0x0F, 16);
			buffer[1] = Character.forDigit(src[i] & 0x0F, 16);
			stringBuilder.append(buffer);
		}
		return stringBuilder.toString();
	}
	/**
	 * Only 0-9, A-F and a-f are accepted; anything else throws IllegalArgumentException out of
	 * hexString2Ba.
	 */
	private static byte char2Byte(char c) {
		if ((c >= '0') && (c <= '9'))
			return (byte) (c - '0');
		if ((c >= 'A') && (c <= 'F'))
			return (byte) (c - 'A' + 10);
		if ((c >= 'a') && (c <= 'f'))
			return (byte) (c - 'a' + 10);
		throw new IllegalArgumentException("Invalid hexadecimal digit: " + c);
	}
	/**
	 * DESede/CBC/NoPadding needs a key of at least 24 bytes for DESedeKeySpec, an 8-byte iv and
	 * data in whole 8-byte blocks; any failure is rethrown wrapped in a plain Exception.
	 */
	public static byte[] des3DecodeCBC(byte[] key, byte[] iv, byte[] data) throws Exception {
		try {

			DESedeKeySpec spec = new DESedeKeySpec(key);
			SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("desede");
			SecretKey deskey = keyfactory.generateSecret(spec);

			Cipher cipher = Cipher.getInstance("desede/CBC/NoPadding");

			IvParameterSpec ips = new IvParameterSpec(iv);

			cipher.init(Cipher.DECRYPT_MODE, deskey, ips);

			return cipher.doFinal(data);
		} catch (java.lang.Exception e) {
			throw new Exception(e);
		}
	}

	/**
	 * Each 8-byte block is decrypted on its own under the same key and length rules, with errors
	 * wrapped as in des3DecodeCBC.
	 */
	public static byte[] des3DecodeECB(byte[] key, byte[] iv, byte[] data) throws Exception {
		try {
			DESedeKeySpec spec = new DESedeKeySpec(key);
			SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("desede");

			SecretKey deskey = keyfactory.generateSecret(spec);

			Cipher cipher = Cipher.getInstance("desede/ECB/NoPadding");
			IvParameterSpec ips = new IvParameterSpec(iv);
			cipher.init(Cipher.DECRYPT_MODE, deskey);

			return cipher.doFinal(data);
		} catch (java.lang.Exception e) {
			throw new Exception(e);
		}
	}

	/**
	 * Same key, iv and block-length rules as des3DecodeCBC, but exceptions propagate unwrapped.
	 */
	@SuppressLint("TrulyRandom")
	public static byte[] des3EncodeCBC(byte[] key, byte[] iv, byte[] data) throws Exception {
		DESedeKeySpec spec = new DESedeKeySpec(key);
		SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("desede");
		SecretKey deskey = keyfactory.generateSecret(spec);

		Cipher cipher = Cipher.getInstance("desede/CBC/NoPadding");
		IvParameterSpec ips = new IvParameterSpec(iv);
		cipher.init(Cipher.ENCRYPT_MODE, deskey, ips);
		return cipher.doFinal(data);
	}

	/**
	 * Blocks are enciphered independently, so equal 8-byte input blocks give equal output blocks;
	 * exceptions propagate unwrapped.
	 */
	public static byte[] des3EncodeECB(byte[] key, byte[] iv, byte[] data) throws Exception {
		DESedeKeySpec spec = new DESedeKeySpec(key);
		SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("desede");
		SecretKey deskey = keyfactory.generateSecret(spec);

		Cipher cipher = Cipher.getInstance("desede/ECB/NoPadding");

		IvParameterSpec ips = new IvParameterSpec(iv);

		cipher.init(Cipher.ENCRYPT_MODE, deskey);
		return cipher.doFinal(data);
	}

	/**
	 * 获得校验码
	 * 
	 * @param inString
	 * @return
	 */
	public static String getCheckCode(String inString) {
		// XORs every byte, XORs that with 0x33, hex-encodes it behind a 0x55 byte and keeps the
		// last two chars: "0102" gives 0x03, then 0x30, then "5530", so "30". An empty string
		// throws at inPut[0].
		byte inPut[] = HexStringToByteArray(inString);
		byte InPutXor = inPut[0];
		int i = 1;
		while (i < (inString.length() / 2)) {
			InPutXor = (byte) (InPutXor ^ inPut[i]);
			i = i + 1;
		}

		byte out[] = { 0x55, (byte) (InPutXor ^ (byte) 0x33) };
		String checkCode = ba2HexString(out).substring(2);
		return checkCode;
	}
	/**
	 * Null or empty input gives null; an odd length takes the first char alone as ba[0], so "ABC"
	 * gives {0x0A, (byte)0xBC}.
	 */
	public static final byte[] hexString2Ba(String Hex) 
	{
		if(Hex == null || Hex.length() == 0)
		{
			return null;
		}
		int nLen = Hex.length();
		byte[] ba = new byte[(nLen + 1) / 2];
		int i = 0, j;
		if (nLen % 2 == 1) {
			ba[0] = char2Byte(Hex.charAt(0));
			i = 1;
			j = 1;
		} else
			j = 0;

		while (i < nLen) {
			int k = i + 1;
			ba[j] = (byte) (char2Byte(Hex.charAt(i)) << 4);
			ba[j] = (byte) (ba[j] | char2Byte(Hex.charAt(k)));
			j++;
			i = k + 1;
		}

		return ba;
	}
	/**
	 * Encodes s as GBK, passes it to decOrEncByAes with mode 0 and hex-encodes the output in
	 * lowercase; if GBK is unsupported, b stays null and null is returned. The result is logged
	 * while LogUtil.isDebug is true.
	 */
	public static String nanJingAesDec(String s){
		byte[] b=null;
		CryptographicUtil cryptographicUtil = new CryptographicUtil();
		try {
			b=cryptographicUtil.decOrEncByAes(s.getBytes("GBK"),0);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String sResult = bytesToHexString(b);
		LogUtil.d("nanJingAesDec测试的密文:" + sResult);
		return sResult;
	}
	/**
	 * Reverse path of nanJingAesDec: even-length hex is decoded, passed with mode 1, and the
	 * returned bytes are read as GBK text.
	 */
	public static String nanJingAesEnc(String s){
		byte[] b=HexStringToByteArray(s);
		LogUtil.d("nanJingAesEnc测试的密文:" + s);
		String sResult=null;
		CryptographicUtil cryptographicUtil = new CryptographicUtil();
		byte[] btmp=cryptographicUtil.decOrEncByAes(b,1);
		try {
			sResult=new String(btmp,"GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return sResult;
	}
	/**
	 * Compares the signed decimal text of the XOR of all bytes with "51", so it is true only for
	 * XOR 0x33: "3003" passes, "3000" (48) fails, and any result above 0x7F prints negative and
	 * never matches.
	 */
	public static boolean nanJingFileCheckCode(String s){
		byte Input[] = HexStringToByteArray(s);
		byte InputXOR = Input[0];
		int i = 1;
		while (i < (s.length() / 2)) {
			InputXOR = (byte) (InputXOR ^ Input[i]);
			i++;
		}
		String checkCode;
		checkCode= "" + InputXOR;
		if(checkCode.equalsIgnoreCase("51"))
			return true;
		else
			return false;
	}
	/**
	 * Builds 8 lowercase hex chars with the lowest byte first, padding by length: 0x1234 gives
	 * "34120000", 0xABC gives "bc0a0000", 0 gives "00000000", and negatives take the 8-char
	 * branch.
	 */
	public static String nanJingInt2String8LSB(int anInt){
		String s8 = Integer.toHexString(anInt);
		String sPower8 = "00000000";
		int iLength = s8.length();
		if(iLength == 1){
			sPower8 = "0" + s8.substring(0, 1) + "000000";
		}
		else if(iLength == 2){
			sPower8 = s8.substring(0, 2) + "000000";
		}
		else if(iLength == 3){
			sPower8 = s8.substring(1, 3) + "0" + s8.substring(0, 1) + "0000";
		}
		else if(iLength == 4){
			sPower8 = s8.substring(2, 4) + s8.substring(0, 2) + "0000";
		}
		else if(iLength == 5){
			sPower8 = s8.substring(3, 5) + s8.substring(1, 3) + "0" + s8.substring(0, 1) + "00";
		}
		else if(iLength == 6){
			sPower8 = s8.substring(4, 6) + s8.substring(2, 4) + s8.substring(0, 2) + "00";
		}
		else if(iLength == 7){
			sPower8 = s8.substring(5, 7) + s8.substring(3, 5) + s8.substring(1, 3) + "0" + s8.substring(0, 1);
		}
		else if(iLength == 8){
			sPower8 = s8.substring(6, 8) + s8.substring(4, 6) + s8.substring(2, 4) + s8.substring(0, 2);
		}
		return sPower8;
	}
	/**
	 * Each char becomes its ASCII byte in uppercase hex, so "AB" gives "4142"; non-ASCII chars get
	 * the charset's replacement byte.
	 */
	public static final String string2Ascii(String _in) throws UnsupportedEncodingException {
		return ba2HexString(_in.getBytes("ASCII"));
	}
}
