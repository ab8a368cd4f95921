/*
 * Holds the contents of a DESFire card's data files as class-wide static strings, and converts
 * between a file's raw character string and its separate fields. parseFile01_Value_Loading and
 * parseFile05_BlackList cut FILE01_VALUE_LOADING and FILE05_BLACKLIST into fixed-width fields.
 * setFile01_Value_Loading and setFile05_BlackList rebuild those strings from the fields in the
 * same order and append a check code from DataChange.getCheckCode. All state is static, so a
 * parse, later edits to the fields and a set all work on one shared copy. Of the file strings,
 * only 01 and 05 are parsed or rebuilt in this class.
 */
package com.zenritec.njcard.sdk.carddata;

import com.zenritec.njcard.sdk.utils.DataChange;
import com.zenritec.njcard.sdk.utils.LogUtil;

/**
 * Desfire - 操作数据封装
 */
public class CardDataDesfire {
    // 累计圈存值
    public static String file01_AccumulativeLoadedValue = "";
    // 圈存计数器
    public static String file01_LoadingCounter = "";
    // 最近一次圈存的授权码
    public static String file01_LatestLoadingAuthCode = "";
    // 最近一次圈存机构代码
    public static String file01_LatestValueLoadingAgent = "";
    // 最近一次圈存日期时间
    public static String file01_LatestLoadingDateTime = "";
    // 最近一次圈存金额
    public static String file01_LatestLoadingValue = "";
    // 最近一次圈存终端机编号
    public static String file01_LatestLoadingTerminalCode = "";
    // 最近一次圈存后的余额
    public static String file01_BalanceAfterLatestLoading = "";
    // 最近一次圈存操作员代码
    public static String file01_LatestLoadingOperatorCode = "";
    // 圈存值有效期
    public static String file01_ValidDate = "";
    // 保留字段
    public static String file01_RFU = "";
    // 校验码
    public static String file01_CheckCode = "";
    
    // 00文件: 钱包
    public static String FILE00_PURSE;
    // 01文件: 圈存值
    public static String FILE01_VALUE_LOADING;
    // 02文件: 钱包关联信息
    public static String FILE02_PURSE_LINKAGE;
    // 03文件: 序列号
    public static String FILE03_SEQUENCE_NUM;
    // 04文件: 记录
    public static String FILE04_RECORDS;
    // 05文件: 黑名单
    public static String FILE05_BLACKLIST;
    // 13文件: 持卡人信息
    public static String FILE13_HOLDER;
    // 14文件: 发卖信息
    public static String FILE14_SALE;
    // 15文件: 发卡信息
    public static String FILE15_ISSUER;
    
    // 字段信息
    public static String file00_CardBalance = ""; // 卡余额
    /**
     * Like file00_CardBalance above, the file02, file03, file13, file14 and file15 fields start as
     * empty strings, and no method in this class fills or reads them.
     */
    public static String file02_SubAppID = ""; // 子应用编号
    public static String file02_AppID = ""; // 应用编号
    public static String file02_TransDateTime = ""; // 交易日期时间
    public static String file02_TransSquNum = ""; // 交易流水号
    public static String file02_CheckCode = ""; // 校验码
    
    public static String file03_SequenceNumber = ""; // 序列号
    
    public static String file05_BlacklistFalg = ""; // 黑名单标志 2
    public static String file05_TransSquNum = ""; // 交易流水号 8
    public static String file05_TransDateTime = ""; // 交易日期时间 8
    public static String file05_CompanyID = ""; // 机构代码 8
    public static String file05_DeviceID = ""; // 设备代码 8
    public static String file05_Reservation = ""; // 保留字段 8
    public static String file05_CheckCode = ""; // 校验码 2
    
    public static String file13_CertificateCode = ""; // 证件号码
    public static String file13_CertificateType = ""; // 证件类型
    
    public static String file14_SaleEquipmentCode = ""; // 发卖设备编号
    public static String file14_SaleOperatorCode = ""; // 发卖操作员代码
    public static String file14_SaleValueLodingAgent = ""; // 发卖圈存机构代码
    public static String file14_CardType = ""; // 卡类型
    public static String file14_StartUpDate = ""; // 启用日期
    public static String file14_DepositOrCost = ""; // 押金/费用
    public static String file14_OverdraftLimit = ""; // 透支金额限制
    public static String file14_CheckCode = ""; // 校验码
    
    public static String file15_InternalNum = ""; // 内部编号
    public static String file15_EngravedNum = ""; // 刻印号
    public static String file15_IssuerCode = ""; // 发卡机构代码
    public static String file15_CityCode = ""; // 城市代码
    public static String file15_VersionNumber = ""; // 卡版本号
    public static String file15_IssuingEquipmentCode = ""; // 发卡设备编号
    public static String file15_IssuingOperatorCode = ""; // 发卡操作员代码
    public static String file15_IssuingDate = ""; // 发卡日期
    public static String file15_AuthenticationCode = ""; // 认证码
    public static String file15_CheckCode = ""; // 校验码
    
