/*
 * Collects the app's server endpoint paths as public static final String constants, grouped by
 * their first segment such as /member, /order, /trafficCard, /TSM or /invoice. Nothing here
 * performs I/O. Request classes such as ActiveRuleRequest or TsmRechargeRequest return one of
 * these constants from getPath2 and pair it with an HTTP method and a BaseResult response type.
 * Every value starts with a slash and carries no host, scheme or query string. Because each
 * constant is initialised with a literal, Java treats it as a compile-time constant and copies its
 * text into every class that reads it.
 */
package com.obrinor.justgo.lib.api;

/**
 * Every member is static, so nothing needs an instance. Several constants share a string:
 * resetPwdAlt equals resetPwd, startGameAlt equals startGame, and footprintStations,
 * footprintStationsAlt and footprintStationsAlt2 all hold "/footprint/stations". Equal string
 * literals are interned, so such pairs compare equal even with ==, yet changing one declaration
 * leaves the others untouched. Path segments keep their own casing, for example "/member/sMSLogin"
 * behind smsLogin and "/qR/openTrafficCard" behind qrOpenTrafficCard, so the constant name is no
 * guide to the exact text.
 */
public class ApiPaths {
	/**
	 * 获取验证码:/message/getAuthCode    
	 */
	public static final String getAuthCode = "/message/getAuthCode";
	
	/**
	 * 校验验证码和图形验证码:/message/verifyCheckCode
	 */
	public static final String verifyCheckCode = "/message/verifyCheckCode";
	
	/**
	 * 检测验证码是否过期: /message/verifyAuthCode
	 */
	public static final String verifyAuthCode = "/message/verifyAuthCode";
	
	/**
	 * 校验验证码和修改密码:/message/checkCodeAndAuth
	 */
	public static final String checkCodeAndAuth = "/message/checkCodeAndAuth";
	
	
	/**
	 * 注册地址:   /member/register    
	 */
	public static final String register = "/member/register";
	
	/**
	 * 登录地址:   /member/login    
	 */
	public static final String login = "/member/login";
	
	/**
	 * 短信登录地址:   /member/sMSLogin    
	 */
	public static final String smsLogin = "/member/sMSLogin";

	/**
	 * 退出登录: /member/logout
	 */
	public static final String logout = "/member/logout";

	/**
	 * 会员信息: /member/info
	 */
	public static final String memberInfo = "/member/info";

	/**
	 * 第三方登录: /member/thirdLogin
	 */
	public static final String thirdLogin = "/member/thirdLogin";

	/**
	 * 第三方绑定: /member/thirdBinding
	 */
	public static final String thirdBinding = "/member/thirdBinding";

	/**
	 * 设置登录密码: /member/setLoginPwd
	 */
	public static final String setLoginPwd = "/member/setLoginPwd";

	/**
	 * 解绑第三方用户信息: /member/untieThirdUserInfo
	 */
	public static final String untieThirdUserInfo = "/member/untieThirdUserInfo";

	/**
	 * 反向绑定: /member/reverseBinding
	 */
	public static final String reverseBinding = "/member/reverseBinding";

	/**
	 * 重置密码地址:   /member/resetPWD     
	 */
	public static final String resetPwd = "/member/resetPWD";
	/**
	 * Holds the same literal as resetPwd just above, "/member/resetPWD" with PWD in upper case, so
	 * either constant reaches the same endpoint. To move that endpoint, both declarations must be
	 * edited, since they are independent fields. Every class that reads them must also be
	 * recompiled, because the compiler inlines the text.
	 */
	public static final String resetPwdAlt = "/member/resetPWD";
	/**
	 * Holds the same text as startGame, which is declared further down in the game group. The two
	 * are separate fields, so editing one leaves the other still pointing at "/game/startGame".
	 */
	public static final String startGameAlt = "/game/startGame";
	/**
	 * A third holder of "/footprint/stations", alongside footprintStations and
	 * footprintStationsAlt2. FootprintStationsRequest reads footprintStations, so a change made
	 * only here does not alter the path that request returns from getPath2.
	 */
	public static final String footprintStationsAlt = "/footprint/stations";
	
	/**
	 * 校验支付密码地址:   /member/checkPayPWD    
	 */
	public static final String checkPayPwd = "/member/checkPayPWD";
	
