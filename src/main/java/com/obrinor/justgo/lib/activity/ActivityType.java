package com.obrinor.justgo.lib.activity;

/**
 * @description 模块路由跳转
 */
public enum ActivityType {


    ACT_MAIN,//主页



    ACT_GUIDE,//引导页
    ACT_LOGIN,//登录
    ACT_PROTOCOL,//协议和隐私
    ACT_CITY_ENV,//城市
    ACT_CITY_LIST,//全国城市列表
    ACT_SET_PAY_PW,//设置支付密码
    ACT_RESET_PAY_PW,//重置支付密码
    ACT_REAL_NAME_STYLE,//实名方式
    ACT_REAL_NAME_FACE,//人脸识别
    ACT_REAL_NAME_,//实名
    ACT_RECHARGE_REAL,//充值页
    ACT_NFC_SCAN,//nfc扫描
    ACT_PAY_RESULT,//支付结果
    ACT_PAY_ORDER_DETAIL,//支付订单详情
    ACT_RECORD_SEARCH,//支付记录
    ACT_MY_BUS_CARD,//我的公交卡
    ACT_MESSAGE_CENTER,//消息中心
    ACT_MESSAGE_DETAIL,//消息详情
    ACT_PERSONAL_DATA ,   //个人资料
    ACT_MY_COUPON,      //优惠券
    ACT_SAFE_CENTER,//安全中心
    ACT_ABOUT_US ,    //关于我们
    ACT_SETTING ,     //设置
    ACT_MILEAGE_DETAIL ,  //里程详情
    ACT_GOODS_DETAIL,//商品详情
    ACT_GOODS_EXCHANGE_RESULT ,//里程兑换结果
    ACT_OPEN_CARD,//开卡首页
    ACT_OPEN_CARD_DETAIL,//开卡详情
    ACT_OPEN_CARD_PAY,//开卡支付
    ACT_REAL_NAME_FIRST,//初始实名
    ACT_PAY_SUCCESS,//支付成功
    ACT_OPEN_THE_CARD,//开卡成功
    ACT_OPEN_CARD_SUCCESS,//开卡流程提交结果成功
    ACT_OPEN_CARD_FAIL,//开卡提交失败
    ACT_TASK_CENTER,//任务中心
    ACT_REAL_NAME,//实名首页
    ACT_REAL_NAME_AND_BIND_CARD,//实名设置密码绑卡
    ACT_RESULT,//充值结果
    ACT_SUPPORT_BANK,//银行卡列表
    ACT_BANK_CARD_WEBVIEW,//银行卡列表Webview
    ACT_CARD_SEARCH,//银行卡号
    ACT_NFC_SEARCHL,//nfc查询
    ACT_RECORD,//充值记录
    ACT_MYBANK,//我的银行卡
    ACR_FRIEND_INVITE,//邀请好友
    ACT_NFC_RECHARGE,//nfc充值
    ACT_MY_ORDER,//我的订单
    ACT_MY_ORDER_DETAIL,//我的订单详情
    ACT_ADD_CARD,//添加银行卡成功
    ACT_ADD_CARD_DETAILS,//添加银行卡成功详情
    ACT_CHANGE_CARD_NAME,//修改姓名
    ACT_LINGNAN_CARD,//岭南通查询详情
    ACT_NFC_BUSCARD,//公交卡
    ACT_READ_CARD_ADD,//读卡添加公交卡
    ACT_IMMEDIATELY_OPEN_CARD,//查看立即开卡页面
    ACT_WRITE_A_CARD,//岭南通写卡
    ACT_MY_CAN_USE_COUPON,   //可用优惠券
    ACT_CAR_CODE,//车辆编码
    ACT_RANK_VERIFY,
    ACT_SET_PAY_METHOD,//设置支付方式
    ACT_CS_QUESTION_FEEDBACK,//问题反馈
    ACT_REFUND_RECORD,//退款记录
    ACT_GAME,//游戏
    ACT_BUSPUSH_DETAILS,//巴士通推送详情
    ACT_DISCOUNTS_PUSH,//优惠推送
    ACT_WEBVIEW,//加载URL
    ACT_CHANGE_NICKNAME,//修改昵称
    ACT_MOVE_CARD_INTRODUCE,//搬卡小贴士
    ACT_MOVE_CARD_DETAILS,//搬卡详情
    ACT_MOVE_CARD_NFC,//领取搬卡卡片（新模式）
    ACT_MOVE_CARD_FAILED,//领取素材失败
    ACT_MOVE_CARD_RESULT,//领取搬卡卡片(老模式)
    ACT_MOVE_CARD,//领取搬卡卡片(搬卡流程)
    ACT_MOVE_CARD_OPEN_CARD,//搬卡开卡
    ACT_FORGET_LOGIN_PASSWORD,//忘记登录密码
    ACT_WALLET,//钱包和充值界面
    ACT_WALLET_DETAIL,//钱包详情页面
    ACT_BIND_PHONE,//绑定手机页面
    ACT_SELECT_AREA_CODE,//选择区号
    ACT_SET_LOGIN_PWD,//设置登录密码
    ACT_ONE_STOP,//一码通
    ACT_DELETE_CARD_LIST,//注销卡选择列表
    ACT_DELETE_CARD_CONFIRM_INFO,//注销申请确认信息
    ACT_DELETE_CARD,//注销卡
    ACT_APPLY_RESULT,
    ACT_MY_APPLY,
    ACT_DELETE_CARD_DETAILS,
    ACT_EXCEPTION_ORDER,
    ACT_EXCEPTION_ORDER_DETAIL,
    ACT_ZHICHI,
    ACT_NEW_BIND_BANK_FIRST,//绑定银行卡第一步
    ACT_NEW_BIND_BANK,//绑定银行卡第二步
    ACT_NEW_REAL_NAME_FIRST,//实名第一步
    ACT_NEW_REAL_NAME,//实名第二步
    ACT_VALID_PHONE,//验证手机号
    ACT_NEW_SET_PAY_PASSWORD,//设置支付密码
    ACT_FIRST_INTERNATIONAL_BANK_CARD,    //关联国际卡额外信息-第一步
    ACT_SECOND_INTERNATIONAL_BANK_CARD,    //关联国际卡额外信息-第二步
    ACT_INPUT_PAY_PWD,//输入密码
    ACT_DEFAULT_PAY_SORT,//默认支付
    ACT_EXCHANGE_VOUCHER,//兑换团购券
    ACT_SCAN_ID_CARD,//证件扫描
    ACT_BIND_BANK_RESULT,//绑卡成功
    ACT_WBCLOUND_REAL_NAME,//云实名
    ACT_FLY_RECHARGE_RESULT,//飞联充值结果
    ACT_UPDATE_REFUND_INFO,//修正退款信息
    ACT_UPDATE_REFUND_INFO_RESULT,//修正退款信息结果
    ACT_BUS_CODE,//巴士通乘车码
    ACT_MY_TICKET,//我的车票
    ACT_OPEN_BUS_COEDE,//开通巴士通乘车码
    ACT_BUS_CODE_RECORD,//巴士通乘车记录
    ACT_ARREARS_ORDER,//我的欠费订单
    GET_MILEAGE,//领取里程
    SELECT_CARD_TYPE,//选择卡类型
    SHARE_ACTIVITIES,//分享
    ACT_WATTET_DETAIL,//钱包页面
    ACT_WITHDRAW_DEPOSIT,//提现页面
    ACT_WITHDRAW_DEPOSIT_RESULT,//提现结果
    ACT_LCT_INVOICE_INDEX,//物流发票首页
    ACT_LCT_ORDERS_LIST,//物流发票待开票订单列表
    ACT_INVOICE_INFO,//开票信息
    ACT_MAKE_INVOICE_RESULT,//开票结果
    ACT_MY_INVOICES,//我的发票
    ACT_INVOICE_DETAIL,//发票详情

}
