/*
 * Maps a city code to the name of its city transit card, or to an empty string when nothing
 * matches.
 */
package com.obrinor.justgo.lib.ui.common.onestop;

import android.text.TextUtils;

import com.obrinor.justgo.lib.citycard.CityConfig;

/**
 * 根据城市代码获取一卡通名称
 */
public class CityNameResolver {

    /**
     * 使用城市 code 解析一卡通名称，无匹配时返回空字符串
     */
    public static String getCardName(String cityCode) {
        // Null or empty codes return before cityCode.equals could be reached. The checks run
        // Guangdong, then Jiangsu, then Zhengzhou, and the first match wins.
        if (TextUtils.isEmpty(cityCode)) {
            return "";
        } else if (CityConfig.isGuangdongCode(cityCode)) {
            return "岭南通";
        } else if (CityConfig.isJiangsuCode(cityCode)) {
            return "金陵通";
        } else if (cityCode.equals(CityConfig.City.HN_ZHENGZHOU.getCityCode())) {
            return "绿城通";
        }
        return "";
    }
}