	/**
	 * 修改、设置支付密码次密码:/member/initPayPWD
	 */
	public static final String initPayPwd = "/member/initPayPWD";
	
	
	/**
	 * 二维码开卡  /qR/openTrafficCard
	 */
	public static final String qrOpenTrafficCard = "/qR/openTrafficCard";

	/**
	 * 生成二维码  /qRCode/createQRCode
	 */
	public static final String createQrCode = "/qRCode/createQRCode";
	
	
	/**
	 * 生成交通卡订单:		/order/orderPlace
	 */
	public static final String orderPlace = "/order/orderPlace";
	
	
	/**
	 * 充值:    /order/accountDeposit
	 */
	public static final String accountDeposit = "/order/accountDeposit";
	
	
	/**
	 * 订单支付:    /order/orderPay
	 */
	public static final String orderPay = "/order/orderPay";
	
	
	/**
	 *  会员实名认证:		/member/checkAuthInfo
	 */
	public static final String checkAuthInfo = "/member/checkAuthInfo";
	
	/**
	 * Sits in the /member group with memberInfo and checkAuthInfo. Its last segment repeats the
	 * field name with the same casing, so here the name does match the path text.
	 */
	public static final String setMemberInfo = "/member/setMemberInfo";
	
	/**
	 * 获取开卡充值金额:		/order/queryAmountByTypeCode
	 */
	public static final String queryAmountByTypeCode = "/order/queryAmountByTypeCode";
	
	
	/**
	 * 提现: /order/cashWithdrawal
	 */
	public static final String cashWithdrawal = "/order/cashWithdrawal";
	
	/**
	 * 身份证、银行卡识别	/realname/tencentSignature
	 */
	public static final String tencentSignature = "/realname/tencentSignature";
	/**
	 * Ends in the same /sign/nonce segments as ticketSignNonce ("/ticket/sign/nonce") but under
	 * the /microchinese prefix, which no other constant in this class uses. All of its segments
	 * are lower case, unlike most paths here.
	 */
	public static final String microChineseSignNonce = "/microchinese/sign/nonce";

	/**
	 * Joins the /realname group with tencentSignature, tencentCloudIdCardOcr and tencentRealName.
	 * Its last segment puts nonce before sign, the reverse order of the /sign/nonce segments used
	 * by ticketSignNonce and microChineseSignNonce, so the two forms cannot be swapped by pattern.
	 */
	public static final String tencentCloudNonceSign = "/realname/tencentCloudNonceSign";
	
	/**
	 * 身份证OCR验证	realname/tencentCloudIdCardOCR
	 */
	public static final String tencentCloudIdCardOcr = "/realname/tencentCloudIdCardOCR";
	
	/**
	 * 双要素查询	realname/tencentCloudTwoFactorRealName
	 */
	public static final String tencentCloudTwoFactorRealName = "/realname/tencentCloudTwoFactorRealName";
	
	/**
	 * 腾讯实名认证  /realname/tencentRealName
	 */
	public static final String tencentRealName = "/realname/tencentRealName";
	
	/**
	 * 获取城市列表  /location/cityList
	 */
	public static final String cityList = "/location/cityList";
	
	/**
	 * 获取业务列表  /switchCity/loadBusinessList
	 */
	public static final String loadBusinessList = "/switchCity/loadBusinessList";
	
	/**
	 * 根据城市Code获取可切换城市列表 /switchCity/loadCityRegions
	 */
	public static final String loadCityRegions = "/switchCity/loadCityRegions";
	
	/**
	 * 轮播图地址。/app/home/banner
	 */
	public static final String homeBanner = "/app/home/banner";
	
	
	/**
	 * 我的交通卡列表 /trafficCard/list
	 */
	public static final String trafficCardList = "/trafficCard/list";
	
	/**
	 * 交通卡绑定/trafficCard/banding
	 */
	public static final String trafficCardBanding = "/trafficCard/banding";
			
	
	
	/**
	 * 交通卡解绑  /trafficCard/unBanding
	 */
	public static final String trafficCardUnBanding = "/trafficCard/unBanding";
	
	/**
	 * 查询已开通交通卡列表
	 * 
	 */
	public static final String tsmAppSupportCity = "/TSM/getAppSupportCity";
	
	/**
	 * 系统通知列表 /systemNotice/list
	 */
	public static final String systemNoticeList = "/systemNotice/list";
	
