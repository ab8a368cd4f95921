/*
 * Collects the shared string and int constants the app passes between screens: Intent and Bundle
 * extra keys, business and issuer codes, numeric and string result codes, and user-facing messages
 * in Chinese. Every field is public static final. Apart from DEFAULT_SECRET_KEY, each one is set
 * from a literal or another literal constant, so the Java compiler copies the value into every
 * class that reads it, and changing a value means recompiling those classes. Several names share
 * one value, for example 0 or 12, so they are interchangeable wherever only the number is
 * compared.
 */
package com.obrinor.justgo.lib.utils;

/**
 * Holds only static fields, so callers read everything through the class name and no instance
 * state is involved.
 */
public class AppConstants {
    /**
     * 微信APP支付 回调类
     */
    public static final String WX_PAY_ENTRY_ACTIVITY = "com.obrinor.justgo.app.wxapi.WXPayEntryActivity";
    /**
     * These business-code strings share the "t_yt_" prefix with ISSUER_ID_COMMON. DeleteCardHelper
     * compares BIZ_CODE_T_YT_LNT_MOT with TsmCard.getIssuerID(), so at least that one also serves
     * as an issuer ID.
     */
    public static final String BIZ_CODE_T_YT_JS_NJ = "t_yt_js_nj";
    public static final String BIZ_CODE_T_YT_JS_XZH = "t_yt_js_xzh";
    public static final String BIZ_CODE_T_YT_ZHENGZHOU = "t_yt_zhengzhou";
    /**
     * DeleteCardHelper uses an exact, case-sensitive match on this value to send a card down the
     * separate cancellation-support check. Any other issuer ID, including null, takes the general
     * branch.
     */
    public static final String BIZ_CODE_T_YT_LNT_MOT = "t_yt_lnt_mot";
    public static final String BIZ_CODE_T_YT_CHZH_UN = "t_yt_chzh_un";
    public static final String BIZ_CODE_T_YT_YACH_UN = "t_yt_yach_un";
    /**
     * 岭南通手机卡：按卡所属城市显示卡面
     */
    public static final String ISSUER_ID_COMMON = "t_yt_lnt";
    /**
     * Alias of ISSUER_ID_COMMON, so both hold "t_yt_lnt". Because the alias is itself a
     * compile-time constant, classes compiled against the old value keep it until they are
     * rebuilt.
     */
    public static final String LOCAL_CITY_ISSUER_ID = ISSUER_ID_COMMON;
    /**
     * From here on, most *_KEY and FLAG_* strings are names for extras or stored values. Bundle
     * and Intent keys match exactly and case-sensitively, so the writer and the reader must use
     * the same constant.
     */
    public static final String WX_OPEN_ID_KEY = "wx_open_id";
    public static final String WX_CODE_KEY = "wx_code";
    public static final String MOBILE_KEY = "mobile";
    public static final String PHONE_KEY = "phone";
    public static final String TITLE_KEY = "title";
    public static final String URL_KEY = "url";
    public static final String BANNER_PARAM_KEY = "banner_param";
    public static final String DISPLAY_BIZ_TYPE_KEY = "displayBizType";
    /**
     * 支付结果key
     */
    public static final String PAY_RESULT_KEY = "pay_result";
    public static final String PAY_RESULT_ERROR_INFO_KEY = "pay_result_error_info";
    public static final String LOGIN_STATUS_KEY = "login_status";
    public static final String LOGIN_FROM_KEY = "login_from";
    public static final String MAIN_FROM_NFC_KEY = "main_from_nfc";


