/*
 * Maps each Guangdong city to a six-digit city code, a two-digit area code, a Chinese city name
 * and a local card brand name, and converts between the two codes. Both lookups scan values()
 * linearly. When nothing matches they fall back to GUANGZHOU, so callers always get a non-null
 * code.
 */
package com.obrinor.justgo.nfc.card.city;

public enum CityCode {
    GUANGDONG("440000", "00", "广东", "岭南通"),
    GUANGZHOU("440100", "01", "广州", "岭南通•羊城通"),
    SHAOGUAN("440200", "52", "韶关", "岭南通•韶州通"),
    SHENZHEN("440300", "20", "深圳", "岭南通(深圳)"),
    ZHUHAI("440400", "25", "珠海", "岭南通(珠海)"),
    FOUSAHN("440600", "11", "佛山", "岭南通•广佛通"),
    JIANGMEN("440700", "35", "江门", "岭南通•五邑通"),
    MAOMING("440900", "56", "茂名", "岭南通•茂名通"),
    ZHAOQING("441200", "40", "肇庆", "岭南通•肇庆通"),
    HUIZHOU("441300", "48", "惠州", "岭南通•惠州通"),
    HEYUAN("441600", "53", "河源", "岭南通•河源粤支付"),
    DONGGUAN("441900", "45", "东莞", "岭南通(东莞)"),
    ZHONGSHAN("442000", "42", "中山", "岭南通(中山)"),
    YUNFU("445300", "60", "云浮", "岭南通•云浮通"),
    JIEYANG("445200", "59", "揭阳", "岭南通•榕江通"),
    SHANTOU("440500", "51", "汕头", "岭南通·汕头"),
    ZANJIANG("440800", "50", "湛江", "岭南通·湛江通"),
    MEIZHOU("441400", "57", "梅州", "岭南通·嘉应通"),
    SHANWEI("441500", "30", "汕尾", "岭南通·红海通"),
    YANGJIANG("441700", "54", "阳江", "岭南通·漠江通"),
    QINGYUAN("441800", "55", "清远", "岭南通·广达通"),
    CHAOZHOU("445100", "58", "潮州", "岭南通·潮州通");

    private String cityName;
    private String cityCode;
    private String areaCode;
    private String localName;

    /**
     * The parameter order is city code, area code, city name, local name, which differs from the
     * field order above; new constants must follow the parameter order.
     */
    CityCode(String cityCode, String areaCode, String cityName, String localName) {
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.areaCode = areaCode;
        this.localName = localName;
    }

    /**
     * Every city code in the table is unique, so the first match is the only match. Example:
     * "440300" returns "20". An unknown code such as "999999", or null (equals(null) is false),
     * returns GUANGZHOU's "01".
     */
    public static String findAreaCodeByCityCode(String cityCode) {
        for (CityCode c : values()) {
            if (c.getCityCode().equals(cityCode)) {
                return c.areaCode;
            }
        }
        return GUANGZHOU.areaCode;
    }

    /**
     * Area codes are unique too. Example: "45" returns "441900", and an unmatched area code
     * returns "440100". GUANGDONG's "00" maps to the province-level "440000", not to the Guangzhou
     * fallback.
     */
    public static String findCityCodeByAreaCode(String areaCode) {
        for (CityCode c : values()) {
            if (c.getAreaCode().equals(areaCode)) {
                return c.cityCode;
            }
        }
        return GUANGZHOU.cityCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getLocalName() {
        return localName;
    }
}
