package com.obrinor.justgo.lib.api;

import com.obrinor.justgo.lib.base.BaseRecyclerActivity;
import com.obrinor.justgo.lib.entity.TsmRefundTrade;
import com.obrinor.justgo.lib.entity.params.ActiveRuleParam;
import com.obrinor.justgo.lib.entity.params.ActivityShareParam;
import com.obrinor.justgo.lib.entity.params.AppShareParam;
import com.obrinor.justgo.lib.entity.params.BannerParam;
import com.obrinor.justgo.lib.entity.params.BindBankCardParam;
import com.obrinor.justgo.lib.entity.params.BindTrafficCardParam;
import com.obrinor.justgo.lib.entity.params.BusCodeOrderParam;
import com.obrinor.justgo.lib.entity.params.ChangeUserInfoParam;
import com.obrinor.justgo.lib.entity.params.CheckIdcardInfoParam;
import com.obrinor.justgo.lib.entity.params.CheckMyInvoiceParam;
import com.obrinor.justgo.lib.entity.params.CloseFaceParam;
import com.obrinor.justgo.lib.entity.params.CountPayAmountParam;
import com.obrinor.justgo.lib.entity.params.CouponParam;
import com.obrinor.justgo.lib.entity.params.DeleteBankCardParam;
import com.obrinor.justgo.lib.entity.params.DeleteInvoiceHeadParam;
import com.obrinor.justgo.lib.entity.params.DissolutionParam;
import com.obrinor.justgo.lib.entity.params.DownLoadBusCodeKeyParam;
import com.obrinor.justgo.lib.entity.params.ExchangeQRCodeParam;
import com.obrinor.justgo.lib.entity.params.FaceLoginParam;
import com.obrinor.justgo.lib.entity.params.FaceRealNameParam;
import com.obrinor.justgo.lib.entity.params.FootprintGetGiteParam;
import com.obrinor.justgo.lib.entity.params.GenerateSignParam;
import com.obrinor.justgo.lib.entity.params.GetAuthParam;
import com.obrinor.justgo.lib.entity.params.GetBankCardListParam;
import com.obrinor.justgo.lib.entity.params.GetCityInfoParam;
import com.obrinor.justgo.lib.entity.params.GetFaceSignParam;
import com.obrinor.justgo.lib.entity.params.GetGameParam;
import com.obrinor.justgo.lib.entity.params.GoodsDetailsParam;
import com.obrinor.justgo.lib.entity.params.GoodsExchangeParam;
import com.obrinor.justgo.lib.entity.params.GoodsParam;
import com.obrinor.justgo.lib.entity.params.HomeChannelParam;
import com.obrinor.justgo.lib.entity.params.IdCardImageParam;
import com.obrinor.justgo.lib.entity.params.IndexDialogParam;
import com.obrinor.justgo.lib.entity.params.LctOrdersParam;
import com.obrinor.justgo.lib.entity.params.MakeInvoiceParam;
import com.obrinor.justgo.lib.entity.params.MemberParam;
import com.obrinor.justgo.lib.entity.params.MessageParam;
import com.obrinor.justgo.lib.entity.params.MileageParam;
import com.obrinor.justgo.lib.entity.params.MyCanUseCouponParam;
import com.obrinor.justgo.lib.entity.params.NewBindBankCardParam;
import com.obrinor.justgo.lib.entity.params.OneParam;
import com.obrinor.justgo.lib.entity.params.PayStyleParam;
import com.obrinor.justgo.lib.entity.params.PreBindBankCardParam;
import com.obrinor.justgo.lib.entity.params.QueryBankCardInfoParam;
import com.obrinor.justgo.lib.entity.params.QueryBusCardInfoParam;
import com.obrinor.justgo.lib.entity.params.QueryCityBusinessParam;
import com.obrinor.justgo.lib.entity.params.QueryOpenCardAmountParams;
import com.obrinor.justgo.lib.entity.params.QueryOrderInfoParam;
import com.obrinor.justgo.lib.entity.params.QueryOrderParam;
import com.obrinor.justgo.lib.entity.params.QueryOrderParam2;
import com.obrinor.justgo.lib.entity.params.QueryPayRecordsParam;
import com.obrinor.justgo.lib.entity.params.QueryRefundParams;
import com.obrinor.justgo.lib.entity.params.QueryTsmOrderParams;
import com.obrinor.justgo.lib.entity.params.QuestionFeedbackParam;
import com.obrinor.justgo.lib.entity.params.ResetLoginPwParam;
import com.obrinor.justgo.lib.entity.params.ResetPayPwParam;
import com.obrinor.justgo.lib.entity.params.ReverseBindingParam;
import com.obrinor.justgo.lib.entity.params.RideStatusParam;
import com.obrinor.justgo.lib.entity.params.SaveFaceParam;
import com.obrinor.justgo.lib.entity.params.SetDefaultCardParam;
import com.obrinor.justgo.lib.entity.params.SetLoginPwdParam;
import com.obrinor.justgo.lib.entity.params.SignatureParam;
import com.obrinor.justgo.lib.entity.params.SigningParam;
import com.obrinor.justgo.lib.entity.params.SmartBusPushParam;
import com.obrinor.justgo.lib.entity.params.StartGameParam;
import com.obrinor.justgo.lib.entity.params.SupportCityParam;
import com.obrinor.justgo.lib.entity.params.SyncWriteCardResultParam;
import com.obrinor.justgo.lib.entity.params.TencentRealNameParam;
import com.obrinor.justgo.lib.entity.params.TicketListParam;
import com.obrinor.justgo.lib.entity.params.TrafficCardListParam;
import com.obrinor.justgo.lib.entity.params.TrafficCardOpenParam;
import com.obrinor.justgo.lib.entity.params.TransferCouponParam;
import com.obrinor.justgo.lib.entity.params.TsmCreateOrderParam;
import com.obrinor.justgo.lib.entity.params.TsmPayOrderParam;
import com.obrinor.justgo.lib.entity.params.UnBindBusCardParam;
import com.obrinor.justgo.lib.entity.params.UntieThirdUserInfoParam;
import com.obrinor.justgo.lib.entity.params.UpdateDeviceTokenParam;
import com.obrinor.justgo.lib.entity.params.UpdateNoticeStatusParam;
import com.obrinor.justgo.lib.entity.params.UploadFileParam;
import com.obrinor.justgo.lib.entity.params.UploadPicParam;
import com.obrinor.justgo.lib.entity.params.VerifyAuthCodeParam;
import com.obrinor.justgo.lib.entity.params.VerifyCheckCodeParam;
import com.obrinor.justgo.lib.entity.params.WXSignParam;
import com.obrinor.justgo.lib.entity.result.ActiveRuleResult;
import com.obrinor.justgo.lib.entity.result.AppointmentOrderResult;
import com.obrinor.justgo.lib.entity.result.BankCardInfoResult;
import com.obrinor.justgo.lib.entity.result.BankResult;
import com.obrinor.justgo.lib.entity.result.BannerListResult;
import com.obrinor.justgo.lib.entity.result.BaseListResult;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.BindBankPageResult;
import com.obrinor.justgo.lib.entity.result.BindCardCallBackResult;
import com.obrinor.justgo.lib.entity.result.BusCardInfoResult;
import com.obrinor.justgo.lib.entity.result.BusCodeOrderResult;
import com.obrinor.justgo.lib.entity.result.CaptchaResult;
import com.obrinor.justgo.lib.entity.result.CardResult;
import com.obrinor.justgo.lib.entity.result.CheckAppVersionUpdateResult;
import com.obrinor.justgo.lib.entity.result.CheckMyInvoiceResult;
import com.obrinor.justgo.lib.entity.result.CityBusinessResult;
import com.obrinor.justgo.lib.entity.result.CityListResult;
import com.obrinor.justgo.lib.entity.result.CityResult;
import com.obrinor.justgo.lib.entity.result.CloseFaceResult;
import com.obrinor.justgo.lib.entity.result.CountPayAmountResult;
import com.obrinor.justgo.lib.entity.result.CountryListResult;
import com.obrinor.justgo.lib.entity.result.CouponResult;
import com.obrinor.justgo.lib.entity.result.DownLoadBusCodeResult;
import com.obrinor.justgo.lib.entity.result.ExchangeQRCodeResult;
import com.obrinor.justgo.lib.entity.result.FaceLoginResult;
import com.obrinor.justgo.lib.entity.result.FaceRealNameResult;
import com.obrinor.justgo.lib.entity.result.FootprintGetGiteResult;
import com.obrinor.justgo.lib.entity.result.FriendCircleResult;
import com.obrinor.justgo.lib.entity.result.GenerateSignResult;
import com.obrinor.justgo.lib.entity.result.GetAreaCodeItemResult;
import com.obrinor.justgo.lib.entity.result.GetAuthResult;
import com.obrinor.justgo.lib.entity.result.GetCityInfoResult;
import com.obrinor.justgo.lib.entity.result.GetFaceSignResult;
import com.obrinor.justgo.lib.entity.result.GetGameResult;
import com.obrinor.justgo.lib.entity.result.GetMemberInfoResult;
import com.obrinor.justgo.lib.entity.result.GoSignResult;
import com.obrinor.justgo.lib.entity.result.GoodsDetailsResult;
import com.obrinor.justgo.lib.entity.result.GoodsResult;
import com.obrinor.justgo.lib.entity.result.GroupResult;
import com.obrinor.justgo.lib.entity.result.HomeChannelResult;
import com.obrinor.justgo.lib.entity.result.HtmlResult;
import com.obrinor.justgo.lib.entity.result.IndexDialogResult;
import com.obrinor.justgo.lib.entity.result.InviteURLResult;
import com.obrinor.justgo.lib.entity.result.InvoiceHead;
import com.obrinor.justgo.lib.entity.result.LctInvoiceOrderResult;
import com.obrinor.justgo.lib.entity.result.MakeInvoiceResult;
import com.obrinor.justgo.lib.entity.result.MemberInfoResult;
import com.obrinor.justgo.lib.entity.result.MemberResult;
import com.obrinor.justgo.lib.entity.result.MileageResult;
import com.obrinor.justgo.lib.entity.result.NianHuiResult;
import com.obrinor.justgo.lib.entity.result.OrderInfoResult;
import com.obrinor.justgo.lib.entity.result.OrderResult;
import com.obrinor.justgo.lib.entity.result.PayBusCodeOrderResult;
import com.obrinor.justgo.lib.entity.result.PayStyleResult;
import com.obrinor.justgo.lib.entity.result.PreBindBankCardResult;
import com.obrinor.justgo.lib.entity.result.QueryBusCodeStatusResult;
import com.obrinor.justgo.lib.entity.result.QueryGameFreeNumberResult;
import com.obrinor.justgo.lib.entity.result.QueryIsSigningResult;
import com.obrinor.justgo.lib.entity.result.QueryNianHuiResult;
import com.obrinor.justgo.lib.entity.result.QueryOpenCardAmountResult;
import com.obrinor.justgo.lib.entity.result.QueryOrderResult;
import com.obrinor.justgo.lib.entity.result.QueryRefereeListResult;
import com.obrinor.justgo.lib.entity.result.QueryTaskStateResult;
import com.obrinor.justgo.lib.entity.result.RecordListResult;
import com.obrinor.justgo.lib.entity.result.RideStatusResult;
import com.obrinor.justgo.lib.entity.result.SaveFaceResult;
import com.obrinor.justgo.lib.entity.result.SignatureResult;
import com.obrinor.justgo.lib.entity.result.SigningResult;
import com.obrinor.justgo.lib.entity.result.StartGameResult;
import com.obrinor.justgo.lib.entity.result.SupportCityResult;
import com.obrinor.justgo.lib.entity.result.SystemNoticeListResult;
import com.obrinor.justgo.lib.entity.result.TencentRealNameResult;
import com.obrinor.justgo.lib.entity.result.TicketListResult;
import com.obrinor.justgo.lib.entity.result.TrafficCardOpenResult;
import com.obrinor.justgo.lib.entity.result.TsmOrderResult;
import com.obrinor.justgo.lib.entity.result.TsmRechargeResult;
import com.obrinor.justgo.lib.entity.result.TsmRefundRecordResult;
import com.obrinor.justgo.lib.entity.result.UploadPicResult;
import com.obrinor.justgo.lib.entity.result.VerifyAuthResult;
import com.obrinor.justgo.lib.entity.result.VerifyCheckCodeResult;
import com.obrinor.justgo.lib.entity.result.WXSignResult;
import com.obrinor.justgo.lib.entity.result.WbCloundIdCardInfo;
import com.obrinor.justgo.lib.entity.result.WbCloundRealNameResult;
import com.obrinor.justgo.lib.entity.result.WbCloundSign;
import com.obrinor.justgo.nfc.entity.ApduRequest;
import com.obrinor.justgo.nfc.entity.EnrollCardTsmRequest;
import com.obrinor.justgo.nfc.entity.RechargeRequest;
import com.obrinor.weconexbaselibrary.network.body.MultipartRequestBody;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import com.obrinor.weconexrequestsdk.callback.DataCallback;