    /**
     * 跳转来源界面的key名
     */
    public static final String FROM_ACTIVITY_KEY = "from_activity";
    /**
     * 首次登陆的key
     */
    public static final String FIRST_LOGIN_KEY = "first_login";
    /**
     * These are String values "1" and "2", not ints. Calling equals on them against an Integer, or
     * against TYPE_1 after boxing, returns false.
     */
    public static final String VALUE_ONE = "1";
    public static final String VALUE_TWO = "2";
    public static final String CODE_OD001 = "OD001";
    public static final String CODE_OD002 = "OD002";
    /**
     * The int codes, string result codes and messages from here to MSG_ORDER_PROCESSING are
     * interleaved, but nothing ties a message to the code declared beside it. Each field is an
     * independent literal.
     */
    public static final int CODE_12 = 12;
    public static final int STATE_11 = 11;
    public static final String MSG_INPUT_CARD_NO = "请输入卡号";
    /**
     * The RESULT_CODE_* fields are Strings, so they must be compared with equals, not ==, against
     * server codes that arrive as text.
     */
    public static final String RESULT_CODE_10003 = "10003";
    /**
     * These are exact display strings. A case-sensitive comparison with "United States" will not
     * match "United states".
     */
    public static final String COUNTRY_UNITED_STATES = "United states";
    public static final String COUNTRY_CANADA = "Canada";
    public static final int CODE_19 = 19;
    public static final int CODE_200 = 200;
    public static final int STATE_12 = 12;
    /**
     * FLAG_0, TYPE_0, MODE_0, INDEX_0 and KIND_0 are all 0, and FLAG_1, TYPE_1, MODE_1, INDEX_1
     * and KIND_1 are all 1. Code that only receives the number cannot tell which of these was
     * meant.
     */
    public static final int FLAG_0 = 0;
    public static final String MSG_INPUT_CORRECT_CARD_NO = "请输入正确的卡号";
    public static final String RESULT_CODE_10004 = "10004";
    public static final int CODE_20 = 20;
    public static final int CODE_201 = 201;
    public static final int STATE_6 = 6;
    public static final String MSG_CARD_NO_ERROR = "卡号输入错误";
    public static final String RESULT_CODE_10005 = "10005";
    public static final int CODE_21 = 21;
    public static final int CODE_202 = 202;
    public static final int STATE_7 = 7;
    public static final int FLAG_1 = 1;
    public static final String MSG_CARD_BIND_NOT_SUPPORTED = "暂不支持该卡进行绑定";
    public static final String RESULT_CODE_10006 = "10006";
    public static final int CODE_22 = 22;
    public static final int CODE_203 = 203;
    public static final String MSG_CARD_ALREADY_BOUND = "该卡已被绑定";
    public static final String RESULT_CODE_10007 = "10007";
    public static final int CODE_30 = 30;
    public static final int CODE_204 = 204;
    public static final String MSG_ADD_SUCCESS = "添加成功";
    /**
     * RESULT_CODE_20001 is the String "20001", while CODE_20001 further down is the int 20001.
     * Each needs its own kind of comparison.
     */
    public static final String RESULT_CODE_20001 = "20001";
    public static final int CODE_31 = 31;
    public static final int CODE_3000 = 3000;
    public static final String MSG_PAY_FAILED_OR_CANCELED = "支付失败或取消!";
    public static final String RESULT_CODE_50001 = "50001";
    public static final String RESULT_CODE_50002 = "50002";
    public static final String RESULT_CODE_59999 = "59999";
    public static final int CODE_32 = 32;
    public static final int CODE_3001 = 3001;
    public static final String MSG_PROCESSING = "正在处理，请稍后...";
    public static final int ALT_CODE_10 = 10;
    public static final int CODE_999 = 999;
    public static final int CODE_3002 = 3002;
    public static final String MSG_PAY_FAILED = "支付失败";
    public static final int ALT_CODE_11 = 11;
    public static final int CODE_20001 = 20001;
    public static final String MSG_PAY_PWD_RESET_SUCCESS = "支付密码重置成功";
    public static final int ALT_CODE_12 = 12;
    public static final int CODE_20002 = 20002;
    public static final String MSG_LOGIN_PWD_RESET_SUCCESS = "登录密码重置成功";
    public static final int CODE_1234 = 1234;
    public static final int CODE_20003 = 20003;
    public static final String MSG_INPUT_VERIFY_CODE = "请输入验证码";
    public static final int CODE_20004 = 20004;
    public static final String MSG_INPUT_PAY_PWD = "请输入支付密码";
    public static final int CODE_30001 = 30001;
    public static final String MSG_CONFIRM_PAY_PWD = "请再次确认支付密码";
    public static final int TYPE_1 = 1;
    public static final String MSG_PAY_PWD_MISMATCH = "支付密码与确认支付密码输入不一致，请重新操作";
    public static final int TYPE_0 = 0;
    public static final String MSG_PAY_PWD_SET_SUCCESS = "支付密码设置成功";
    public static final int TYPE_2 = 2;
    public static final String MSG_LOGIN_PWD_SET_SUCCESS = "登录密码设置成功";
    public static final int CODE_111 = 111;
    public static final int MODE_0 = 0;
    public static final int CODE_112 = 112;
    public static final int MODE_1 = 1;
    public static final int INDEX_0 = 0;
    public static final int INDEX_1 = 1;
    public static final String MSG_FACE_LOGIN_NOT_ENABLED = "用户未开启刷脸登录功能,请用短信登录";
    public static final int KIND_0 = 0;
    public static final int KIND_1 = 1;
    public static final int CODE_10 = 10;
    public static final int CODE_11 = 11;
    public static final int STATE_10 = 10;
    public static final String MSG_ORDER_PROCESSING = "订单处理中，请耐心等待";
    /**
     * This is the only field computed by a method call. It runs once, when AppConstants is first
     * initialized, and it is not a compile-time constant, so readers get the live value instead of
     * an inlined copy. If getServiceCode throws, class initialization fails and every later use of
     * AppConstants fails with it.
     */
    public static final String DEFAULT_SECRET_KEY = ServiceCodeUtils.getServiceCode();
    public static final String BANK_TYPE_FLAG_KEY = "bank_type_flag";
    public static final String BANK_CARD_ID_FLAG_KEY = "bank_card_id_flag";
    public static final String AREA_CODE_FLAG_KEY = "area_code_flag";
    public static final String AREA_CODE_SELECT_POSITION_KEY = "area_code_select_position";
    public static final String BANK_CARD_INTENT_KEY = "bank_card_intent_key";
    public static final String RECHARGE_TYPE_KEY = "recharge_type";
    public static final String FLAG_SETSM_CODE = "flag_setsm_code";
    public static final String FLAG_BIND_ORDER_ID_KEY = "flag_bind_order_id";
    public static final String FLAG_BANK_ORDER_ID_KEY = "flag_bank_order_id";
    public static final String FLAG_BANK_NAME_KEY = "flag_bank_name";
    public static final String FLAG_VOUCHER_NO_KEY = "flag_voucherno";
    public static final String FLAG_ADD_CARD_SUCCESS = "flag_add_card_success";
    public static final String IDCARD_BITMAP_KEY = "idcard_bitmap";
    public static final String SELECT_MAIN_TAB_KEY = "select_main_tab";
    public static final String FLAG_PAYMENT_ID_KEY = "flag_payment_id";
    public static final String FLAG_APPLY_RESULT_KEY = "flag_apply_result";
    public static final String FLAG_CITY_CODE = "flag_city_code";
    public static final String FLAG_EXCEPTION_KEY = "flag_exception";
    /* 卡券中心相关 */
    public static final String COUPON_INFO_KEY = "CouponInfo";
    /**
     * Differs from COUPON_INFO_KEY only in the case of its first letter. They are two distinct
     * extra keys, and data put under one cannot be read through the other.
     */
    public static final String COUPON_INFO_ALT_KEY = "couponInfo";
    public static final String KEY_RECHARGE_IS_AIRISSUE = "key_recharge_is_airissue";
    public static final String KEY_IS_AIRISSUE = "key_is_airissue";
    public static final String KEY_RECHARGE_IS_FLY_WRITE_CARD = "key_recharge_is_fly_write_card";
    /**
     * ORDER_TYPE_CAMEL_KEY, ORDER_TYPE_KEY and KEY_ORDER_TYPE are three different strings. Each
     * writer and reader pair must agree on which one it uses.
     */
    public static final String ORDER_TYPE_CAMEL_KEY = "orderType";
    public static final String ORDER_TYPE_KEY = "order_type";
    public static final String DETAILS_TO_ORDER_KEY = "detailsToOrder";
    public static final String FLAG_DELETE_CARD_PARAM_KEY = "flag_delete_card_param";
    public static final String FLAG_BANK_CARD_PARAM_KEY = "flag_bank_card_param";
    public static final String FLAG_NANJING_CARD_INFO_KEY = "flag_nanjing_card_info";
    public static final String FLAG_BANK_CARD_TYPE_KEY = "flag_bank_card_type";
    public static final String FLAG_INPUT_PAY_PWD = "flag_input_pay_pwd";
    public static final String OPEN_CARD_KEY = "open_card";

