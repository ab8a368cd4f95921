/*
 * Holds the table of supported cities and the helpers that save and read back a user's city choice
 * through UserPref. Two stored codes are kept apart: the selected city (saveSelectedCity,
 * getSelectedCity) and the preferred city saved as a temporary code (savePreferredCity,
 * getPreferredCity). Both read paths fall back to HN_ZHENGZHOU when nothing is stored or the code
 * is unknown. Province checks come in two forms, by the leading digits of a code string or by the
 * prefix of a constant's name. getServiceClass passes the selected city to a static, replaceable
 * ServiceResolver to choose the Service class.
 */
package com.obrinor.justgo.lib.citycard;

import android.app.Service;
import android.content.Context;
import android.text.TextUtils;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.service.busCard.airIssue.HuaweiAirIssueService;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市配置类，以城市为维度，不同城市公交卡信息配置
 */
public class CityConfig {

    /**
     * Default resolver shared by every caller: it ignores both the context and the city and
     * returns HuaweiAirIssueService. It stays in effect process-wide until setServiceResolver
     * replaces it.
     */
    private static ServiceResolver resolver = new ServiceResolver() {

        @Override
        public Class<? extends Service> resolveService(Context context, City city) {
            return HuaweiAirIssueService.class;
        }
    };

    /**
     * The name prefix GD_, JS_ or HN_ is what isGuangdong, isJiangsu and isHenan test, so a new
     * constant must carry the right prefix to be grouped with its province.
     */
    public enum City {
        // cityCode cityName localName largeLogo smallLogo provinceCode orderLogo

        GD_GUANGDONG("440000", "广东", "岭南通", R.mipmap.topbar_icon_lnt, R.mipmap.topbar_icon_lnt, "440000", R.mipmap.my_orderlogo_lnt),
        GD_GUANGZHOU("440100", "广州", "岭南通", R.mipmap.topbar_icon_lnt, R.mipmap.topbar_icon_lnt, "440000", R.mipmap.my_orderlogo_lnt),
        GD_DONGGUAN("441900", "东莞", "岭南通", R.mipmap.topbar_icon_lnt, R.mipmap.topbar_icon_lnt, "440000", R.mipmap.my_orderlogo_lnt),
        GD_FOSHAN("440600", "佛山", "岭南通", R.mipmap.topbar_icon_lnt, R.mipmap.topbar_icon_lnt, "440000", R.mipmap.my_orderlogo_lnt),
        GD_HEYUAN("441600", "河源", "岭南通", R.mipmap.topbar_icon_lnt, R.mipmap.topbar_icon_lnt, "440000", R.mipmap.my_orderlogo_lnt),
        GD_HUIZHOU("441300", "惠州", "岭南通", R.mipmap.topbar_icon_lnt, R.mipmap.topbar_icon_lnt, "440000", R.mipmap.my_orderlogo_lnt),
        GD_JIEYANG("445200", "揭阳", "岭南通", R.mipmap.topbar_icon_lnt, R.mipmap.topbar_icon_lnt, "440000", R.mipmap.my_orderlogo_lnt),
        GD_JIANGMEN("440700", "江门", "岭南通", R.mipmap.topbar_icon_lnt, R.mipmap.topbar_icon_lnt, "440000", R.mipmap.my_orderlogo_lnt),
        GD_MAOMING("440900", "茂名", "岭南通", R.mipmap.topbar_icon_lnt, R.mipmap.topbar_icon_lnt, "440000", R.mipmap.my_orderlogo_lnt),
        GD_SHENZHEN("440300", "深圳", "岭南通", R.mipmap.topbar_icon_lnt, R.mipmap.topbar_icon_lnt, "440000", R.mipmap.my_orderlogo_lnt),
        GD_SHAOGUAN("440200", "韶关", "岭南通", R.mipmap.topbar_icon_lnt, R.mipmap.topbar_icon_lnt, "440000", R.mipmap.my_orderlogo_lnt),
        GD_YUNFU("445300", "云浮", "岭南通", R.mipmap.topbar_icon_lnt, R.mipmap.topbar_icon_lnt, "440000", R.mipmap.my_orderlogo_lnt),
        GD_ZHONGSHAN("442000", "中山", "岭南通", R.mipmap.topbar_icon_lnt, R.mipmap.topbar_icon_lnt, "440000", R.mipmap.my_orderlogo_lnt),
        GD_ZHUHAI("440400", "珠海", "岭南通", R.mipmap.topbar_icon_lnt, R.mipmap.topbar_icon_lnt, "440000", R.mipmap.my_orderlogo_lnt),
        GD_ZHAOQING("441200", "肇庆", "岭南通", R.mipmap.topbar_icon_lnt, R.mipmap.topbar_icon_lnt, "440000", R.mipmap.my_orderlogo_lnt),
        GD_QINGYUAN("441800", "清远", "岭南通", R.mipmap.topbar_icon_lnt, R.mipmap.topbar_icon_lnt, "440000", R.mipmap.my_orderlogo_lnt),
        GD_SHANTOU("440500", "汕头", "岭南通", R.mipmap.topbar_icon_lnt, R.mipmap.topbar_icon_lnt, "440000", R.mipmap.my_orderlogo_lnt),
        GD_SHANWEI("441500", "汕尾", "岭南通", R.mipmap.topbar_icon_lnt, R.mipmap.topbar_icon_lnt, "440000", R.mipmap.my_orderlogo_lnt),
        GD_ZHANJIANG("440800", "湛江", "岭南通", R.mipmap.topbar_icon_lnt, R.mipmap.topbar_icon_lnt, "440000", R.mipmap.my_orderlogo_lnt),
        GD_YANGJIANG("441700", "阳江", "岭南通", R.mipmap.topbar_icon_lnt, R.mipmap.topbar_icon_lnt, "440000", R.mipmap.my_orderlogo_lnt),
        GD_CHAOZHOU("445100", "潮州", "岭南通", R.mipmap.topbar_icon_lnt, R.mipmap.topbar_icon_lnt, "440000", R.mipmap.my_orderlogo_lnt),
        GD_MEIZHOU("441400", "梅州", "岭南通", R.mipmap.topbar_icon_lnt, R.mipmap.topbar_icon_lnt, "440000", R.mipmap.my_orderlogo_lnt),