import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Every operation returns void and hands its outcome to the callback passed last, so callers must
 * act on results inside that callback rather than after the call returns. All methods except
 * getFaceSign take the loading flag and the ActivityDelegate as their first two arguments. Four
 * callback families appear: the imported ErrorCallback, ResponseCallback from the same package,
 * ResultCallback from com.obrinor.justgo.lib.api.callback, and the ListCallback inner type of
 * BaseRecyclerActivity. An implementation must accept the exact family each signature names.
 */
public interface ApiService {

    /**
     * 获取个人信息
     */
    void queryMemberInfo(boolean isShowLoading, ActivityDelegate activityDelegate, Object baseParam, ErrorCallback<GetMemberInfoResult> callback);
    /**
     * Shares both MemberParam and MemberResult with loginByPassword. The parameter and callback
     * types are identical, so only the method name picks the login variant, and the compiler
     * cannot catch a call to the wrong one.
     */
    void loginByCheckCode(boolean isShowLoading, ActivityDelegate activityDelegate, MemberParam paramData, ErrorCallback<MemberResult> callback);
    /**
     * Uses the same argument and callback types as loginByCheckCode. One
     * ErrorCallback<MemberResult> instance can therefore be passed to either login call.
     */
    void loginByPassword(boolean isShowLoading, ActivityDelegate activityDelegate,MemberParam paramData, ErrorCallback<MemberResult> callback);
    /**
     * Both this method and queryMemberInfo take an untyped Object, but this one delivers
     * MemberInfoResult and queryMemberInfo delivers GetMemberInfoResult. A callback typed for one
     * of them will not compile against the other.
     */
    void getMemberInfo(boolean isShowLoading, ActivityDelegate activityDelegate, Object baseParam, ErrorCallback<MemberInfoResult> callback);
    /**
     * Reuses the MemberParam class from the two login calls. The callback is typed to Object, so
     * the caller receives no typed payload.
     */
    void updateMember(boolean isShowLoading, ActivityDelegate activityDelegate,MemberParam paramData, ErrorCallback<Object> callback);
    /**
     * Delivers MemberInfoResult, the same type getMemberInfo delivers. One
     * ErrorCallback<MemberInfoResult> instance fits both calls. updateMember and modifyUserInfo,
     * by contrast, hand back only Object.
     */
    void changeUserInfo(boolean isShowLoading, ActivityDelegate activityDelegate, ChangeUserInfoParam paramData, ErrorCallback<MemberInfoResult> callback);
    /**
     * 修改用户信息
     */
    void modifyUserInfo(boolean isShowLoading, ActivityDelegate activityDelegate, Object baseParam, ErrorCallback<Object> callback);

