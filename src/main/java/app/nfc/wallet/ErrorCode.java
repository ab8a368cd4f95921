/*
 * Holds integer result codes and Chinese message strings as public constants, with no logic. Codes
 * and messages are declared side by side, but nothing here pairs a given code with a given
 * message, so each caller picks both. Every field is a constant variable, so its value is copied
 * into referencing classes when they are built, and a changed value reaches them only after a
 * rebuild.
 */
package app.nfc.wallet;

public final class ErrorCode {
    public static final String UPDATE_REQUIRED_MSG = "和包有最新版本强制更新";
    public static final String QUERY_SUCCESS_MSG = "查询成功";
    public static final String QUERY_FAILED_MSG = "查询失败";
    /**
     * The 13xxx codes run in steps of ten from 13010 to 13040, each declared just before a
     * query-failure message, and 13050 to 13054 follow in steps of one.
     */
    public static final int SIM_NFC_QUERY_ERROR_CODE = 13010;
    public static final String SIM_NFC_QUERY_FAILED_MSG = "本机sim卡与设备NFC属性查询失败";
    public static final int APP_VERSION_ERROR_CODE = 13020;
    public static final String APP_VERSION_QUERY_FAILED_MSG = "本卡应用的版本更新信息查询失败";
    public static final int DEFAULT_CARD_ERROR_CODE = 13030;
    public static final String DEFAULT_CARD_QUERY_FAILED_MSG = "本卡应用的默认卡信息查询失败";
    public static final int APP_INSTALL_ERROR_CODE = 13040;
    public static final String APP_INSTALL_QUERY_FAILED_MSG = "本卡应用的安装信息查询失败";
    public static final int DEVICE_ERROR_CODE_13050 = 13050;
    public static final int DEVICE_ERROR_CODE_13051 = 13051;
    public static final int DEVICE_ERROR_CODE_13052 = 13052;
    public static final int DEVICE_ERROR_CODE_13053 = 13053;
    public static final int DEVICE_ERROR_CODE_13054 = 13054;
    public static final String DEVICE_PROPERTY_QUERY_FAILED_MSG = "本机设备属性查询失败";
    public static final String DEVICE_IMEI_QUERY_FAILED_MSG = "本机IMEI查询失败";
    public static final String IMSI_QUERY_FAILED_MSG = "本机IMSI查询失败";
    public static final String SEID_QUERY_FAILED_MSG = "本机SEID查询失败";
    public static final String PHONE_NUMBER_QUERY_FAILED_MSG = "本机手机号码查询失败";
    /**
     * Codes 15001 to 15005 sit together with no message between them.
     */
    public static final int ERROR_CODE_15001 = 15001;
    public static final int ERROR_CODE_15002 = 15002;
    public static final int ERROR_CODE_15003 = 15003;
    public static final int ERROR_CODE_15004 = 15004;
    public static final int ERROR_CODE_15005 = 15005;
    /**
     * Success is 0, the same value as StatusCode.STATUS_DEFAULT, so a bare int doesn't say which
     * class it came from.
     */
    public static final int SUCCESS_CODE = 0;
    public static final String CARD_APP_EMPTY_MSG = "卡片应用为空";
    /**
     * From here, codes in the 10000, 11000, 12000, 14000 and 16000 ranges are interleaved with
     * messages out of numeric order, so search by value rather than by position.
     */
    public static final int ERROR_CODE_10000 = 10000;
    public static final String CANCEL_DEFAULT_CARD_CHANGE_MSG = "取消修改默认卡片";
    public static final int ERROR_CODE_10001 = 10001;
    public static final String DUPLICATE_DEFAULT_CARD_MSG = "重复设置默认卡";
    public static final String AIDL_CONNECT_FAILED_MSG = "连接AIDL服务失败";
    public static final String COMMAND_EXECUTION_FAILED_MSG = "指令执行失败";
    public static final String AIDL_CONNECT_SUCCESS_MSG = "连接AIDL服务成功";
    public static final String NON_ACTIVATABLE_APP_MSG = "该应用为不可激活应用";
    public static final int ERROR_CODE_10002 = 10002;
    public static final String SET_DEFAULT_CARD_SUCCESS_MSG = "设置默认卡成功";
    public static final String WALLET_NOT_INSTALLED_MSG = "和包未安装";
    public static final int ERROR_CODE_11001 = 11001;
    public static final int ERROR_CODE_10006 = 10006;
    public static final String CARD_INSTALL_FAILED_MSG = "卡片安装操作失败";
    public static final String NFC_OPEN_API_UNSUPPORTED_MSG = "和包不支持NFC开放接口";
    public static final String CARD_INSTALL_SUCCESS_MSG = "卡片安装操作成功";
    public static final int ERROR_CODE_10003 = 10003;
    public static final int ERROR_CODE_11002 = 11002;
    public static final String WALLET_RESPONSE_INVALID_MSG = "和包未正确响应";
    public static final String CARD_INSTALL_CANCELLED_MSG = "卡片安装操作已取消";
    public static final int ERROR_CODE_10004 = 10004;
    public static final int ERROR_CODE_12001 = 12001;
    public static final String INVALID_REQUEST_FORMAT_MSG = "请求参数格式错误";
    public static final String CARD_UNINSTALL_FAILED_MSG = "卡片卸载操作失败";
    public static final int ERROR_CODE_10005 = 10005;
    public static final String CARD_UNINSTALL_SUCCESS_MSG = "卡片卸载操作成功";
    public static final String CARD_APP_NOT_FOUND_MSG = "没有找到该卡片应用";
    public static final int ERROR_CODE_12002 = 12002;
    /**
     * 16000 to 16005 alternate with 14001, 14002 and the SP mode messages. A switch over these
     * codes would not compile if two of them shared a value, so keep new values distinct.
     */
    public static final int ERROR_CODE_16000 = 16000;
    public static final String CARD_UNINSTALL_CANCELLED_MSG = "卡片卸载操作已取消";
    public static final int ERROR_CODE_16001 = 16001;
    public static final int ERROR_CODE_14001 = 14001;
    public static final int ERROR_CODE_16002 = 16002;
    public static final int ERROR_CODE_14002 = 14002;
    public static final int ERROR_CODE_16003 = 16003;
    public static final String SP_MODE_PREPARE_FAILED_MSG = "SP模式数据准备错误";
    public static final int ERROR_CODE_16004 = 16004;
    public static final String SP_MODE_PREPARE_SUCCESS_MSG = "SP模式数据准备成功";
    public static final int ERROR_CODE_16005 = 16005;
    public static final String CANCEL_SP_MODE_PREPARE_MSG = "取消SP模式数据准备";
    /**
     * The last five messages come after the final code.
     */
    public static final String CLIENT_ERROR_MSG = "和包客户端错误";
    public static final String AUTH_FAILED_MSG = "身份认证失败";
    public static final String AUTH_SUCCESS_MSG = "身份认证成功";
    public static final String SIGN_VERIFY_FAILED_MSG = "签名校验失败";
    public static final String SIGN_VERIFY_PASSED_MSG = "签名校验通过";
}
