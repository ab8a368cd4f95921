/*
 * Groups a city's supported services in a map from a string key to lists of service entries. Each
 * entry holds its service code, names, type, jump target, source, status and a virtual-card flag
 * as given. getBussinessCityCode is the only logic here: it extracts the city part from a
 * pipe-separated code.
 */
package com.obrinor.justgo.lib.entity.result;

import java.util.List;
import java.util.Map;

/**
 * 城市支持的业务返回
 *
 */
public class CityBusinessResult {

    /**
     * Service codes are strings that keep their leading zeros. As plain static fields, they can be
     * reassigned for every user.
     */
    public static String BUSINESS_CODE001 = "001";// 电子钱包
    public static String BUSINESS_CODE002 = "002";// 虚拟卡
    public static String BUSINESS_CODE003 = "003";// 交通信誉分
    public static String BUSINESS_CODE004 = "004";// 多卡绑定
    /**
     * Null until setBusinessMap is called; the keys and the order within each list come from
     * whoever fills it.
     */
    private Map<String, List<BusinessCodeBean>> businessMap;// 业务分类实体

    public Map<String, List<BusinessCodeBean>> getBusinessMap() {
        return businessMap;
    }

    public void setBusinessMap(Map<String, List<BusinessCodeBean>> businessMap) {
        this.businessMap = businessMap;
    }

    public static class BusinessCodeBean {

        private String appSupportBizCode;// 城市定义的业务编号
        private String appSupportBizDesc;// 业务描述(主要是二级能、三级能的描述)
        private String appSupportBizName;// 业务名称(如手机钱包、红棉B卡)
        private String appSupportBizTypeCode;// 业务类别编号(模块一级、二级、三级)
        private String appSupportBizTypeName;// 业务类别名称
        private String appSupportBizValue;// 业务跳转值(H5、SDK、原生、URL地址、手机钱包、虚拟卡、交通信誉分)
        private String appSupportSourceCode;// 业务来源(默认为001主动获取)
        private String created;// 创建时间
        private String regionCode;// 城市编码
        /**
         * Status is text, "1" for valid and "0" for invalid, so compare it with equals.
         */
        private String status;// 状态1为有效0为无效
        /**
         * Defaults to false for a new entry until setOpenPhoneCard changes it.
         */
        private boolean isOpenPhoneCard;// 判断当前卡是否开通虚拟卡//默认false未开通

        public String getAppSupportBizCode() {
            return appSupportBizCode;
        }

        public String getAppSupportBizDesc() {
            return appSupportBizDesc;
        }

        public String getAppSupportBizName() {
            return appSupportBizName;
        }

        public String getAppSupportBizTypeCode() {
            return appSupportBizTypeCode;
        }

        public String getAppSupportBizTypeName() {
            return appSupportBizTypeName;
        }

        public String getAppSupportBizValue() {
            return appSupportBizValue;
        }

        /**
         * Reads the argument's code rather than this entry's own, so it works as a helper for any
         * entry.
         */
        public String getBussinessCityCode(BusinessCodeBean businessCodeBean) {
            // split takes a regex, so the pipe is escaped; an unescaped "|" would split between
            // every character. Example: "004|020" gives ["004", "020"].
            String[] itemData = businessCodeBean.getAppSupportBizCode().split("\\|");
            String bussinessCode = itemData[0];// 业务编号
            // The code needs at least one pipe, otherwise index 1 is out of bounds, and a null
            // code throws on split. Any text after a second pipe is ignored.
            String cityCode = itemData[1];// 城市编码
            return cityCode;
        }

        public boolean isOpenPhoneCard() {
            return isOpenPhoneCard;
        }

        public void setAppSupportBizCode(String appSupportBizCode) {
            this.appSupportBizCode = appSupportBizCode;
        }

        public void setAppSupportBizDesc(String appSupportBizDesc) {
            this.appSupportBizDesc = appSupportBizDesc;
        }

        public void setAppSupportBizName(String appSupportBizName) {
            this.appSupportBizName = appSupportBizName;
        }

        public void setAppSupportBizTypeCode(String appSupportBizTypeCode) {
            this.appSupportBizTypeCode = appSupportBizTypeCode;
        }

        public void setAppSupportBizTypeName(String appSupportBizTypeName) {
            this.appSupportBizTypeName = appSupportBizTypeName;
        }

        public void setAppSupportBizValue(String appSupportBizValue) {
            this.appSupportBizValue = appSupportBizValue;
        }

        public void setOpenPhoneCard(boolean isOpenPhoneCard) {
            this.isOpenPhoneCard = isOpenPhoneCard;
        }

    }

}