    /**
     * 找回密码
     */
    void resetLoginPassword(boolean isShowLoading, ActivityDelegate activityDelegate, ResetLoginPwParam paramData, ErrorCallback<Object> callback);
    /**
     * Takes the same ResetPayPwParam as resetPayPwd. The two differ only by name, so the caller
     * chooses set or reset by which method it invokes, not by the parameter type.
     */
    void setPayPwd(boolean isShowLoading, ActivityDelegate activityDelegate, ResetPayPwParam paramData, ErrorCallback<Object> callback);
    /**
     * 重置支付密码
     */
    void resetPayPwd(boolean isShowLoading, ActivityDelegate activityDelegate, ResetPayPwParam paramData, ErrorCallback<Object> callback);
    /**
     * 反向绑定
     */
    void reverseBinding(boolean isShowLoading, ActivityDelegate activityDelegate, ReverseBindingParam paramData, ErrorCallback<Object> callback);

    /**
     * 验证图文验证码
     */
    void verifyCheckCode(boolean isShowLoading, ActivityDelegate activityDelegate,VerifyCheckCodeParam paramData, ErrorCallback<VerifyCheckCodeResult> callback);
    /**
     * 获取第三方用户信息
     */
    void getAuthImage(boolean isShowLoading, ActivityDelegate activityDelegate, GetAuthParam baseParam, ErrorCallback<GetAuthResult> callback);

    /**
     * 验证短信验证码
     */
    void verifyAuthCode(boolean isShowLoading, ActivityDelegate activityDelegate, VerifyAuthCodeParam paramData, ErrorCallback<VerifyAuthResult> callback);

    /**
     * 解绑第三方账号
     */
    void untieThirdUserInfo(boolean isShowLoading, ActivityDelegate activityDelegate, UntieThirdUserInfoParam paramData, ErrorCallback<Object> callback);

    /**
     * 修改密码
     */
    void setLoginPwd(boolean isShowLoading, ActivityDelegate activityDelegate, SetLoginPwdParam baseParam, ErrorCallback<Object> callback);

    /**
     * The only operation with no request-data argument. The callback comes directly after the
     * ActivityDelegate, so an argument list copied from any neighbouring method has one value too
     * many.
     */
    void checkAppVersionUpdate(boolean isShowLoading, ActivityDelegate activityDelegate, ErrorCallback<CheckAppVersionUpdateResult> callback);

    /**
     * 上传推送信息
     */
    void updateDeviceToken(boolean isShowLoading, ActivityDelegate activityDelegate, UpdateDeviceTokenParam paramData, ErrorCallback<Object> callback);

    /**
     * 通用请求
     *
     * @param spec            路由
     * @param paramData       参数
     * @param classOfResponse 返回参数类型
     * @param <T>             泛型
     * @param <P>             参数类型
     */
    <P, T> void request(boolean isShowLoading, ActivityDelegate activityDelegate, String spec, P paramData, ErrorCallback<T> callback, Type classOfResponse);

    <P, T> void sendRequest(boolean isShowLoading, ActivityDelegate activityDelegate, String spec, P paramData, ErrorCallback<T> callback, Type classOfResponse);

    <P, T> void executeRequest(boolean isShowLoading, ActivityDelegate activityDelegate, String spec, P paramData, ErrorCallback<T> callback, Type classOfResponse);