    public static final String KEY_EXCHANGE = "key_exchange";
    public static final String KEY_EXCHANGE_RESULT = "key_exchange_result";
    public static final String KEY_EXCHANGE_ERROR_MESSAGE = "key_exchange_error_message";
    public static final String KEY_NOT_TO_MAIN = "key_not_to_main";

    /**
     * 任务中心
     */
    public static final String KEY_TASK_CENTER = "key_task_center";

    public static final String OPEN_CARD_EXCEPTION_KEY = "open_card_exception";
    public static final String RECHARGE_EXCEPTION_KEY = "recharge_exception";

    public static final String EXCEPTION_WATER_FLOW_KEY = "exception_water_flow";

    public static final String EXCEPTION_ORDER_ID_KEY = "exception_order_id";

    /*欠费*/
    public static final String ARREARS_ORDERS_KEY = "arrears_orders";

    /**
     * CheckVersionReceiver
     */
    public static final String ACTION_CHECK_VERSION_RECEIVER = "action_check_version_receiver";
    public static final String VALUE_BUY = "value_buy";
    public static final String VALID_PHONE_ACTIVITY_TYPE_KEY = "valid_phone_activity_type";
    public static final String ACTIVITY_TYPE_KEY = "activity_type";
    public static final String BIND_THIRD_ID_KEY = "bind_third_id";
    public static final String THIRD_LOGIN_TYPE_KEY = "third_login_type";
    public static final String IS_NAME_AND_ID_SKIP_KEY = "is_NameAndId_skip";
    /**
     * These action strings are plain literals that look like class paths. Renaming or moving the
     * named classes leaves them unchanged.
     */
    public static final String LOGIN_SUCCESS_RECEIVER_ACTION = "com.obrinor.justgo.lib.ui.common.main.loginSuccessReceiver";
    /**
     * Unlike WX_PAY_ENTRY_ACTIVITY, these are short tags and not fully qualified class names. They
     * cannot be used to load an Activity class directly.
     */
    public static final String SAFE_CENTER_ACTIVITY = "SafeCenter";
    public static final String JUSTGO_MAIN_ACTIVITY = "JustGoMain";
    public static final String GET_CARD_RECEIVER_ACTION = "com.obrinor.justgo.lib.ui.common.tab.AbsBaseHomeFragment.getCardReceiver";
    public static final String ADD_NJK_KEY = "addNjk";
    public static final String FLAG_NEW_SET_PAY_PWD_SKIP_FROM = "flag_new_set_pay_pwd_skip_from";