    /**
     * 解析 01 文件信息
     */
    public static void parseFile01_Value_Loading() {
        // A null value, or one of 82 characters or fewer, leaves every file01 field as it was. A
        // full value is 84 characters long, and anything past the 84th character is not read.
        if (null != FILE01_VALUE_LOADING && FILE01_VALUE_LOADING.length() > 82) {
            // i is the running offset: each field is cut at i, and then i moves forward by that
            // field's width.
            int i = 0;
            // Offsets are 0 valid date (8), 8 accumulated value (8), 16 auth code (14), 30 counter
            // (4), 34 agent (4), 38 date-time (8), 46 RFU (4), 50 balance (8), 58 terminal (8), 66
            // operator (8), 74 latest value (8) and 82 check code (2). This read order differs
            // from the order the fields are declared in.
            file01_ValidDate = FILE01_VALUE_LOADING.substring(i, i + 8);
            i += 8;
            file01_AccumulativeLoadedValue = FILE01_VALUE_LOADING.substring(i, i + 8);
            i += 8;
            file01_LatestLoadingAuthCode = FILE01_VALUE_LOADING.substring(i, i + 14);
            i += 14;
            file01_LoadingCounter = FILE01_VALUE_LOADING.substring(i, i + 4);
            i += 4;
            file01_LatestValueLoadingAgent = FILE01_VALUE_LOADING.substring(i, i + 4);
            i += 4;
            file01_LatestLoadingDateTime = FILE01_VALUE_LOADING.substring(i, i + 8);
            i += 8;
            file01_RFU = FILE01_VALUE_LOADING.substring(i, i + 4);
            i += 4;
            file01_BalanceAfterLatestLoading = FILE01_VALUE_LOADING.substring(i, i + 8);
            i += 8;
            file01_LatestLoadingTerminalCode = FILE01_VALUE_LOADING.substring(i, i + 8);
            i += 8;
            file01_LatestLoadingOperatorCode = FILE01_VALUE_LOADING.substring(i, i + 8);
            i += 8;
            file01_LatestLoadingValue = FILE01_VALUE_LOADING.substring(i, i + 8);
            i += 8;
            file01_CheckCode = FILE01_VALUE_LOADING.substring(i, i + 2);
            i += 2;
            
            // i ends at 84, the total width of the layout.
            LogUtil.d("parseFile01_Value_Loading===:i=" + i);
        }
    }
    
    /**
     * 解析 05 文件信息
     */
    public static void parseFile05_BlackList() {
        // The layout is fixed-width and 44 characters in total, with widths 2, 8, 8, 8, 8, 8 and 2
        // at offsets 0, 2, 10, 18, 26, 34 and 42. A null value, or one of 43 characters or fewer,
        // leaves the file05 fields unchanged.
        if (null != FILE05_BLACKLIST && FILE05_BLACKLIST.length() > 43) {
            // Only the first 44 characters are read, and any longer tail is ignored.
            int i = 0;
            file05_BlacklistFalg = FILE05_BLACKLIST.substring(i, i + 2);
            i += 2;
            file05_TransSquNum = FILE05_BLACKLIST.substring(i, i + 8);
            i += 8;
            file05_TransDateTime = FILE05_BLACKLIST.substring(i, i + 8);
            i += 8;
            file05_CompanyID = FILE05_BLACKLIST.substring(i, i + 8);
            i += 8;
            file05_DeviceID = FILE05_BLACKLIST.substring(i, i + 8);
            i += 8;
            file05_Reservation = FILE05_BLACKLIST.substring(i, i + 8);
            i += 8;
            file05_CheckCode = FILE05_BLACKLIST.substring(i, i + 2);
        }
    }
    
    /**
     * 拼接 01 文件信息
     */
    public static void setFile01_Value_Loading() {
        // Joins the fields in exactly the order parseFile01_Value_Loading reads them. No width is
        // checked or padded, so a field of the wrong length shifts every later field, and a
        // following parse would cut at the wrong offsets.
        FILE01_VALUE_LOADING = file01_ValidDate;
        FILE01_VALUE_LOADING += file01_AccumulativeLoadedValue;
        FILE01_VALUE_LOADING += file01_LatestLoadingAuthCode;
        FILE01_VALUE_LOADING += file01_LoadingCounter;
        FILE01_VALUE_LOADING += file01_LatestValueLoadingAgent;
        FILE01_VALUE_LOADING += file01_LatestLoadingDateTime;
        FILE01_VALUE_LOADING += file01_RFU;
        FILE01_VALUE_LOADING += file01_BalanceAfterLatestLoading;
        FILE01_VALUE_LOADING += file01_LatestLoadingTerminalCode;
        FILE01_VALUE_LOADING += file01_LatestLoadingOperatorCode;
        FILE01_VALUE_LOADING += file01_LatestLoadingValue;
        // The check code is computed over the joined body before it is appended. It therefore
        // lands last, where the parse reads the check code at offset 82.
        String value_LoadingCheckCode = DataChange.getCheckCode(FILE01_VALUE_LOADING);
        FILE01_VALUE_LOADING += value_LoadingCheckCode;
    }
    
    /**
     * 拼接 05 文件信息
     */
    public static void setFile05_BlackList() {
        // Joins the six file05 fields in the order parseFile05_BlackList reads them. As with
        // file01, nothing pads or checks their widths.
        FILE05_BLACKLIST = file05_BlacklistFalg;
        FILE05_BLACKLIST += file05_TransSquNum;
        FILE05_BLACKLIST += file05_TransDateTime;
        FILE05_BLACKLIST += file05_CompanyID;
        FILE05_BLACKLIST += file05_DeviceID;
        FILE05_BLACKLIST += file05_Reservation;
        // The check code covers only the body joined above and goes after it, at offset 42 when
        // the fields have their listed widths.
        String blackListCheckCode = DataChange.getCheckCode(FILE05_BLACKLIST);
        FILE05_BLACKLIST += blackListCheckCode;
    }
}