    /**
     * The fully qualified com.obrinor.weconexrequestsdk.callback.ErrorCallback here and below is
     * the same type as the imported ErrorCallback. Both spellings accept the same callbacks.
     */
    void queryBannerGroup(boolean isShowLoading, ActivityDelegate activityDelegate, BannerParam paramData,com.obrinor.weconexrequestsdk.callback.ErrorCallback<GroupResult> callback);

    /**
     * 获取首页渠道
     */
    void getHomeChannel(boolean isShowLoading, ActivityDelegate activityDelegate, HomeChannelParam baseParam, ErrorCallback<HomeChannelResult> callback);

    /**
     * 首页浮窗查询
     */
    void queryIndexDialog(boolean isShowLoading, ActivityDelegate activityDelegate, IndexDialogParam baseParam, ErrorCallback<IndexDialogResult> callback);
    /**
     * 领券中心
     */
    void getTicketList(boolean isShowLoading, ActivityDelegate activityDelegate, TicketListParam paramData, ErrorCallback<TicketListResult> callback);

    /**
     * 城市列表
     */
    void queryCityList(boolean isShowLoading, ActivityDelegate activityDelegate, Object baseParam, ErrorCallback<CityListResult> callback);
    /**
     * 获取城市信息
     */
    void getCityInfo(boolean isShowLoading, ActivityDelegate activityDelegate, GetCityInfoParam baseParam, ErrorCallback<GetCityInfoResult> callback);
    /**
     * 查询运营商支持城市
     */
    void getSupportCity(boolean isShowLoading, ActivityDelegate activityDelegate, SupportCityParam baseParam, ErrorCallback<SupportCityResult> callback);
    /**
     * 查询支持业务
     */
    void queryCityBusiness(boolean isShowLoading, ActivityDelegate activityDelegate, QueryCityBusinessParam baseParam, ErrorCallback<CityBusinessResult> callback);

    /**
     * The parameter is typed Object, so any value compiles here. Nothing in the signature checks
     * the shape of what the caller sends.
     */
    void queryInviteUrl(boolean isShowLoading, ActivityDelegate activityDelegate, Object paramData, ErrorCallback<InviteURLResult> callback);
    /**
     * Overloaded with the bindBankCard that takes a NewBindBankCardParam further down. Java picks
     * the overload from the static types of the third and fourth arguments. For example, an
     * OneParam with an ErrorCallback<BindCardCallBackResult> selects this version, while a
     * NewBindBankCardParam with an ErrorCallback<Object> selects the other. Changing a caller's
     * declared parameter type can silently switch which operation runs.
     */
    void bindBankCard(boolean isShowLoading, ActivityDelegate activityDelegate, OneParam baseParam, ErrorCallback<BindCardCallBackResult> callback);
    /**
     * Takes the same OneParam class as the first bindBankCard overload but delivers
     * FriendCircleResult. The parameter type alone does not tell which operation a OneParam value
     * was built for.
     */
    void queryFriendCircle(boolean isShowLoading, ActivityDelegate activityDelegate, OneParam baseParam, ErrorCallback<FriendCircleResult> callback);
    /**
     * 获取短信验证码
     */
    void sendMessageCode(boolean isShowLoading, ActivityDelegate activityDelegate, MessageParam paramData, ErrorCallback<CaptchaResult> callback);

    /**
     * 修改头像
     */
    void uploadPic(boolean isShowLoading, ActivityDelegate activityDelegate,UploadPicParam paramData, ErrorCallback<UploadPicResult> callback);

    /**
     * 查看用户是否签署安全协议
     */
    void queryIsSigning(boolean isShowLoading, ActivityDelegate activityDelegate,SigningParam baseParam, ErrorCallback<QueryIsSigningResult> callback);

    /**
     * 获取安全签名
     */
    void getSignature(boolean isShowLoading, ActivityDelegate activityDelegate,SignatureParam baseParam, ErrorCallback<SignatureResult> callback);

    /**
     * 签订电签
     */
    void signing(boolean isShowLoading, ActivityDelegate activityDelegate,SigningParam baseParam, ErrorCallback<SigningResult> callback);

    /**
     * Shares SigningParam with queryIsSigning and signing. Unlike signing, which yields
     * SigningResult, this delivers a plain BaseResult, the same result type dissolveSigning uses.
     */
    void cancelSigning(boolean isShowLoading, ActivityDelegate activityDelegate,SigningParam baseParam, ErrorCallback<BaseResult> callback);

    /**
     * 生成签名
     */
    void generateSign(boolean isShowLoading, ActivityDelegate activityDelegate,GenerateSignParam baseParam, ErrorCallback<GenerateSignResult> callback);

    /**
     * 申请解约
     */
    void dissolveSigning(boolean isShowLoading, ActivityDelegate activityDelegate,DissolutionParam baseParam, ErrorCallback<BaseResult> callback);

    /**
     * 银行卡绑定
     */
    void queryBankCardInfo(boolean isShowLoading, ActivityDelegate activityDelegate,BindBankCardParam baseParam, ErrorCallback<BankCardInfoResult> callback);

    /**
     * Takes the same BindBankCardParam as the queryBankCardInfo overload above it, but delivers an
     * HtmlResult instead of a BankCardInfoResult. One parameter object can be passed to both.
     */
    void getBindBankCardHtml(boolean isShowLoading, ActivityDelegate activityDelegate,BindBankCardParam baseParam, ErrorCallback<HtmlResult> callback);

    /**
     * The callback carries only Object, so the signature exposes no structured result for this
     * operation.
     */
    void bindTrafficCard(boolean isShowLoading, ActivityDelegate activityDelegate, BindTrafficCardParam baseParam, ErrorCallback<Object> callback);

    /**
     * Takes a TrafficCardListParam and delivers CardResult. No other method in this interface uses
     * CardResult.
     */
    void queryTrafficCards(boolean isShowLoading, ActivityDelegate activityDelegate, TrafficCardListParam baseParam, ErrorCallback<CardResult> callback);

    /**
     * 检查开卡结果
     */
    void openTrafficCard(boolean isShowLoading, ActivityDelegate activityDelegate,TrafficCardOpenParam baseParam, ErrorCallback<TrafficCardOpenResult> callback);

    /**
     * Delivers AppointmentOrderResult, not the TsmOrderResult that createTsmOrder and payTsmOrder
     * produce. Its output therefore cannot be passed to reportTsmOrder without conversion.
     */
    void queryTsmOrder(boolean isShowLoading, ActivityDelegate activityDelegate, QueryTsmOrderParams paramData, ErrorCallback<AppointmentOrderResult> callback);

