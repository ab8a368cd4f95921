/*
 * Holds, as string constants, the relative paths of the web service calls for card deletion,
 * recharge-error appeals and their details, the supported-bank list and account updates, all under
 * one /ICS/webService prefix.
 */
package com.obrinor.onestopservice.data;

public class ApiPaths {

    public static final String DELETE_CARD_APPLY = "/ICS/webService/deleteCardApply";
    public static final String SEARCH_CARD_APPLY = "/ICS/webService/searchCardApply";
    public static final String SEARCH_CARD_APPEAL_LIST = "/ICS/webService/searchCardAppealList";
    public static final String RECHARGE_ERROR_APPLY = "/ICS/webService/rechargeErrorApply";
    public static final String RECHARGE_ERROR_APPLY_DETAIL = "/ICS/webService/rechargeErroApplyDetail";
    public static final String SEARCH_SUPPORT_BANK = "/ICS/webService/searchSupportBank";
    public static final String UPDATE_ACCOUNT = "/ICS/webService/updateAccount";
}