	/**
	 * 检验账号、手机号是否存在	/member/checkMobileStatus
	 */
	public static final String checkMobileStatus = "/member/checkMobileStatus";
	
	
	/**
	 * 检验开卡状态 /member/checkOpenStatus
	 */
	public static final String checkOpenStatus = "/member/checkOpenStatus";
	
	/**
	 * 交通卡解约明细查询   /trafficCard/dissolutionContractQuery
	 */
	public static final String dissolutionContractQuery = "/trafficCard/dissolutionContractQuery";
	
	/**
	 * 交通卡解约  /trafficCard/dissolution
	 */
	public static final String trafficCardDissolution = "/trafficCard/dissolution";
	
	/**
	 * 交通卡签约  /trafficCard/signing
	 */
	public static final String trafficCardSigning = "/trafficCard/signing";

	/**
	 * 交通卡开通  /trafficCard/open
	 */
	public static final String trafficCardOpen = "/trafficCard/open";
	
	/**
	 * 交通卡销户  /trafficCard/terminate
	 */
	public static final String trafficCardTerminate = "/trafficCard/terminate";
	
	/**
	 * 交通卡常用卡设置    /trafficCard/setDefaultCard
	 */
	public static final String setDefaultCard = "/trafficCard/setDefaultCard";
	
	/**
	 * /jgTrafficCard/jgOfflineQRApply
	 */
	public static final String jgOfflineQrApply = "/jgTrafficCard/jgOfflineQRApply";
	
	/**
	 * /trafficCard/rideStatus
	 */
	public static final String rideStatus = "/trafficCard/rideStatus";
	
	/**
	 * /jgTrafficCard/jgFindUserOpenStatus
	 */
	public static final String jgFindUserOpenStatus = "/jgTrafficCard/jgFindUserOpenStatus";

	/**
	 * /jgTrafficCard/jgQueryOrderInfo
	 */
	public static final String jgQueryOrderInfo = "/jgTrafficCard/jgQueryOrderInfo";

	/**
	 * /jgTrafficCard/jgApplyForArrears
	 */
	public static final String jgApplyForArrears = "/jgTrafficCard/jgApplyForArrears";

	/**
	 * /jgTrafficCard/jgSigning
	 */
	public static final String jgSigning = "/jgTrafficCard/jgSigning";
	
	/**
	 * /trafficCard/queryOrder
	 */
	public static final String trafficCardQueryOrder = "/trafficCard/queryOrder";
	
	/**
	 * /ticket/sign/nonce
	 */

	public static final String ticketSignNonce = "/ticket/sign/nonce";
	/**
	 * 优惠券到账失败，调用wqc重置订单
	 */
	public static final String resetTicketAndCloseOrder = "/order/resetTicketAndCloseOrder";
	/**
	 * 产域地址:/v1/order/queryOrderInfo
	 */
	public static final String queryOrderInfo = "/v1/order/queryOrderInfo";

	/**
	 * 订单列表: /v1/order/queryOrderList
	 */
	public static final String queryOrderList = "/v1/order/queryOrderList";

	/**
	 * App订单列表: /v1/order/queryOrderListByApp
	 */
	public static final String queryOrderListByApp = "/v1/order/queryOrderListByApp";
	
	/*
	 *发票相关；
	 **/
	
	/**
	 * 我的发票列表: /invoice/myInvoices
	 */
	public static final String myInvoices = "/invoice/myInvoices";
	
	/**
	 * 发票抬头列表: /invoice/invoiceRises
	 */
	public static final String invoiceRises = "/invoice/invoiceRises";
	
	/**
	 * 发票可开具的订单列表: /invoice/invoiceOrders
	 */
	public static final String invoiceOrders = "/invoice/invoiceOrders";
	
	/**
	 * 发票抬头删除: /invoice/deleteInvoiceRise
	 */
	public static final String deleteInvoiceRise = "/invoice/deleteInvoiceRise";
	
	/**
	 * 发票抬头添加: /invoice/addInvoiceRise
	 */
	public static final String addInvoiceRise = "/invoice/addInvoiceRise";
	
	/**
	 * 发票抬头修改: /invoice/updateInvoiceRise
	 */
	public static final String updateInvoiceRise = "/invoice/updateInvoiceRise";
	
	/**
	 * 申请开发票: /invoice/applicationInvoice
	 */
	public static final String applicationInvoice = "/invoice/applicationInvoice";
	