    /**
     * One of only two methods whose callback parameter is declared as DataCallback rather than
     * ErrorCallback. An implementation must accept DataCallback here, and a caller must pass one.
     * The TsmOrderResult it yields is the type reportTsmOrder takes.
     */
    void createTsmOrder(boolean isShowLoading, ActivityDelegate activityDelegate, TsmCreateOrderParam paramData, DataCallback<TsmOrderResult> callback);

    /**
     * Also reports through a DataCallback and also yields TsmOrderResult. A handler written for
     * createTsmOrder has the matching type and can be reused here.
     */
    void payTsmOrder(boolean isShowLoading, ActivityDelegate activityDelegate, TsmPayOrderParam paramData, DataCallback<TsmOrderResult> callback);

    /**
     * Takes an untyped Object and delivers QueryTaskStateResult. The compiler places no
     * requirement on the request value.
     */
    void queryTaskState(boolean isShowLoading, ActivityDelegate activityDelegate, Object baseParam, ErrorCallback<QueryTaskStateResult> callback);

    /**
     * The argument named listData is a single ApduRequest. This method, recharge, enrollCard and
     * queryRecharge all use ResultCallback from com.obrinor.justgo.lib.api.callback and all yield
     * TsmRechargeResult.
     */
    void executeApdu(boolean isShowLoading, ActivityDelegate activityDelegate, ApduRequest listData, com.obrinor.justgo.lib.api.callback.ResultCallback<TsmRechargeResult> callback);

    /**
     * 圈存
     */
    void recharge(boolean isShowLoading, ActivityDelegate activityDelegate,RechargeRequest paramData, com.obrinor.justgo.lib.api.callback.ResultCallback<TsmRechargeResult> callback);

    /**
     * 枚举卡
     */
    void enrollCard(boolean isShowLoading, ActivityDelegate activityDelegate, EnrollCardTsmRequest paramData, com.obrinor.justgo.lib.api.callback.ResultCallback<TsmRechargeResult> callback);

    /**
     * 删除银行卡
     */
    void deleteBankCard(boolean isShowLoading, ActivityDelegate activityDelegate, DeleteBankCardParam paramData, ErrorCallback<Object> callback);

    /**
     * 设置默认银行卡
     */
    void setDefaultCard(boolean isShowLoading, ActivityDelegate activityDelegate, SetDefaultCardParam baseParam, ErrorCallback<Object> callback);

    /**
     * 获取总公里数
     */
    void getMileageList(boolean isShowLoading, ActivityDelegate activityDelegate, MileageParam baseParam, ErrorCallback<MileageResult> callback);

    /**
     * Shares the ErrorCallback<Object> result shape with reportShare, but takes an AppShareParam
     * rather than an ActivityShareParam. The same parameter object cannot be fed to both reporting
     * calls.
     */
    void reportAppShare(boolean isShowLoading, ActivityDelegate activityDelegate, AppShareParam baseParam, ErrorCallback<Object> callback);

    /**
     * 获取活动规则
     */
    void queryActiveRule(boolean isShowLoading, ActivityDelegate activityDelegate, ActiveRuleParam baseParam, ErrorCallback<ActiveRuleResult> callback);

    /**
     * 活动分享接口
     */
    void reportShare(boolean isShowLoading, ActivityDelegate activityDelegate, ActivityShareParam paramData, com.obrinor.weconexrequestsdk.callback.ErrorCallback<Object> callback);

    /**
     * The only method whose first argument is not the loading flag: a String url comes first, then
     * the flag and the ActivityDelegate. None of the other face-related calls (tencentRealName,
     * faceRealName, faceLogin, saveFace, closeFace) takes a url.
     */
    void getFaceSign(String url, boolean isShowLoading, ActivityDelegate activityDelegate, GetFaceSignParam baseParam, ErrorCallback<GetFaceSignResult> callback);

    /**
     * Delivers TencentRealNameResult for a TencentRealNameParam. Its result class is separate from
     * the results of the other identity calls, so each needs its own callback type.
     */
    void tencentRealName(boolean isShowLoading, ActivityDelegate activityDelegate, TencentRealNameParam paramData, com.obrinor.weconexrequestsdk.callback.ErrorCallback<TencentRealNameResult> callback);

    /**
     * Has the same argument layout as tencentRealName and faceLogin and differs only in its
     * parameter and result classes. The compiler tells the three apart by those types alone.
     */
    void faceRealName(boolean isShowLoading, ActivityDelegate activityDelegate, FaceRealNameParam paramData, com.obrinor.weconexrequestsdk.callback.ErrorCallback<FaceRealNameResult> callback);

    /**
     * Yields FaceLoginResult, a type separate from the MemberResult delivered by loginByCheckCode
     * and loginByPassword. Login handlers written for those calls do not fit here.
     */
    void faceLogin(boolean isShowLoading, ActivityDelegate activityDelegate, FaceLoginParam paramData, com.obrinor.weconexrequestsdk.callback.ErrorCallback<FaceLoginResult> callback);

    /**
     * Delivers WbCloundRealNameResult, the same type wbCloundRealName delivers. This variant sends
     * an IdCardImageParam object, while wbCloundRealName sends a string map plus file parts.
     */
    void realNameByIdCard(boolean isShowLoading, ActivityDelegate activityDelegate, IdCardImageParam paramData, com.obrinor.weconexrequestsdk.callback.ErrorCallback<WbCloundRealNameResult> callback);

    /**
     * The parameter is an untyped Object, so the compiler places no requirement on it. The reply
     * arrives as a WbCloundSign.
     */
    void getWbCloundSign(boolean isShowLoading, ActivityDelegate activityDelegate, Object paramData, com.obrinor.weconexrequestsdk.callback.ErrorCallback<WbCloundSign> callback);

    /**
     * One of three calls, with uploadFiles and wbCloundRealName, that take a Map<String, String>
     * of text fields and a List of MultipartRequestBody.FilePart instead of a parameter object.
     * The map holds only strings, so numbers or flags must be turned into text before being put
     * in.
     */
    void recognizeIdCard(boolean isShowLoading, ActivityDelegate activityDelegate, Map<String, String> map, List<MultipartRequestBody.FilePart> filePartList, com.obrinor.weconexrequestsdk.callback.ErrorCallback<WbCloundIdCardInfo> callback);