        /**
         * Jiangsu entries share province code 320000 and the order logo my_orderlogo_jst;
         * getJiangsuCities returns them in this declaration order, so JS_HUAIAN comes last.
         */
        JS_NANJING("320100", "南京", "江苏通", R.mipmap.home_icon_jiangsu, R.mipmap.home_icon_jiangsu, "320000", R.mipmap.my_orderlogo_jst),
        JS_WUXI("320200", "无锡", "江苏通", R.mipmap.topbar_icon_wuxi, R.mipmap.topbar_icon_wuxi, "320000", R.mipmap.my_orderlogo_jst),
        JS_XUZHOUD("320300", "徐州", "江苏通", R.mipmap.topbar_icon_xuzhou, R.mipmap.topbar_icon_xuzhou, "320000", R.mipmap.my_orderlogo_jst),
        JS_CHANZHOU("320400", "常州", "江苏通", R.mipmap.topbar_icon_changzhou, R.mipmap.topbar_icon_changzhou, "320000", R.mipmap.my_orderlogo_jst),
        JS_SUZHOUD("320500", "苏州", "江苏通", R.mipmap.topbar_icon_suzhou, R.mipmap.topbar_icon_suzhou, "320000", R.mipmap.my_orderlogo_jst),
        JS_NANTONG("320600", "南通", "江苏通", R.mipmap.topbar_icon_nantong, R.mipmap.topbar_icon_nantong, "320000", R.mipmap.my_orderlogo_jst),
        JS_LIANYUNGANG("320700", "连云港", "江苏通", R.mipmap.topbar_icon_lianyungang, R.mipmap.topbar_icon_lianyungang, "320000", R.mipmap.my_orderlogo_jst),
        JS_YANCHENG("320900", "盐城", "江苏通", R.mipmap.topbar_icon_yancheng, R.mipmap.topbar_icon_yancheng, "320000", R.mipmap.my_orderlogo_jst),
        JS_YANGZHOU("321000", "扬州", "江苏通", R.mipmap.topbar_icon_yangzhou, R.mipmap.topbar_icon_yangzhou, "320000", R.mipmap.my_orderlogo_jst),
        JS_ZHENJINAG("321100", "镇江", "江苏通", R.mipmap.topbar_icon_zhenjiang, R.mipmap.topbar_icon_zhenjiang, "320000", R.mipmap.my_orderlogo_jst),
        JS_TAIZHOU("321200", "泰州", "江苏通", R.mipmap.topbar_icon_taizhou, R.mipmap.topbar_icon_taizhou, "320000", R.mipmap.my_orderlogo_jst),
        JS_SUQIAN("321300", "宿迁", "江苏通", R.mipmap.topbar_icon_suqian, R.mipmap.topbar_icon_suqian, "320000", R.mipmap.my_orderlogo_jst),
        JS_HUAIAN("320800", "淮安", "江苏通", R.mipmap.topbar_icon_huaian, R.mipmap.topbar_icon_huaian, "320000", R.mipmap.my_orderlogo_jst),