	/**
	 * 从comosite-server获取实名认证之后获取腾讯实名认证方式
	 */
	public static final String setAuthentication = "/realname/setAuthentication";
	
	
	/**
	 * 身份证正反面识别	realname/tencentCloudAuthenticateIdentityIdCard
	 */
	public static final String tencentCloudAuthenticateIdCard = "/realname/tencentCloudAuthenticateIdentityIdCard";
	
	/**
	 * 活体检测的合法性校验	realname/tencentCloudIdAuthenticateIdentity
	 */
	public static final String tencentCloudIdAuthenticate = "/realname/tencentCloudIdAuthenticateIdentity";
	
	/**
	 * 信息已校验通过()。注意：如实名认证通过自动进行信息比对，则无需再调用此接口。
	 */
	public static final String bankBindCardCallBack = "/bank/bindCardCallBack";
	
	/**
	 * 获取附近地点列表  /location/getCityListInfo
	 */
	public static final String getCityListInfo = "/location/getCityListInfo";
	
	/**
	 * 获取区域下拉框  /countryRegionAreaCode/getAreaCodeInfo
	 */
	public static final String getAreaCodeInfo = "/countryRegionAreaCode/getAreaCodeInfo";
	
	
	/**
	 * 批量刷新token   /app/updateDeviceToken
	 */
	public static final String updateDeviceToken = "/app/updateDeviceToken";
	
	/**
	 * 更新消息状态  /systemNotice/updateNoticeStatus
	 */
	public static final String updateNoticeStatus = "/systemNotice/updateNoticeStatus";
	
	//反馈
	public static final String saveCustomerFeedback = "/customerFeedback/save";
	
	/**
	 * 绑定银行卡  /bank/bindBankCard
	 */
	public static final String bindBankCard = "/bank/bindBankCard";
	
	
	/**
	 * 查询是否已绑定银行卡	  /bank/info
	 */
	public static final String bankInfo = "/bank/info";


	/**
	 * 查询部分银行卡相关信息  /bank/list
	 */
	public static final String bankList = "/bank/list";
	
	/**
	 * 绑定银行卡预校验  /bank/preBind
	 */
	public static final String bankPreBind = "/bank/preBind";
	
	/**
	 * 我的开卡充值券  /kstore/coupon/queryMyCouponList
	 */
	public static final String queryMyCouponList = "/kstore/coupon/queryMyCouponList";
	
	/**
	 * 查询交通卡消费记录  /lnt/queryPayRecords
	 */
	public static final String queryPayRecords = "/lnt/queryPayRecords";
	
	/**
	 * 授权管理查询  /member/submitAccountAgreement
	 */
	public static final String submitAccountAgreement = "/member/submitAccountAgreement";
	
	//活动信息
	/**
	 * 查询可领取券信息  /activity/queryActivityRule
	 */
	public static final String queryActivityRule = "/activity/queryActivityRule";
	
	/**
	 * 签到活动  /activity/signInActivity
	 */
	public static final String signInActivity = "/activity/signInActivity";
	
	/**
	 * 查询券的库存信息   /couponPlatform/queryCouponInfos
	 */
	public static final String queryCouponInfos = "/couponPlatform/queryCouponInfos";

	/**
	 * SendCouponsWelfareRequest returns this path from getPath2 and posts to it, reading the reply
	 * as BaseResult<NianHuiResult>. It lives in the /activity group with queryActivityRule,
	 * signInActivity and getTicketAndActivityOverStatus; queryActivityRule in turn backs
	 * ActiveRuleRequest.
	 */
	public static final String sendCouponsWelfare = "/activity/sendCouponsWelfare";

	/**
	 * Another /activity path, declared next to sendCouponsWelfare. Its last segment repeats the
	 * field name exactly, including the capital letters.
	 */
	public static final String getTicketAndActivityOverStatus = "/activity/getTicketAndActivityOverStatus";
	
	//发起游戏
	/**
	 * 查询免费游戏次数： /game/queryFreeGameTimes
	 */
	public static final String queryFreeGameTimes = "/game/queryFreeGameTimes";
	
	/**
	 * 开始游戏  /game/startGame
	 */
	public static final String startGame = "/game/startGame";
	
	/**
	 * 记录足迹  /footprint/tripmonitor
	 */
	public static final String footprintTripMonitor = "/footprint/tripmonitor";
	
