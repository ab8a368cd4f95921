/*
 * Process-wide mutable static strings, all empty at start except version 1.0.
 * NanJingCardReader.readCardInfo overwrites cityCode and cardType once file 15 and the balance
 * have been read, so they describe the last card read.
 */
package com.zenritec.njcard.sdk.carddata;

/**
 * 请求报文公共字段（init时设置设备编码、校验码、系统编码与设备唯一标识，读卡后设置卡类型与城市代码）
 */
public class CardDataCommon {
    public static String busiNum = "";      // 设备编码
    public static String checkCode = "";    // 设备校验码
    public static String systemNum = "";    // 系统编码
    public static String deviceUnicode = ""; // 设备唯一标识
    public static String version = "1.0";   // 报文版本
    public static String psgnCode = "";     // 设备编号
    public static String aliasCode = "";    // 别名
    public static String cityCode = "";     // 城市代码
    public static String randomCode = "";   // 随机数
    public static String cardType = "";     // 卡类型
}
