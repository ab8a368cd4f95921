/*
 * Maps Guangdong cities, plus Changzhou and Nanjing, to transit card data: a six-digit city code,
 * a map-service city code, an area code, names, card images and an enabled flag. The three lookups
 * scan CardType.values() in declaration order and return the first match, so earlier constants win
 * when codes repeat. isUsingAMapCity answers false when no constant matches, while both find
 * methods fall back to GUANGDONG instead of null.
 */
package com.obrinor.justgo.lib.citycard;

import com.obrinor.justgo.lib.R;

/**
 * 公交卡配置类
 */
public class CardConfig {
    /**
     * Matches on aMapCityCode and returns that card's using flag; a null argument never equals a
     * stored code, so it yields false.
     */
    public static boolean isUsingAMapCity(String amapCityCode) {
        for (CardType card : CardType.values()) {
            if (card.getaMapCityCode().equals(amapCityCode)) {
                return card.using;
            }
        }
        return false;
    }

    /**
     * 根据areaCode查询卡信息
     */
    public static CardType findCardByAreaCode(String areaCode) {
        // For example, area code 20 finds SHENZHEN; a code that matches nothing, such as 99,
        // returns GUANGDONG, so a miss looks the same to the caller as a real Guangdong match.
        for (CardType card : CardType.values()) {
            if (card.getAreaCode().equals(areaCode)) {
                return card;
            }
        }
        return CardType.GUANGDONG;
    }

    /**
     * Same scan on the six-digit city code: 440300 finds SHENZHEN, while 320500 matches no
     * constant here and returns GUANGDONG.
     */
    public static CardType findCardByCityCode(String cityCode) {
        for (CardType card : CardType.values()) {
            if (card.getCityCode().equals(cityCode)) {
                return card;
            }
        }
        return CardType.GUANGDONG;
    }

    public enum CardType {

        /**
         * Arguments are in the order cityCode, aMapCityCode, areaCode, cityName, cardImg,
         * localName, using, homeCardImg, which differs from the field order below; new rows must
         * follow this column order.
         */
        GUANGDONG("440000", "", "00", "广东", R.mipmap.all_cardlogo_yb, "岭南通", true,R.mipmap.home_bg_lnt_shouji),
        GUANGZHOU("440100", "020", "01", "广州", R.mipmap.all_cardlogo_yct, "岭南通\u2022羊城通", true,R.mipmap.home_bg_lntyct_shouji),
        SHAOGUAN("440200", "0751", "52", "韶关", R.mipmap.all_cardlogo_szt, "岭南通\u2022韶州通", true,R.mipmap.home_bg_lntszt_shouji),
        SHENZHEN("440300", "0755", "20", "深圳", R.mipmap.all_cardlogo_sz, "岭南通(深圳)", true,R.mipmap.home_bg_lntsz_shouji),
        ZHUHAI("440400", "0756", "25", "珠海", R.mipmap.all_cardlogo_zh, "岭南通(珠海)", true,R.mipmap.home_bg_lntzh_shouji),
        FOUSAHN("440600", "0757", "11", "佛山", R.mipmap.all_cardlogo_gft, "岭南通\u2022广佛通", true,R.mipmap.home_bg_lntgft_shouji),
        JIANGMEN("440700", "0750", "35", "江门", R.mipmap.all_cardlogo_wyt, "岭南通\u2022五邑通", true,R.mipmap.home_bg_lntwyt_shouji),
        MAOMING("440900", "0668", "56", "茂名", R.mipmap.all_cardlogo_mmt, "岭南通\u2022茂名通", true,R.mipmap.home_bg_lntmmt_shouji),
        ZHAOQING("441200", "0758", "40", "肇庆", R.mipmap.all_cardlogo_sqt, "岭南通\u2022肇庆通", true,R.mipmap.home_bg_lntzqt_shouji),
        HUIZHOU("441300", "0752", "48", "惠州", R.mipmap.all_cardlogo_hzt, "岭南通\u2022惠州通", true,R.mipmap.home_bg_lnthzt_shouji),
        HEYUAN("441600", "0762", "53", "河源", R.mipmap.all_cardlogo_hyyzf, "岭南通\u2022河源粤支付", true,R.mipmap. home_bg_lnthyyzf_shouji),
        DONGGUAN("441900", "0769", "45", "东莞", R.mipmap.all_cardlogo_dg, "岭南通(东莞)", true,R.mipmap. home_bg_lntdg_shouji),
        ZHONGSHAN("442000", "0760", "42", "中山", R.mipmap.all_cardlogo_zs, "岭南通(中山)", true,R.mipmap. home_bg_lntzs_shouji),
        YUNFU("445300", "0766", "60", "云浮", R.mipmap.all_cardlogo_yft, "岭南通\u2022云浮通", true,R.mipmap.home_bg_lntyft_shouji),
        JIEYANG("445200", "0663", "59", "揭阳", R.mipmap.all_cardlogo_rjt, "岭南通\u2022榕江通", true,R.mipmap.home_bg_lntrjt_shouji),