	/**
	 * 今日里程   /footprint/distance
	 */
	public static final String footprintDistance = "/footprint/distance";

	/**
	 * 足迹-开始乘车   /footprint/begin
	 */
	public static final String footprintBegin = "/footprint/begin";
	
	/**
	 * 足迹-到达车站   /footprint/arrived
	 */
	public static final String footprintArrived = "/footprint/arrived";
	
	/**
	 * 足迹-乘车详情  /footprint/stations
	 */
	public static final String footprintStations = "/footprint/stations";
	
	/**
	 * 余额查询  /order/countOrderUnpaidPreviewData
	 */
	public static final String countOrderUnpaidPreviewData = "/order/countOrderUnpaidPreviewData";
	
	/**
	 * 交通卡写卡结果同步 /order/syncWriteCardResult
	 */
	public static final String syncWriteCardResult= "/order/syncWriteCardResult";
	
	/**
	 * 足迹-乘车记录   /footprint/history
	 */
	public static final String footprintHistory= "/footprint/history";
	
	/**
	 * 足迹-乘车记录   /footprint/my
	 */
	public static final String footprintMy= "/footprint/my";
	
	/**
	 * 足迹-排序分页乘车记录  /footprint/stations
	 */
	public static final String footprintStationsAlt2= "/footprint/stations";
	
	//活动分享
	/**
	 * 分享信息
	 */
	public static final String activityShare= "/invite/activityShare";
	
	/**
	 * 查询登录用户被谁邀请的aesString
	 */
	public static final String queryReferee= "/invite/queryReferee";
	
	/**
	 * 生成邀请链接
	 */
	public static final String createInviteUrl= "/invite/createInviteURL";
	
	 /**
	  * 查询用户余额   /kstore/member/queryCustomerInfo
	  */
	public static final String queryCustomerInfo = "/kstore/member/queryCustomerInfo";
	
	/**
	 * 兑换券更新是否成功   /exchangeToCoupons/checkRefundRecord
	 */
	public static final String checkRefundRecord = "/exchangeToCoupons/checkRefundRecord";
	
	/**
	 * 会员积分查询     /kstore/member/queryMileageByCustomer
	 */
	public static final String queryMileageByCustomer = "/kstore/member/queryMileageByCustomer";

	/**
	 * 查询用户任务状态     /kstore/member/queryTaskStatusByCustomerId
	 */
	public static final String queryTaskStatusByCustomerId = "/kstore/member/queryTaskStatusByCustomerId";
	
	/**
	 * NFC
	 * 激活后更新写卡状态   /TSM/apduResult
	 */
	public static final String tsmApduResult = "/TSM/apduResult";
	
	/**
	 * NFC 写卡  /TSM/enrollCard
	 */
	public static final String tsmEnrollCard = "/TSM/enrollCard";
	
	/**
	 * nfc写卡失败  /TSM/sipCard
	 */
	public static final String tsmSipCard = "/TSM/sipCard";
	
	/**
	 * nfc充值  /TSM/recharge
	 */
	public static final String tsmRecharge = "/TSM/recharge";
	
	/**
	 * nfc查询普通卡的基本信息  /TSM/queryCardInfo
	 */
	public static final String tsmQueryCardInfo = "/TSM/queryCardInfo";
	
	/**
	 * nfc 查询写卡状态、订单状态 历史订单 /TSM/queryAppointmentPlaceOrder
	 */
	public static final String tsmQueryAppointmentOrder = "/TSM/queryAppointmentPlaceOrder";
	
	/**
	 * 兑换券订单读卡后写卡成功回调更新状态  /exchangeToCoupons/refundToExchangeCoupon
	 */
	public static final String refundToExchangeCoupon = "/exchangeToCoupons/refundToExchangeCoupon";
	
	
	/**
	 *        兑换券
	 */
	
	/**
	 * 积分兑换充值券 兑换-立即兑换  /kstore/coupon/transferCoupon
	 */
	public static final String couponTransfer = "/kstore/coupon/transferCoupon";
	
	/**
	 * 查询兑换商品 /kstore/queryExchangeGoods
	 */
	public static final String queryExchangeGoods = "/kstore/queryExchangeGoods";
	