    /**
     * Has the same map-and-parts signature as recognizeIdCard, but its callback gives only an
     * Object. uploadFile further down is a separate call that takes a single UploadFileParam.
     */
    void uploadFiles(boolean isShowLoading, ActivityDelegate activityDelegate, Map<String, String> map, List<MultipartRequestBody.FilePart> filePartList, com.obrinor.weconexrequestsdk.callback.ErrorCallback<Object> callback);

    /**
     * Shares WbCloundRealNameResult with realNameByIdCard, so one
     * ErrorCallback<WbCloundRealNameResult> instance can receive the outcome of either call.
     */
    void wbCloundRealName(boolean isShowLoading, ActivityDelegate activityDelegate, Map<String, String> map, List<MultipartRequestBody.FilePart> filePartList, com.obrinor.weconexrequestsdk.callback.ErrorCallback<WbCloundRealNameResult> callback);

    /**
     * Delivers WXSignResult for a WXSignParam. It is separate from getSignature and generateSign,
     * which take their own parameter classes and yield SignatureResult and GenerateSignResult.
     */
    void getWxSign(boolean isShowLoading, ActivityDelegate activityDelegate, WXSignParam paramData, com.obrinor.weconexrequestsdk.callback.ErrorCallback<WXSignResult> callback);

    /**
     * getGame and startGame each have their own parameter and result classes. queryGameFreeNumber
     * further down is separate: it takes an Object and yields QueryGameFreeNumberResult.
     */
    void getGame(boolean isShowLoading, ActivityDelegate activityDelegate, GetGameParam paramData, com.obrinor.weconexrequestsdk.callback.ErrorCallback<GetGameResult> callback);

    /**
     * Takes a StartGameParam. Nothing in the signature ties this call to an earlier getGame, so
     * any ordering between the two is left to the caller.
     */
    void startGame(boolean isShowLoading, ActivityDelegate activityDelegate, StartGameParam paramData, com.obrinor.weconexrequestsdk.callback.ErrorCallback<StartGameResult> callback);

    /**
     * Takes an untyped Object and delivers QueryNianHuiResult. receiveNianHuiCoupon yields a
     * different type, NianHuiResult, so their callbacks are not interchangeable.
     */
    void queryNianHui(boolean isShowLoading, ActivityDelegate activityDelegate, Object paramData, com.obrinor.weconexrequestsdk.callback.ErrorCallback<QueryNianHuiResult> callback);

    /**
     * Delivers SaveFaceResult. closeFace is the matching call with its own types, CloseFaceParam
     * and CloseFaceResult.
     */
    void saveFace(boolean isShowLoading, ActivityDelegate activityDelegate, SaveFaceParam paramData, com.obrinor.weconexrequestsdk.callback.ErrorCallback<SaveFaceResult> callback);

    /**
     * 查询绑卡验卡金额
     */
    void queryOpenCardAmount(boolean isShowLoading, ActivityDelegate activityDelegate,QueryOpenCardAmountParams paramData, ErrorCallback<QueryOpenCardAmountResult> callback);

    /**
     * 查询银行卡信息
     */
    void queryBankCardInfo(boolean isShowLoading, ActivityDelegate activityDelegate, QueryBankCardInfoParam paramData, ErrorCallback<BankResult.BankBean> callback);

    /**
     * 查询支付方式
     */
    void queryPayStyle(boolean isShowLoading, ActivityDelegate activityDelegate, PayStyleParam paramData, ErrorCallback<PayStyleResult> callback);

    /**
     * Delivers RecordListResult for a QueryPayRecordsParam. No other method in this interface uses
     * either type.
     */
    void queryPayRecords(boolean isShowLoading, ActivityDelegate activityDelegate, QueryPayRecordsParam paramData, ErrorCallback<RecordListResult> callback);

    /**
     * 查询积分礼券商品
     */
    void getGoods(boolean isShowLoading, ActivityDelegate activityDelegate,GoodsParam paramData, ErrorCallback<GoodsResult> callback);

    /**
     * 查询积分礼券商品详情
     */
    void getGoodsDetails(boolean isShowLoading, ActivityDelegate activityDelegate, GoodsDetailsParam paramData, ErrorCallback<GoodsDetailsResult> callback);

    /**
     * 积分兑换礼券
     */
    void exchangeGift(boolean isShowLoading, ActivityDelegate activityDelegate,GoodsExchangeParam paramData, ErrorCallback<Object> callback);

    /**
     * Delivers a typed ExchangeQRCodeResult, whereas exchangeGift above yields only Object.
     */
    void exchangeQrCode(boolean isShowLoading, ActivityDelegate activityDelegate,ExchangeQRCodeParam paramData, ErrorCallback<ExchangeQRCodeResult> callback);

    /**
     * The callback carries Object, so the caller gets no typed data back from this operation.
     */
    void transferCoupon(boolean isShowLoading, ActivityDelegate activityDelegate,TransferCouponParam paramData, ErrorCallback<Object> callback);

    /**
     * 优惠券查询
     */
    void queryCoupons(boolean isShowLoading, ActivityDelegate activityDelegate, CouponParam paramData, ErrorCallback<CouponResult> callback);

    /**
     * Takes a CountPayAmountParam and yields a CountPayAmountResult. Neither type appears in any
     * other method here.
     */
    void countPayAmount(boolean isShowLoading, ActivityDelegate activityDelegate,CountPayAmountParam paramData, ErrorCallback<CountPayAmountResult> callback);

    /**
     * 查询我可以使用的券
     */
    void queryCanUseCoupons(boolean isShowLoading, ActivityDelegate activityDelegate, MyCanUseCouponParam paramData, ErrorCallback<CouponResult> callback);


    /**
     * 申请开票
     */
    void makeInvoice(boolean isShowLoading, ActivityDelegate activityDelegate,MakeInvoiceParam paramData, ErrorCallback<MakeInvoiceResult> callback);

    /**
     * The caller supplies a String, stringUrL, between the parameter object and the callback, and
     * the signature does not check that value. Unlike queryOrders, which reports through a
     * ListResultCallback, this delivers an OrderResult through an ErrorCallback.
     */
    void queryOrderList(boolean isShowLoading, ActivityDelegate activityDelegate, QueryOrderParam paramData, String stringUrL, com.obrinor.weconexrequestsdk.callback.ErrorCallback<OrderResult> callback);