        /**
         * These seven rows are disabled (using is false) and all reuse the generic yct card logo
         * and the lnt home background.
         */
        SHANTOU("440500", "0754", "51", "汕头", R.mipmap.all_cardlogo_yct, "岭南通\u00b7汕头", false,R.mipmap.home_bg_lnt_shouji),
        ZANJIANG("440800", "0759", "50", "湛江", R.mipmap.all_cardlogo_yct, "岭南通\u00b7湛江通", false,R.mipmap.home_bg_lnt_shouji),
        MEIZHOU("441400", "0753", "57", "梅州", R.mipmap.all_cardlogo_yct, "岭南通\u00b7嘉应通", false,R.mipmap.home_bg_lnt_shouji),
        SHANWEI("441500", "0660", "30", "汕尾", R.mipmap.all_cardlogo_yct, "岭南通\u00b7红海通", false,R.mipmap.home_bg_lnt_shouji),
        YANGJIANG("441700", "0662", "54", "阳江", R.mipmap.all_cardlogo_yct, "岭南通\u00b7漠江通", false,R.mipmap.home_bg_lnt_shouji),
        QINGYUAN("441800", "0763", "55", "清远", R.mipmap.all_cardlogo_yct, "岭南通\u00b7广达通", false,R.mipmap.home_bg_lnt_shouji),
        CHAOZHOU("445100", "0768", "58", "潮州", R.mipmap.all_cardlogo_yct, "岭南通\u00b7潮州通", false,R.mipmap.home_bg_lnt_shouji),

        /**
         * CHANGZHOU and NANJING both use -- as aMapCityCode and areaCode; because CHANGZHOU is
         * declared first, isUsingAMapCity("--") returns false and findCardByAreaCode("--") returns
         * CHANGZHOU, never NANJING.
         */
        CHANGZHOU("320400", "--", "--", "常州", R.mipmap.icon_jiangsuyikatong, "江苏通", false,R.mipmap.home_bg_jlt_shouji),
        NANJING("320100", "--", "--", "南京", R.mipmap.all_cardlogo_jlt_shouji, "金陵通", true,R.mipmap.home_bg_jlt_shouji);


        CardType(String cityCode, String aMapCityCode, String areaCode, String cityName, int cardImg, String localName, boolean using, int homeCardImg) {
            this.cityName = cityName;
            this.cityCode = cityCode;
            this.aMapCityCode = aMapCityCode;
            this.areaCode = areaCode;
            this.cardImg = cardImg;
            this.localName = localName;
            this.using = using;
            this.homeCardImg=homeCardImg;
        }

        /**
         * These fields are assigned only in the constructor and have no setters, so each
         * constant's data is fixed once the enum is loaded.
         */
        private String cityCode;
        private String cityName;
        private String aMapCityCode;
        private String areaCode;
        private int cardImg;
        private String localName;
        /**
         * Read directly by isUsingAMapCity as well as through isUsing.
         */
        private boolean using;
        private int homeCardImg;

        public String getAreaCode() {
            return areaCode;
        }

        public int getCardImg() {
            return cardImg;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }
        public int getHomeCardImg() {
            return homeCardImg;
        }

        public String getLocalName() {
            return localName;
        }

        public String getaMapCityCode() {
            return aMapCityCode;
        }

        public boolean isUsing() {
            return using;
        }
    }
}