        /**
         * HN_ZHENGZHOU is the fallback for getSelectedCity, getPreferredCity, getSelectedCityCode
         * and findCityByCodeOrDefault, so these all depend on this constant.
         */
        HN_ZHENGZHOU("410100", "郑州", "绿城通", R.mipmap.topbar_icon_huaian, R.mipmap.topbar_icon_huaian, "410000", R.mipmap.my_orderlogo_lct),;

        private String cityCode;

        private String cityName;

        private String localName;

        private int largeLogo;

        private int smallLogo;

        private int orderLogo;

        private String provinceCode;

        /**
         * Arguments are stored by position: the sixth one, given as 440000, 320000 or 410000
         * above, becomes provinceCode.
         */
        City(String cityCode, String cityName, String localName, int largeLogo, int smallLogo, String provinceName, int orderLogo) {
            this.cityName = cityName;
            this.cityCode = cityCode;
            this.smallLogo = smallLogo;
            this.largeLogo = largeLogo;
            this.localName = localName;
            this.provinceCode = provinceName;
            this.orderLogo = orderLogo;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public int getLargeLogo() {
            return largeLogo;
        }

        public String getLocalName() {
            return localName;
        }

        public int getOrderLogo() {
            return orderLogo;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public int getSmallLogo() {
            return smallLogo;
        }
    }

    /**
     * 保存城市
     *
     * @param city  地区枚举
     */
    public static void saveSelectedCity(City city, Context param) {
        // Stores only the code, so city must be non-null; getSelectedCity later turns the code
        // back into a constant by lookup.
        UserPref userPref = UserPref.getInstance(param);
        userPref.setCityCode(city.cityCode);
    }

    /**
     * 获取已选城市枚举，未选时为郑州
     */
    public static City getSelectedCity(Context param) {
        // An empty or absent stored code yields HN_ZHENGZHOU directly; a stored code that matches
        // no constant, say 999999, also ends at HN_ZHENGZHOU through findCityByCodeOrDefault.
        String code = UserPref.getInstance(param).getCityCode();
        City city;
        if (TextUtils.isEmpty(code)) {
            city = City.HN_ZHENGZHOU;
        } else {
            city = findCityByCodeOrDefault(code);
        }
        return city;
    }

    /**
     * Unlike getSelectedCity, this returns the stored string without checking it against City, so
     * a stored 999999 comes back as 999999; only an empty value is replaced by 410100.
     */
    public static String getSelectedCityCode(Context context) {
        String selectedCityCode = UserPref.getInstance(context).getCityCode();
        if (TextUtils.isEmpty(selectedCityCode)) {
            selectedCityCode = City.HN_ZHENGZHOU.getCityCode();
        }
        return selectedCityCode;
    }

    /**
     * Prefix tests on the code string: 320500 passes because it starts with 32, and a null or
     * empty code fails each check here without throwing.
     */
    public static boolean isJiangsuCode(String cityCode) {
        return !TextUtils.isEmpty(cityCode) &&
                cityCode.startsWith("32");
    }

    /**
     * Exact match only, so 320101 is not Nanjing even though it passes isJiangsuCode.
     */
    public static boolean isNanjingCode(String cityCode) {
        return !TextUtils.isEmpty(cityCode) &&
                cityCode.equals("320100");
    }

    public static boolean isGuangdongCode(String cityCode) {
        return !TextUtils.isEmpty(cityCode) &&
                cityCode.startsWith("44");
    }

    public static boolean isHenanCode(String cityCode) {
        return !TextUtils.isEmpty(cityCode) &&
                cityCode.startsWith("41");
    }

    /**
     * 保存选中城市
     *
     * @param city  地区枚举
     */
    public static void savePreferredCity(City city, Context param) {
        // Written under the temporary code key, apart from the selected city, so saving a
        // preferred city leaves getSelectedCity and getServiceClass unchanged.
        UserPref userPref = UserPref.getInstance(param);
        userPref.setTemporaryCityCode(city.cityCode);
    }

    /**
     * 是否河南
     */
    public static boolean isHenan(City param) {
        // These three checks read the enum constant's name rather than its cityCode, so the City
        // passed in must be non-null.
        return param.name().startsWith("HN_");
    }

    /**
     * 是否广东
     */
    public static boolean isGuangdong(City param) {
        // GD_GUANGDONG, the province-wide entry, also counts as Guangdong here.
        return param.name().startsWith("GD_");
    }

    /**
     * 是否江苏
     */
    public static boolean isJiangsu(City param) {
        return param.name().startsWith("JS_");
    }


    /**
     * 获取首选城市，未设置时为郑州
     */
    public static City getPreferredCity(Context param) {
        // Same fallback rules as getSelectedCity, applied to the temporary code written by
        // savePreferredCity.
        String code = UserPref.getInstance(param).getTemporaryCityCode();
        City city;
        if (TextUtils.isEmpty(code)) {
            city = City.HN_ZHENGZHOU;
        } else {
            city = findCityByCodeOrDefault(code);
        }
        return city;
    }

    /**
     * 设置服务解析器
     */
    public static void setServiceResolver(ServiceResolver resolver) {
        // The new resolver is used by every later getServiceClass call in the process.
        CityConfig.resolver = resolver;
    }

    /**
     * 获取当前选中城市对应的服务类
     */
    public static Class<? extends Service> getServiceClass(Context ctx) {
        // Reads the selected city afresh on each call, so a later saveSelectedCity changes which
        // city the resolver receives.
        return resolver.resolveService(ctx, getSelectedCity(ctx));
    }


    /**
     * Linear scan in declaration order; a miss, including a null code, returns HN_ZHENGZHOU rather
     * than null.
     */
    public static City findCityByCodeOrDefault(String cityCode) {
        for (City city : City.values()) {
            if (city.getCityCode().equals(cityCode)) {
                return city;
            }
        }
        return City.HN_ZHENGZHOU;
    }

    /**
     * Same scan as findCityByCodeOrDefault but returns null on a miss, so callers can tell an
     * unknown code apart from Zhengzhou.
     */
    public static City findCityByCode(String cityCode) {
        for (City city : City.values()) {
            if (city.getCityCode().equals(cityCode)) {
                return city;
            }
        }
        return null;
    }


    /**
     * Hook used by getServiceClass: given a context and the selected city, it returns the Service
     * class to run.
     */
    public interface ServiceResolver {
        Class<? extends Service> resolveService(Context context, City city);
    }

    /**
     * Builds a new list on each call by filtering City.values() with isJiangsu; with the current
     * table it holds 13 cities.
     */
    public static List<City> getJiangsuCities() {
        List<City> list = new ArrayList<>();
        for (City value : City.values()) {
            if (isJiangsu(value)) {
                list.add(value);
            }
        }
        return list;
    }
}