    /**
     * Delivers OrderInfoResult for a QueryOrderInfoParam. It is a separate type from the
     * OrderResult of queryOrderList, so one handler cannot serve both.
     */
    void queryOrderInfo(boolean isShowLoading, ActivityDelegate activityDelegate, QueryOrderInfoParam paramData, ErrorCallback<OrderInfoResult> callback);

    /**
     * Takes InvoiceHead, the element type that queryInvoiceHeads delivers in its list, as the
     * request parameter. An item read from that list can be passed back here without conversion,
     * and the same holds for saveInvoiceHead.
     */
    void updateInvoiceHead(boolean isShowLoading, ActivityDelegate activityDelegate, InvoiceHead baseParam, com.obrinor.weconexrequestsdk.callback.ErrorCallback<Object> callback);

    /**
     * 添加抬头
     */
    void saveInvoiceHead(boolean isShowLoading, ActivityDelegate activityDelegate, InvoiceHead baseParam, com.obrinor.weconexrequestsdk.callback.ErrorCallback<Object> callback);

    /**
     * 删除抬头
     */
    void deleteInvoiceHead(boolean isShowLoading, ActivityDelegate activityDelegate,DeleteInvoiceHeadParam baseParam, ErrorCallback<Object> callback);

    /**
     * 更新通知状态
     */
    void updateNoticeStatus(boolean isShowLoading, ActivityDelegate activityDelegate, UpdateNoticeStatusParam baseParam, com.obrinor.weconexrequestsdk.callback.ErrorCallback<Object> callback);

    /**
     * Takes a QuestionFeedbackParam, a type no other method uses. The callback carries only an
     * Object.
     */
    void submitQuestionFeedback(boolean isShowLoading, ActivityDelegate activityDelegate, QuestionFeedbackParam paramData, com.obrinor.weconexrequestsdk.callback.ErrorCallback<Object> callback);

    /**
     * The parameter is an untyped Object. The result, GoSignResult, is distinct from signing's
     * SigningResult and generateSign's GenerateSignResult.
     */
    void goSign(boolean isShowLoading, ActivityDelegate activityDelegate,Object baseParam, ErrorCallback<GoSignResult> callback);

    /**
     * Sends one UploadFileParam object rather than the Map and FilePart list that uploadFiles
     * takes. The two upload calls are not overloads and must each be called by name.
     */
    void uploadFile(boolean isShowLoading, ActivityDelegate activityDelegate,UploadFileParam paramData, com.obrinor.weconexrequestsdk.callback.ErrorCallback<Object> callback);

    /**
     * 电子发票查询
     *
     * @param checkMyInvoiceParam 参数
     */
    void queryMyInvoices(boolean isShowLoading, ActivityDelegate activityDelegate, CheckMyInvoiceParam checkMyInvoiceParam, com.obrinor.weconexrequestsdk.callback.ErrorCallback<CheckMyInvoiceResult> callback);

    /**
     * 我的订单查询
     *
     * @param queryOrderParam2 参数
     */
    void queryOrders(boolean isShowLoading, ActivityDelegate activityDelegate,QueryOrderParam2 queryOrderParam2, BaseRecyclerActivity<QueryOrderResult>.ListResultCallback<BaseListResult<QueryOrderResult>> callback);

    /**
     * Delivers BusCodeOrderResult for a BusCodeOrderParam. payBusCodeOrder, further down, takes an
     * untyped Object and yields PayBusCodeOrderResult.
     */
    void queryBusCodeOrders(boolean isShowLoading, ActivityDelegate activityDelegate,BusCodeOrderParam paramData, com.obrinor.weconexrequestsdk.callback.ErrorCallback<BusCodeOrderResult> callback);

    /**
     * @param syncWriteCardResultParam 参数
     */
    void syncWriteCardResult(boolean isShowLoading, ActivityDelegate activityDelegate, SyncWriteCardResultParam syncWriteCardResultParam, com.obrinor.weconexrequestsdk.callback.ErrorCallback<Object> callback);

    /**
     * Takes a DownLoadBusCodeKeyParam and yields a DownLoadBusCodeResult through the fully
     * qualified ErrorCallback.
     */
    void downloadBusCodeKey(boolean isShowLoading, ActivityDelegate activityDelegate,DownLoadBusCodeKeyParam paramData, com.obrinor.weconexrequestsdk.callback.ErrorCallback<DownLoadBusCodeResult> callback);

    /**
     * Shares RideStatusParam with getRideStatus but yields QueryBusCodeStatusResult. One parameter
     * object fits both calls, but their callbacks have different types and cannot be swapped.
     */
    void queryRideStatus(boolean isShowLoading, ActivityDelegate activityDelegate,RideStatusParam paramData, ErrorCallback<QueryBusCodeStatusResult> callback);

    /**
     * Takes the same parameter class as queryRideStatus and delivers RideStatusResult instead.
     */
    void getRideStatus(boolean isShowLoading, ActivityDelegate activityDelegate,RideStatusParam paramData, ErrorCallback<RideStatusResult> callback);

    /**
     * The parameter variable uses the same simple name as its type, SmartBusPushParam. The
     * callback carries only Object.
     */
    void pushSmartBus(boolean isShowLoading, ActivityDelegate activityDelegate,SmartBusPushParam SmartBusPushParam, ErrorCallback<Object> callback);

    /**
     * 银行列表查询
     */
    void getBankCardList(boolean isShowLoading, ActivityDelegate activityDelegate,GetBankCardListParam bankListParam, com.obrinor.weconexrequestsdk.callback.ErrorCallback<BankResult> callback);

    /**
     * 预绑卡
     */
    void preBindBankCard(boolean isShowLoading, ActivityDelegate activityDelegate,PreBindBankCardParam preBindBankCardParam, ErrorCallback<PreBindBankCardResult> callback);

    /**
     * 绑卡/验卡
     */
    void bindBankCard(boolean isShowLoading, ActivityDelegate activityDelegate,NewBindBankCardParam newBindBankCardParam, ErrorCallback<Object> callback);

    /**
     * 查看卡信息
     */
    void queryBusCardInfo(boolean isShowLoading, ActivityDelegate activityDelegate,QueryBusCardInfoParam queryBusCardInfoParam, ErrorCallback<BusCardInfoResult> callback);

    /**
     * 充值查询
     */
    void queryRecharge(boolean isShowLoading, ActivityDelegate activityDelegate,RechargeRequest queryBusCardInfoParam, com.obrinor.justgo.lib.api.callback.ResultCallback<TsmRechargeResult> callback);