	/**
	 * 查询兑换商品详情 /kstore/queryExchangeGoodsInfoById
	 */
	public static final String queryExchangeGoodsInfoById = "/kstore/queryExchangeGoodsInfoById";
	
	/**
	 * 积分兑换  /kstore/exchange
	 */
	public static final String exchange = "/kstore/exchange";
	
	/**
	 * 积分兑换充值券 兑换商品列表    /kstore/coupon/queryTicketList
	 */
	public static final String queryTicketList = "/kstore/coupon/queryTicketList";
	
	/**
	 *  积分兑换二维码
	 */
	public static final String exchangeQrCode = "/kstore/exchangeQRCode";
	
	/**
	 * 支付方式
	 */
	public static final String payWay= "/pay/payWay";
	
	
	/**
	 * 第三方支付
	 */
	public static final String bindBankCardPage= "/otherBusiness/bindBankCardPage";
	
	/**
	 * 第三方支付
	 */
	public static final String stickerTipsPage= "/otherBusiness/stickerTipsPage";
	
	/**
	 * 第三方支付
	 */
	public static final String readCardSuccessPage= "/otherBusiness/readCardSuccessPage";
	
	/**
	 * 上传图片Base64: 		/file/uploadPic
	 */
	public static final String uploadPic= "/file/uploadPic";

	/**
	 * 上传快照: 		/snapshot/upload
	 */
	public static final String snapshotUpload= "/snapshot/upload";

	/**
	 * 快照列表: 		/snapshot/list
	 */
	public static final String snapshotList= "/snapshot/list";
	
	
	/**
	 * 智慧出行
	 */
	public static final String smartPushInfo = "/travelData/smartPushInfo";
	
	/**
	 * 人脸识别
	 */
	public static final String userLoginByFace = "/faceswiping/userLoginByFace";
	/**
	 * Shares the lower-case /faceswiping prefix with userLoginByFace above and uploadFaceSrcPic
	 * below, while the field names use camel case. Those three constants are the only paths under
	 * that prefix.
	 */
	public static final String faceSwipingClose = "/faceswiping/close";
	/**
	 * The last of the three /faceswiping paths. Although it uploads a picture, it is not under
	 * /file like uploadPic ("/file/uploadPic"), so changing the /file prefix does not affect it.
	 */
	public static final String uploadFaceSrcPic = "/faceswiping/uploadFaceSrcPic";
	
	/**
	 * 日志上传接口，路径：收集整理近期的日志，上传服务器。
	 */
	public static final String uploadMobileLog = "/file/uploadMobileLog";
	
	/**
	 * 无感认证重置密码验证TOKEN resetPwdWithCaptchaValidateToken
	 */
	public static final String resetPwdWithCaptchaToken = "/member/resetPwdWithCaptchaValidateToken";
	
	
	/**
	 * 查询菜单列表及服务组
	 */
	public static final String homeChannel = "/app/home/channel";
	
	/**
	 * 查询广告轮播图列表
	 */
	public static final String homeAdvertisement = "/app/home/advertisement";
	
	/**
	 * 便捷服务列表
	 */
	public static final String homeServiceGroup = "/app/home/serviceGroup";
	
	/**
	 * 检测最新版本
	 */
	public static final String appVersion = "/app/version";
	
	/**
	 * 银行卡开通转账
	 */
	public static final String bankBind = "/bank/bind";
	
	/**
	 * 银行卡解绑
	 */
	public static final String bankUnbind = "/bank/unbind";
	
	/**
	 * 查询是否绑卡
	 */
	public static final String queryBankCardInfo = "/bank/queryBankCardInfo";
	
	/**
	 * 记录分享日志
	 */
	public static final String saveShareDate = "/appShare/saveDate";

	/**
	 * 通用签名  /generateSign/rsaSign
	 */
	public static final String generateSignRsaSign = "/generateSign/rsaSign";

	/**
	 * The only path under /countryState. Its description sits in a trailing line comment instead
	 * of a Javadoc block, so Javadoc tools do not pick it up.
	 */
	public static final String countryList = "/countryState/countryList"; //获取国家列表

	/**
	 * Another /bank path, alongside bankPreBind, bankBind, bankUnbind, bankInfo and bankList. The
	 * Pre suffix mirrors bankPreBind, but the two are plain independent strings with no link in
	 * code.
	 */
	public static final String bankCardActivatePre = "/bank/bankCardActivatePre";

}