    /**
     * Values to compare against or send, not extra keys. The hyphenated upper-case spelling must
     * match exactly.
     */
    public static final String SIP_ORDER_VALUE = "SIP-ORDER";

    public static final String SIP_REVERSE_VALUE = "SIP-REVERSE";

    public static final String IS_CZ_KEY = "isCz";
    /**
     * DeleteCardHelper stores the TsmCard under this key when it opens the cancellation
     * confirm-info and details screens. Those screens must read it back with the same key.
     */
    public static final String TSM_CARD_KEY = "tsm_card";
    public static final String CITY_NAME_KEY = "city_name";
    public static final String CITY_CODE_KEY = "city_code";
    public static final String ORDER_CARD_BEAN_KEY = "order_cardbean";
    public static final String IS_UNION_CARD_KEY = "is_union_card";

    /**
     * 添加卡类型
     */
    public static final String ADD_CARD_TYPE_KEY = "addCardType";
    public static final String RECORDS_SHOW_TOP_KEY = "records_show_top";

    /**
     * 开卡类型
     */
    public static final String OPEN_CARD_TYPE_KEY = "OpenCardType";
    public static final String TSM_CARD_TYPE_KEY = "tsm_card_type";

    public static final String WALLET_BALANCE_KEY = "wallet_balance";
    public static final String WALLET_SKIP_FLAG_KEY = "isWalletSkipFlag";
    public static final String CARD_NO_KEY = "cardNO";
    public static final String TSM_ORDER_PARAM_KEY = "tsm_order_param";
    public static final String TSM_ORDER_RESULT_KEY = "tsm_order_result";
    public static final String TSM_ORDER_RESULT_CLASS_KEY = "TsmOrderResult";
    /**
     * 支付金额
     */
    public static final String TSM_ORDER_AMOUNT_KEY = "tsm_order_amount";
    public static final String TSM_CARD_NO_KEY = "tsm_card_no";
    /**
     * 订单详情
     */
    public static final String ORDER_DETAIL_KEY = "order_detail";
    public static final String IS_NJ_KEY = "isNj";
    public static final String OPEN_CARD_RESULT_TYPE_KEY = "open_card_result_type";
    public static final String MOVE_CARD_RESULT_TYPE_KEY = "move_card_result_type";
    /**
     * The value is "cardBean", which differs from ORDER_CARD_BEAN_KEY ("order_cardbean"), so the
     * two keys never collide.
     */
    public static final String BANK_CARD_KEY = "cardBean";
    public static final String ORDER_REPAY_KEY = "order_repay";
    public static final String ORDER_RESULT_KEY = "order_result";
    public static final String ORDER_DETAILS_ACTIVITY = "OrderDetails";
    public static final String OPERATE_TYPE_KEY = "operate_type";
    public static final String ORDER_ID_KEY = "order_id";
    /**
     * 实名认证相关
     */
    public static final String REAL_NAME_FAIL_DESC_KEY = "real_name_fail_desc";
    public static final String UPDATE_REFUND_INFO_RESULT_KEY = "update_refund_info_result";
    public static final String MAIN_ORDER_ID_KEY = "mainOrderId";
    public static final String INFO_RESULT_KEY = "infoResult";
    public static final String MAKE_INVOICE_RESULT_KEY = "make_invoice_result";
    public static final String MAKE_INVOICE_ORDERIDS_KEY = "make_invoice_orderids";
    public static final String MAKE_INVOICE_STATUS_KEY = "make_invoice_status";
    public static final String MAKE_INVOICE_DETAIL_KEY = "make_invoice_detail";
    public static final String PUSH_MESSAGE_ID_KEY = "push_message_id";//消息ID
    public static final String UPDATE_DATA_KEY = "UPDATE_DATA";//更新数据
    public static final String WATEFLOW_KEY = "wateflow";
    /**
     * 扫码相关
     */
    public static final String SCAN_TYPE_KEY = "scan_type";
    public static final String SCAN_AND_REALNAME_KEY = "scan_and_realname";
    public static final String MSG_ALREADY_PAID = "您已支付成功，无需再次支付！";
    public static final String IS_NEED_LNT_APPLY_KEY = "is_need_lnt_apply";
    public static final String OPEN_CARD_SERVICE_PRICE_KEY = "open_card_service_price";
    public static final String ISSUE_STATUS_KEY = "issue_status";
    public static final String OPEN_CARD_RECHARGE_AMOUNT_KEY = "open_card_recharge_amount";
    public static final String KEY_TO_MY_COUPON = "key_to_my_coupon";
    public static final String SHOW_GET_COUPON_DIALOG_KEY = "show_get_coupon_dialog";
    public static final String ORDER_TSM_WRITE_CARD_KEY = "orderTsmWriteCard";
    public static final String KEY_OPEN_CARD_ORDER_ID = "key_open_card_order_id";
    public static final String KEY_GOODS = "key_goods";
    public static final String KEY_CARD_INFO = "key_card_info";
    public static final String KEY_SIP_CARD_ORDER_NO = "key_sip_card_order_no";
    public static final String KEY_ORDER_TYPE = "key_order_type";
    public static final String KEY_MEMBER = "key_member";
    public static final String KEY_ORDER_PRICE = "key_order_price";
    public static final String ADD_LNT_KEY = "addLnt";
    public static final String WRITE_CARD_FAIL_NUM_KEY = "writeCardFailNum";
    public static final String RETRY_NUM_KEY = "retryNum";
    public static final String APP_SUPPORT_BIZ_CODE_KEY = "appSupportBizCode";
}