    /**
     * 线上退款
     */
    void applyRefund(boolean isShowLoading, ActivityDelegate activityDelegate,TsmRefundTrade tsmRefundTrade, com.obrinor.weconexrequestsdk.callback.ErrorCallback<Object> callback);

    /**
     * 查询记录
     */
    void queryRefundRecords(boolean isShowLoading, ActivityDelegate activityDelegate,QueryRefundParams queryBusCardInfoParam, ErrorCallback<TsmRefundRecordResult> callback);

    /**
     * 卡片解绑
     */
    void unbindBusCard(boolean isShowLoading, ActivityDelegate activityDelegate,UnBindBusCardParam unBindBusCardParam, ErrorCallback<Object> callback);

    /**
     * 人脸识别登录
     */
    void logout(boolean isShowLoading, ActivityDelegate activityDelegate,Object unBindBusCardParam, ErrorCallback<Object> callback);

    /**
     * The argument's type is CloseFaceParam, whatever the variable name suggests. The call
     * delivers CloseFaceResult.
     */
    void closeFace(boolean isShowLoading, ActivityDelegate activityDelegate,CloseFaceParam unBindBusCardParam, ErrorCallback<CloseFaceResult> callback);

    /**
     *广告轮播查询
     */
    void getBannerList(boolean isShowLoading, ActivityDelegate activityDelegate,String unBindBusCardParam, ErrorCallback<BannerListResult> callback);

    /**
     * Its only request data is a String url rather than a parameter object. getBannerList also
     * takes a String in that position.
     */
    void getSystemNoticeList(boolean isShowLoading, ActivityDelegate activityDelegate,String url ,ErrorCallback<SystemNoticeListResult> callback);

    /**
     * Takes a CheckIdcardInfoParam. The callback yields only Object, so no typed check result
     * reaches the caller.
     */
    void checkIdcardInfo(boolean isShowLoading, ActivityDelegate activityDelegate,CheckIdcardInfoParam paramData, ErrorCallback<Object> callback);

    /**
     * Delivers LctInvoiceOrderResult, a type distinct from queryMyInvoices' CheckMyInvoiceResult
     * and queryOrderList's OrderResult.
     */
    void queryLctInvoiceOrders(boolean isShowLoading, ActivityDelegate activityDelegate, LctOrdersParam paramData, com.obrinor.weconexrequestsdk.callback.ErrorCallback<LctInvoiceOrderResult> callback);

    /**
     * The parameter is untyped. The result, NianHuiResult, differs from the QueryNianHuiResult
     * that queryNianHui delivers.
     */
    void receiveNianHuiCoupon(boolean isShowLoading, ActivityDelegate activityDelegate,Object baseParam, ErrorCallback<NianHuiResult> callback);

    /**
     * 超级营业厅
     */
    void querySuperBusinessHall(boolean isShowLoading, ActivityDelegate activityDelegate,Object baseParam, ErrorCallback<Object> callback);

    /**
     * 微信足迹签到
     */
    void footprintSignIn(boolean isShowLoading, ActivityDelegate activityDelegate,Object baseParam, ErrorCallback<Object> callback);

    /**
     * Takes a FootprintGetGiteParam and yields a FootprintGetGiteResult. footprintSignIn above
     * takes an Object and yields Object.
     */
    void footprintGetGift(boolean isShowLoading, ActivityDelegate activityDelegate,FootprintGetGiteParam baseParam, ErrorCallback<FootprintGetGiteResult> callback);

    /**
     * Takes an untyped Object and yields QueryGameFreeNumberResult, separate from the getGame and
     * startGame result types.
     */
    void queryGameFreeNumber(boolean isShowLoading, ActivityDelegate activityDelegate,Object baseParam, ErrorCallback<QueryGameFreeNumberResult> callback);

    /**
     * Takes an untyped Object parameter and yields QueryRefereeListResult.
     */
    void queryRefereeList(boolean isShowLoading, ActivityDelegate activityDelegate,Object baseParam, ErrorCallback<QueryRefereeListResult> callback);
    /**
     * Takes an untyped Object and yields BindBankPageResult. getBindBankCardHtml, by contrast,
     * takes a BindBankCardParam and yields HtmlResult.
     */
    void getBindBankPage(boolean isShowLoading, ActivityDelegate activityDelegate,Object baseParam, ErrorCallback<BindBankPageResult> callback);

    /**
     * Yields CountryListResult from an untyped Object parameter, so the compiler does not check
     * what the caller sends.
     */
    void getCountryList(boolean isShowLoading, ActivityDelegate activityDelegate,Object baseParam, ErrorCallback<CountryListResult> callback);

    /**
     * Yields PayBusCodeOrderResult. No parameter class limits what the caller sends.
     */
    void payBusCodeOrder(boolean isShowLoading, ActivityDelegate activityDelegate,Object baseParam, ErrorCallback<PayBusCodeOrderResult> callback);

    /**
     * @param tsmOrder paramData
     * @param callback  ErrorCallback
     */
    void reportTsmOrder(boolean isShowLoading, ActivityDelegate activityDelegate, TsmOrderResult tsmOrder, com.obrinor.weconexrequestsdk.callback.ErrorCallback<Object> callback);

    /**
     * The callback's type argument is List<InvoiceHead>, so the caller receives a list directly
     * rather than a wrapper result class. Each element is the type that saveInvoiceHead and
     * updateInvoiceHead accept. If the same data were fetched through a generic request method
     * instead, the Type argument would have to be a parameterized type, since List.class carries
     * no element type.
     */
    void queryInvoiceHeads(boolean isShowLoading, ActivityDelegate activityDelegate,Object bankListParam, ErrorCallback<List<InvoiceHead>> callback);

    /**
     * Yields CityResult from an untyped Object. queryCityList and getCityInfo deliver the
     * different types CityListResult and GetCityInfoResult.
     */
    void getCity(boolean isShowLoading, ActivityDelegate activityDelegate,Object baseParam, ErrorCallback<CityResult> callback);
    /**
     * Delivers a Map from String keys to lists of GetAreaCodeItemResult. With queryInvoiceHeads,
     * it is one of only two methods whose callback type argument is a standard collection rather
     * than a result class.
     */
    void getAreaCodes(boolean isShowLoading, ActivityDelegate activityDelegate , Object baseParam, ErrorCallback<Map<String, List<GetAreaCodeItemResult>>> callback);
}
