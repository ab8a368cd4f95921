/*
 * Holds issuer code strings as public constants, for use wherever a request takes an issuer code
 * as a String.
 */
package com.obrinor.onestopservice.entity;

/**
 * 发卡机构类型
 */
public class Issuer {

    //南京
    public static final String ISSUER_NAJING = "t_yt_js_nj";
    //徐州
    public static final String ISSUER_XUZHOU = "t_yt_js_xzh";
    //常州
    public static final String ISSUER_CHANGZHOU = "t_yt_chzh_un";
    public static final String ISSUER_LVCHENGTONG = "t_yt_zhengzhou"; // 郑州
    //盐城
    public static final String ISSUER_YANCHENG = "t_yt_yach_un";
    //岭南通
    public static final String ISSUER_LINGNANTONG = "t_yt_lnt";
}
