/*
 * Implements the ApiService calls by turning each one into a request object and passing it to
 * execute, which this class inherits from RequestBase. Every method hands its show flag,
 * ActivityDelegate, parameter and callback straight to the request's constructor without
 * inspecting or changing them. Most calls pair with one dedicated request class per endpoint.
 * Others build a GenericPostRequest, GenericGetRequest or GenericRequest from a path string and a
 * Gson Type that describes the expected response wrapper. The class declares no fields, so nothing
 * is shared between calls here and no call order is imposed at this level; results arrive only
 * through the ErrorCallback, ResultCallback or DataCallback each signature names.
 */
package com.obrinor.justgo.lib.api2;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.RequestBase;
import com.obrinor.justgo.lib.api.callback.ResultCallback;
import com.obrinor.justgo.lib.api.request.AddInvoiceRiseRequest;
import com.obrinor.justgo.lib.api.request.ActiveRuleRequest;
import com.obrinor.justgo.lib.api.request.AmountByTypeCodeRequest;
import com.obrinor.justgo.lib.api.request.ApduResultRequest;
import com.obrinor.justgo.lib.api.request.AdvertisementRequest;
import com.obrinor.justgo.lib.api.request.ApplyForArrearsRequest;
import com.obrinor.justgo.lib.api.request.BankCardInfoRequest;
import com.obrinor.justgo.lib.api.request.BankCardListRequest;
import com.obrinor.justgo.lib.api.request.BannerListRequest;
import com.obrinor.justgo.lib.api.request.BindBankCardRequest;
import com.obrinor.justgo.lib.api.request.BindBankPageRequest;
import com.obrinor.justgo.lib.api.request.BindCardCallBackRequest;
import com.obrinor.justgo.lib.api.request.BindTrafficCardRequest;
import com.obrinor.justgo.lib.api.request.BusCardInfoRequest;
import com.obrinor.justgo.lib.api.request.BusCodeOrderRequest;
import com.obrinor.justgo.lib.api.request.CheckAppVersionUpdateRequest;
import com.obrinor.justgo.lib.api.request.CheckCodeAuthRequest;
import com.obrinor.justgo.lib.api.request.CheckIdcardInfoRequest;
import com.obrinor.justgo.lib.api.request.CheckRefundRecordRequest;
import com.obrinor.justgo.lib.api.request.CityInfoRequest;
import com.obrinor.justgo.lib.api.request.CityListRequest;
import com.obrinor.justgo.lib.api.request.CityRegionsRequest;
import com.obrinor.justgo.lib.api.request.CloseFaceRequest;
import com.obrinor.justgo.lib.api.request.CouponInfosRequest;
import com.obrinor.justgo.lib.api.request.CouponTicketListRequest;
import com.obrinor.justgo.lib.api.request.CityBusinessRequest;
import com.obrinor.justgo.lib.api.request.CountPayAmountRequest;
import com.obrinor.justgo.lib.api.request.DeleteInvoiceRiseRequest;
import com.obrinor.justgo.lib.api.request.EnrollCardRequest;
import com.obrinor.justgo.lib.api.request.ExchangeGoodsRequest;
import com.obrinor.justgo.lib.api.request.FaceLoginRequest;
import com.obrinor.justgo.lib.api.request.FaceRealNameRequest;
import com.obrinor.justgo.lib.api.request.FaceSignRequest;
import com.obrinor.justgo.lib.api.request.FootprintStationsRequest;
import com.obrinor.justgo.lib.api.request.FreeGameTimesRequest;
import com.obrinor.justgo.lib.api.request.GenerateSignRequest;
import com.obrinor.justgo.lib.api.request.GenericGetRequest;
import com.obrinor.justgo.lib.api.request.GenericPostRequest;
import com.obrinor.justgo.lib.api.request.GenericRequest;
import com.obrinor.justgo.lib.api.request.GetAreaCodeInfoRequest;
import com.obrinor.justgo.lib.api.request.GetAuthCodeRequest;
import com.obrinor.justgo.lib.api.request.GetBankCardInfoRequest;
import com.obrinor.justgo.lib.api.request.GoodsDetailsRequest;
import com.obrinor.justgo.lib.api.request.GoodsExchangeRequest;
import com.obrinor.justgo.lib.api.request.InitPayPasswordRequest;
import com.obrinor.justgo.lib.api.request.InvoiceOrdersRequest;
import com.obrinor.justgo.lib.api.request.InvoiceRisesRequest;
import com.obrinor.justgo.lib.api.request.InviteUrlRequest;
import com.obrinor.justgo.lib.api.request.IdCardAuthRequest;
import com.obrinor.justgo.lib.api.request.LoginRequest;
import com.obrinor.justgo.lib.api.request.LogoutRequest;
import com.obrinor.justgo.lib.api.request.MakeInvoiceRequest;
import com.obrinor.justgo.lib.api.request.MemberInfoRequest;
import com.obrinor.justgo.lib.api.request.MemberInfoRequest2;
import com.obrinor.justgo.lib.api.request.MyCanUseCouponRequest;
import com.obrinor.justgo.lib.api.request.MyInvoicesRequest;
import com.obrinor.justgo.lib.api.request.OfflineQrApplyRequest;
import com.obrinor.justgo.lib.api.request.OrderPayRequest;
import com.obrinor.justgo.lib.api.request.OrderPlaceRequest;
import com.obrinor.justgo.lib.api.request.PayStyleRequest;
import com.obrinor.justgo.lib.api.request.PreBindBankCardRequest;
import com.obrinor.justgo.lib.api.request.QueryAppointmentOrderRequest;
import com.obrinor.justgo.lib.api.request.QueryMileageRequest;
import com.obrinor.justgo.lib.api.request.QueryOrderInfoRequest;
import com.obrinor.justgo.lib.api.request.QueryOrderRequest;
import com.obrinor.justgo.lib.api.request.QueryPayRecordsRequest;
import com.obrinor.justgo.lib.api.request.QueryRefereeListRequest;
import com.obrinor.justgo.lib.api.request.QueryTaskStateRequest;
import com.obrinor.justgo.lib.api.request.QuestionFeedbackRequest;
import com.obrinor.justgo.lib.api.request.RawObjectRequest;
import com.obrinor.justgo.lib.api.request.ReadCardSuccessPageRequest;
import com.obrinor.justgo.lib.api.request.RegisterMemberRequest;
import com.obrinor.justgo.lib.api.request.RefundToCouponRequest;
import com.obrinor.justgo.lib.api.request.ResetLoginPwRequest;
import com.obrinor.justgo.lib.api.request.ResetPayPwRequest;
import com.obrinor.justgo.lib.api.request.ResetTicketAndCloseOrderRequest;
import com.obrinor.justgo.lib.api.request.RideStatusRequest;
import com.obrinor.justgo.lib.api.request.SaveFaceRequest;
import com.obrinor.justgo.lib.api.request.SendCouponsWelfareRequest;
import com.obrinor.justgo.lib.api.request.ServiceGroupRequest;
import com.obrinor.justgo.lib.api.request.SetDefaultCardRequest;
import com.obrinor.justgo.lib.api.request.SetLoginPwdRequest;
import com.obrinor.justgo.lib.api.request.SetMemberInfoRequest;
import com.obrinor.justgo.lib.api.request.SignInActivityRequest;
import com.obrinor.justgo.lib.api.request.SmartBusPushRequest;
import com.obrinor.justgo.lib.api.request.SmsLoginRequest;
import com.obrinor.justgo.lib.api.request.SnapshotListRequest;
import com.obrinor.justgo.lib.api.request.SnapshotUploadRequest;
import com.obrinor.justgo.lib.api.request.StartGameRequest;
import com.obrinor.justgo.lib.api.request.StartGameRequest2;
import com.obrinor.justgo.lib.api.request.StickerTipsPageRequest;
import com.obrinor.justgo.lib.api.request.SupportCityRequest;
import com.obrinor.justgo.lib.api.request.SyncWriteCardResultRequest;
import com.obrinor.justgo.lib.api.request.SystemNoticeListRequest;
import com.obrinor.justgo.lib.api.request.TencentCloudIdAuthRequest;
import com.obrinor.justgo.lib.api.request.TencentCloudIdCardOcrRequest;
import com.obrinor.justgo.lib.api.request.TencentCloudNonceSignRequest;
import com.obrinor.justgo.lib.api.request.TencentRealNameRequest;
import com.obrinor.justgo.lib.api.request.TencentSignatureRequest;
import com.obrinor.justgo.lib.api.request.TicketAndActivityStatusRequest;
import com.obrinor.justgo.lib.api.request.TrafficCardListRequest;
import com.obrinor.justgo.lib.api.request.TransferCouponRequest;
import com.obrinor.justgo.lib.api.request.TsmRechargeRequest;
import com.obrinor.justgo.lib.api.request.TsmSipCardRequest;
import com.obrinor.justgo.lib.api.request.UnBindBusCardRequest;
import com.obrinor.justgo.lib.api.request.UnbindBankCardRequest;
import com.obrinor.justgo.lib.api.request.UpdateDeviceTokenRequest;
import com.obrinor.justgo.lib.api.request.UpdateInvoiceRiseRequest;
import com.obrinor.justgo.lib.api.request.UpdateNoticeStatusRequest;
import com.obrinor.justgo.lib.api.request.UploadMobileLogRequest;
import com.obrinor.justgo.lib.api.request.UploadPicRequest;
import com.obrinor.justgo.lib.api.request.VerifyAuthCodeRequest;
import com.obrinor.justgo.lib.api.request.VerifyCheckCodeRequest;
import com.obrinor.justgo.lib.api.request.WxSignRequest;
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
import com.obrinor.justgo.lib.base.BaseRecyclerActivity;
import com.obrinor.weconexbaselibrary.network.body.MultipartRequestBody;
import com.obrinor.weconexrequestsdk.callback.DataCallback;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import com.obrinor.justgo.nfc.entity.ApduRequest;
import com.obrinor.justgo.nfc.entity.EnrollCardTsmRequest;
import com.obrinor.justgo.nfc.entity.RechargeRequest;

import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Adapter from the ApiService interface to RequestBase: it adds no state of its own, and each
 * method body is a single execute call on a freshly built request. To add an endpoint, keep this
 * shape: construct the request with arguments in the order its constructor expects and pass it
 * straight to execute, so behaviour stays inside the request classes.
 */
public class RequestApiImpl extends RequestBase implements ApiService {
    /**
     * SMS-code login goes through SmsLoginRequest. It shares the MemberParam type and the
     * MemberResult callback with loginByPassword, so only the request class chosen here separates
     * the two login routes.
     */
    @Override
    public void loginByCheckCode(boolean show, ActivityDelegate delegate, MemberParam param, ErrorCallback<MemberResult> cb) {
        execute(new SmsLoginRequest(show, delegate, param, cb));
    }

    /**
     * Password login goes through LoginRequest. Which MemberParam fields matter is decided by that
     * request class, because this method passes the param through untouched.
     */
    @Override
    public void loginByPassword(boolean show, ActivityDelegate delegate, MemberParam param, ErrorCallback<MemberResult> cb) {
        execute(new LoginRequest(show, delegate, param, cb));
    }

    /**
     * Although it takes the same MemberParam as the login calls, this builds a
     * RegisterMemberRequest. It reports through ErrorCallback<Object>, so callers receive no typed
     * payload and must not expect a MemberResult.
     */
    @Override
    public void updateMember(boolean show, ActivityDelegate delegate, MemberParam param, ErrorCallback<Object> cb) {
        execute(new RegisterMemberRequest(show, delegate, param, cb));
    }

    /**
     * Maps to CityListRequest and delivers CityResult. queryCityList is a separate call that uses
     * CityRegionsRequest and CityListResult, so the request and result class names do not line up
     * between the two.
     */
    @Override
    public void getCity(boolean show, ActivityDelegate delegate, Object param, ErrorCallback<CityResult> cb) {
        execute(new CityListRequest(show, delegate, param, cb));
    }

    /**
     * Fetches a BindBankPageResult through BindBankPageRequest. The param is a plain Object, so
     * the compiler places no limit on what callers pass.
     */
    @Override
    public void getBindBankPage(boolean show, ActivityDelegate delegate, Object param, ErrorCallback<BindBankPageResult> cb) {
        execute(new BindBankPageRequest(show, delegate, param, cb));
    }

    /**
     * The WbCloundSign result comes from TencentCloudNonceSignRequest. The method name and the
     * request class name differ, so trace this call by the request class.
     */
    @Override
    public void getWbCloundSign(boolean show, ActivityDelegate delegate, Object param, ErrorCallback<WbCloundSign> cb) {
        execute(new TencentCloudNonceSignRequest(show, delegate, param, cb));
    }

    /**
     * Forwards to ApplyForArrearsRequest and delivers PayBusCodeOrderResult; the untyped Object
     * param is passed on as given.
     */
    @Override
    public void payBusCodeOrder(boolean show, ActivityDelegate delegate, Object param, ErrorCallback<PayBusCodeOrderResult> cb) {
        execute(new ApplyForArrearsRequest(show, delegate, param, cb));
    }

    /**
     * Direct forward to InviteUrlRequest, with the result typed as InviteURLResult.
     */
    @Override
    public void queryInviteUrl(boolean show, ActivityDelegate delegate, Object param, ErrorCallback<InviteURLResult> cb) {
        execute(new InviteUrlRequest(show, delegate, param, cb));
    }

    /**
     * Forwards to QueryRefereeListRequest; the Object param goes through unchanged and the
     * callback expects QueryRefereeListResult.
     */
    @Override
    public void queryRefereeList(boolean show, ActivityDelegate delegate, Object param, ErrorCallback<QueryRefereeListResult> cb) {
        execute(new QueryRefereeListRequest(show, delegate, param, cb));
    }

    /**
     * Forwards to QueryTaskStateRequest; the callback expects QueryTaskStateResult.
     */
    @Override
    public void queryTaskState(boolean show, ActivityDelegate delegate, Object param, ErrorCallback<QueryTaskStateResult> cb) {
        execute(new QueryTaskStateRequest(show, delegate, param, cb));
    }

    /**
     * Maps to StickerTipsPageRequest. The method and request names differ, and the callback is
     * ErrorCallback<Object>, so any payload is untyped.
     */
    @Override
    public void querySuperBusinessHall(boolean show, ActivityDelegate delegate, Object param, ErrorCallback<Object> cb) {
        execute(new StickerTipsPageRequest(show, delegate, param, cb));
    }

    /**
     * Maps to ReadCardSuccessPageRequest, again with an untyped ErrorCallback<Object>; search by
     * the request class name when tracing this call.
     */
    @Override
    public void footprintSignIn(boolean show, ActivityDelegate delegate, Object param, ErrorCallback<Object> cb) {
        execute(new ReadCardSuccessPageRequest(show, delegate, param, cb));
    }

    /**
     * Maps to FreeGameTimesRequest and delivers QueryGameFreeNumberResult.
     */
    @Override
    public void queryGameFreeNumber(boolean show, ActivityDelegate delegate, Object param, ErrorCallback<QueryGameFreeNumberResult> cb) {
        execute(new FreeGameTimesRequest(show, delegate, param, cb));
    }

    /**
     * Maps to SendCouponsWelfareRequest and delivers NianHuiResult. queryNianHui is a separate
     * status call that uses a different request class and result type.
     */
    @Override
    public void receiveNianHuiCoupon(boolean show, ActivityDelegate delegate, Object param, ErrorCallback<NianHuiResult> cb) {
        execute(new SendCouponsWelfareRequest(show, delegate, param, cb));
    }

    /**
     * Forwards to LogoutRequest. The callback is ErrorCallback<Object>, so only success or failure
     * is meaningful to the caller.
     */
    @Override
    public void logout(boolean show, ActivityDelegate delegate, Object param, ErrorCallback<Object> cb) {
        execute(new LogoutRequest(show, delegate, param, cb));
    }

    /**
     * Maps to CityRegionsRequest and delivers CityListResult. Compare getCity, which uses
     * CityListRequest instead.
     */
    @Override
    public void queryCityList(boolean show, ActivityDelegate delegate, Object param, ErrorCallback<CityListResult> cb) {
        execute(new CityRegionsRequest(show, delegate, param, cb));
    }

    /**
     * Maps to SignInActivityRequest and delivers GoSignResult.
     */
    @Override
    public void goSign(boolean show, ActivityDelegate delegate, Object param, ErrorCallback<GoSignResult> cb) {
        execute(new SignInActivityRequest(show, delegate, param, cb));
    }

    /**
     * Uses MemberInfoRequest2 and delivers MemberInfoResult. queryMemberInfo uses
     * MemberInfoRequest and GetMemberInfoResult, so the two are easy to swap by mistake when
     * editing.
     */
    @Override
    public void getMemberInfo(boolean show, ActivityDelegate delegate, Object param, ErrorCallback<MemberInfoResult> cb) {
        execute(new MemberInfoRequest2(show, delegate, param, cb));
    }

    /**
     * Uses MemberInfoRequest and delivers GetMemberInfoResult. It is the counterpart of
     * getMemberInfo, whose request class carries the trailing 2.
     */
    @Override
    public void queryMemberInfo(boolean show, ActivityDelegate delegate, Object param, ErrorCallback<GetMemberInfoResult> cb) {
        execute(new MemberInfoRequest(show, delegate, param, cb));
    }

    /**
     * Instead of a dedicated request class, this posts to the fixed path /countryState/countryList
     * through GenericPostRequest and gives it the response Type explicitly.
     */
    @Override
    public void getCountryList(boolean show, ActivityDelegate delegate, Object param, ErrorCallback<CountryListResult> cb) {
        // The anonymous TypeToken subclass keeps the full generic type
        // BaseResult<CountryListResult> at runtime, which Java's erasure would otherwise drop.
        // Without it Gson could not build the inner CountryListResult.
        execute(new GenericPostRequest(show, delegate, "/countryState/countryList", param, cb, new TypeToken<BaseResult<CountryListResult>>(){}.getType()));
    }

    /**
     * Forwards the untyped param to RawObjectRequest. changeUserInfo is a separate typed route
     * that goes through SetMemberInfoRequest.
     */
    @Override
    public void modifyUserInfo(boolean show, ActivityDelegate delegate, Object param, ErrorCallback<Object> cb) {
        execute(new RawObjectRequest(show, delegate, param, cb));
    }

    /**
     * Generic GET: the caller supplies the url, the param and a Type for the response. The
     * compiler does not tie that Type to the callback's T, so the caller must keep the two
     * consistent. For example, an ErrorCallback<Foo> should come with a Type describing the
     * wrapper that holds Foo.
     */
    @Override
    public <P, T> void executeRequest(boolean show, ActivityDelegate delegate, String url, P param, ErrorCallback<T> cb, Type type) {
        execute(new GenericGetRequest(show, delegate, url, param, cb, type));
    }

    /**
     * Overload resolved by the param's static type: a BindBankCardParam selects
     * GetBankCardInfoRequest and BankCardInfoResult. A bare null argument would match both
     * overloads and fail to compile.
     */
    @Override
    public void queryBankCardInfo(boolean show, ActivityDelegate delegate, BindBankCardParam param, ErrorCallback<BankCardInfoResult> cb) {
        execute(new GetBankCardInfoRequest(show, delegate, param, cb));
    }

    /**
     * Shares BindBankCardParam with the first queryBankCardInfo overload but builds
     * BindBankCardRequest, and its result is an HtmlResult rather than card data.
     */
    @Override
    public void getBindBankCardHtml(boolean show, ActivityDelegate delegate, BindBankCardParam param, ErrorCallback<HtmlResult> cb) {
        execute(new BindBankCardRequest(show, delegate, param, cb));
    }

    /**
     * The callback receives a map from String keys to lists of GetAreaCodeItemResult. How entries
     * are grouped under the keys is decided by GetAreaCodeInfoRequest and the response, not here.
     */
    @Override
    public void getAreaCodes(boolean show, ActivityDelegate delegate, Object param, ErrorCallback<Map<String, List<GetAreaCodeItemResult>>> cb) {
        execute(new GetAreaCodeInfoRequest(show, delegate, param, cb));
    }

    /**
     * Maps to UnbindBankCardRequest with a DeleteBankCardParam; the result is untyped.
     */
    @Override
    public void deleteBankCard(boolean show, ActivityDelegate delegate, DeleteBankCardParam param, ErrorCallback<Object> cb) {
        execute(new UnbindBankCardRequest(show, delegate, param, cb));
    }

    /**
     * The param is a plain String rather than a param object, passed as given to
     * BannerListRequest.
     */
    @Override
    public void getBannerList(boolean show, ActivityDelegate delegate, String param, ErrorCallback<BannerListResult> cb) {
        execute(new BannerListRequest(show, delegate, param, cb));
    }

    /**
     * Posts to /trafficCard/terminate with the raw BaseResult Type. Because no type argument is
     * given, the callback gets the wrapper alone, with no typed inner payload; dissolveSigning
     * follows the same pattern.
     */
    @Override
    public void cancelSigning(boolean show, ActivityDelegate delegate, SigningParam param, ErrorCallback<BaseResult> cb) {
        execute(new GenericPostRequest(show, delegate, "/trafficCard/terminate", param, cb, new TypeToken<BaseResult>(){}.getType()));
    }

    /**
     * Forwards to BankCardListRequest and delivers BankResult, the outer type whose nested
     * BankBean the second queryBankCardInfo overload returns.
     */
    @Override
    public void getBankCardList(boolean show, ActivityDelegate delegate, GetBankCardListParam param, ErrorCallback<BankResult> cb) {
        execute(new BankCardListRequest(show, delegate, param, cb));
    }

    /**
     * Builds InitPayPasswordRequest from a ResetPayPwParam. resetPayPwd takes the same param type
     * but uses ResetPayPwRequest, so the method chosen decides which endpoint runs.
     */
    @Override
    public void setPayPwd(boolean show, ActivityDelegate delegate, ResetPayPwParam param, ErrorCallback<Object> cb) {
        execute(new InitPayPasswordRequest(show, delegate, param, cb));
    }

    /**
     * Forwards to QueryPayRecordsRequest and delivers RecordListResult.
     */
    @Override
    public void queryPayRecords(boolean show, ActivityDelegate delegate, QueryPayRecordsParam param, ErrorCallback<RecordListResult> cb) {
        execute(new QueryPayRecordsRequest(show, delegate, param, cb));
    }

    /**
     * The param is the NFC RechargeRequest entity and the callback is a ResultCallback, not an
     * ErrorCallback. queryRecharge takes the identical types but builds TsmSipCardRequest instead
     * of TsmRechargeRequest.
     */
    @Override
    public void recharge(boolean show, ActivityDelegate delegate, RechargeRequest param, ResultCallback<TsmRechargeResult> cb) {
        execute(new TsmRechargeRequest(show, delegate, param, cb));
    }

    /**
     * Maps to GetAuthCodeRequest and delivers GetAuthResult.
     */
    @Override
    public void getAuthImage(boolean show, ActivityDelegate delegate, GetAuthParam param, ErrorCallback<GetAuthResult> cb) {
        execute(new GetAuthCodeRequest(show, delegate, param, cb));
    }

    /**
     * Multipart upload: the Map of text fields and the list of FilePart entries go together to
     * SnapshotUploadRequest. Note the naming: params is the map and param is the file list.
     */
    @Override
    public void uploadFiles(boolean show, ActivityDelegate delegate, Map<String, String> params, List<MultipartRequestBody.FilePart> param, ErrorCallback<Object> cb) {
        execute(new SnapshotUploadRequest(show, delegate, params, param, cb));
    }

    /**
     * Same multipart shape as uploadFiles, sent through TencentCloudIdAuthRequest with a
     * WbCloundRealNameResult callback. realNameByIdCard reaches the same result type from an
     * IdCardImageParam instead.
     */
    @Override
    public void wbCloundRealName(boolean show, ActivityDelegate delegate, Map<String, String> params, List<MultipartRequestBody.FilePart> param, ErrorCallback<WbCloundRealNameResult> cb) {
        execute(new TencentCloudIdAuthRequest(show, delegate, params, param, cb));
    }

    /**
     * Forwards to VerifyAuthCodeRequest and delivers VerifyAuthResult.
     */
    @Override
    public void verifyAuthCode(boolean show, ActivityDelegate delegate, VerifyAuthCodeParam param, ErrorCallback<VerifyAuthResult> cb) {
        execute(new VerifyAuthCodeRequest(show, delegate, param, cb));
    }

    /**
     * Overload selected when the param's static type is OneParam: it builds
     * BindCardCallBackRequest and returns BindCardCallBackResult. The NewBindBankCardParam
     * overload posts to /bank/bindBankCard instead.
     */
    @Override
    public void bindBankCard(boolean show, ActivityDelegate delegate, OneParam param, ErrorCallback<BindCardCallBackResult> cb) {
        execute(new BindCardCallBackRequest(show, delegate, param, cb));
    }

    /**
     * Maps to CheckCodeAuthRequest and delivers CaptchaResult.
     */
    @Override
    public void sendMessageCode(boolean show, ActivityDelegate delegate, MessageParam param, ErrorCallback<CaptchaResult> cb) {
        execute(new CheckCodeAuthRequest(show, delegate, param, cb));
    }

    /**
     * GenericRequest takes url before delegate, unlike GenericGetRequest and GenericPostRequest,
     * which take delegate first. Since the two are String and ActivityDelegate, a swapped order
     * fails to compile rather than misrouting. As in executeRequest, Type and T must be kept
     * consistent by the caller.
     */
    @Override
    public <P, T> void sendRequest(boolean show, ActivityDelegate delegate, String url, P param, ErrorCallback<T> cb, Type type) {
        execute(new GenericRequest(show, url, delegate, param, cb, type));
    }

    /**
     * Forwards to PayStyleRequest and delivers PayStyleResult.
     */
    @Override
    public void queryPayStyle(boolean show, ActivityDelegate delegate, PayStyleParam param, ErrorCallback<PayStyleResult> cb) {
        execute(new PayStyleRequest(show, delegate, param, cb));
    }

    /**
     * Posts to /trafficCard/dissolutionContractQuery with a BaseResult<QueryIsSigningResult> Type.
     * It shares SigningParam with signing and cancelSigning.
     */
    @Override
    public void queryIsSigning(boolean show, ActivityDelegate delegate, SigningParam param, ErrorCallback<QueryIsSigningResult> cb) {
        execute(new GenericPostRequest(show, delegate, "/trafficCard/dissolutionContractQuery", param, cb, new TypeToken<BaseResult<QueryIsSigningResult>>(){}.getType()));
    }

    /**
     * Maps to ServiceGroupRequest and delivers GroupResult.
     */
    @Override
    public void queryBannerGroup(boolean show, ActivityDelegate delegate, BannerParam param, ErrorCallback<GroupResult> cb) {
        execute(new ServiceGroupRequest(show, delegate, param, cb));
    }

    /**
     * Second overload, selected by QueryBankCardInfoParam: it builds BankCardInfoRequest and
     * returns a single BankResult.BankBean rather than the full BankResult.
     */
    @Override
    public void queryBankCardInfo(boolean show, ActivityDelegate delegate, QueryBankCardInfoParam param, ErrorCallback<BankResult.BankBean> cb) {
        execute(new BankCardInfoRequest(show, delegate, param, cb));
    }

    /**
     * The url argument sits between param and cb and becomes the request path through an anonymous
     * QueryOrderRequest subclass, so one request class serves many endpoints.
     */
    @Override
    public void queryOrderList(boolean show, ActivityDelegate delegate, QueryOrderParam param, String url, ErrorCallback<OrderResult> cb) {
        // A new anonymous subclass is created per call. It captures url, which therefore must stay
        // effectively final inside this method.
        execute(new QueryOrderRequest(show, delegate, param, cb) {
            // Request path supplied by the caller
            @Override
            protected String getPath2() {
                return url;
            }
        });
    }

    /**
     * Uses RideStatusRequest and delivers QueryBusCodeStatusResult. getRideStatus takes the same
     * RideStatusParam but posts to /trafficCard/rideStatus and delivers RideStatusResult.
     */
    @Override
    public void queryRideStatus(boolean show, ActivityDelegate delegate, RideStatusParam param, ErrorCallback<QueryBusCodeStatusResult> cb) {
        execute(new RideStatusRequest(show, delegate, param, cb));
    }

    /**
     * Takes the NFC ApduRequest entity and uses the same ResultCallback<TsmRechargeResult> shape
     * as recharge and enrollCard.
     */
    @Override
    public void executeApdu(boolean show, ActivityDelegate delegate, ApduRequest param, ResultCallback<TsmRechargeResult> cb) {
        execute(new ApduResultRequest(show, delegate, param, cb));
    }

    /**
     * Maps to TicketAndActivityStatusRequest and delivers QueryNianHuiResult.
     */
    @Override
    public void queryNianHui(boolean show, ActivityDelegate delegate, Object param, ErrorCallback<QueryNianHuiResult> cb) {
        execute(new TicketAndActivityStatusRequest(show, delegate, param, cb));
    }

    /**
     * One of two calls using a DataCallback; it builds OrderPlaceRequest and delivers
     * TsmOrderResult.
     */
    @Override
    public void createTsmOrder(boolean show, ActivityDelegate delegate, TsmCreateOrderParam param, DataCallback<TsmOrderResult> cb) {
        execute(new OrderPlaceRequest(show, delegate, param, cb));
    }

    /**
     * Sends an InvoiceHead through UpdateInvoiceRiseRequest. saveInvoiceHead takes the same type
     * but uses AddInvoiceRiseRequest.
     */
    @Override
    public void updateInvoiceHead(boolean show, ActivityDelegate delegate, InvoiceHead param, ErrorCallback<Object> cb) {
        execute(new UpdateInvoiceRiseRequest(show, delegate, param, cb));
    }

    /**
     * Pays through OrderPayRequest with the same DataCallback<TsmOrderResult> shape as
     * createTsmOrder.
     */
    @Override
    public void payTsmOrder(boolean show, ActivityDelegate delegate, TsmPayOrderParam param, DataCallback<TsmOrderResult> cb) {
        execute(new OrderPayRequest(show, delegate, param, cb));
    }

    /**
     * Maps to QueryAppointmentOrderRequest and delivers AppointmentOrderResult.
     */
    @Override
    public void queryTsmOrder(boolean show, ActivityDelegate delegate, QueryTsmOrderParams param, ErrorCallback<AppointmentOrderResult> cb) {
        execute(new QueryAppointmentOrderRequest(show, delegate, param, cb));
    }

    /**
     * Forwards to BindTrafficCardRequest; the result is untyped.
     */
    @Override
    public void bindTrafficCard(boolean show, ActivityDelegate delegate, BindTrafficCardParam param, ErrorCallback<Object> cb) {
        execute(new BindTrafficCardRequest(show, delegate, param, cb));
    }

    /**
     * Maps to TrafficCardListRequest and delivers CardResult.
     */
    @Override
    public void queryTrafficCards(boolean show, ActivityDelegate delegate, TrafficCardListParam param, ErrorCallback<CardResult> cb) {
        execute(new TrafficCardListRequest(show, delegate, param, cb));
    }

    /**
     * Forwards to QueryOrderInfoRequest and delivers OrderInfoResult.
     */
    @Override
    public void queryOrderInfo(boolean show, ActivityDelegate delegate, QueryOrderInfoParam param, ErrorCallback<OrderInfoResult> cb) {
        execute(new QueryOrderInfoRequest(show, delegate, param, cb));
    }

    /**
     * Maps to SnapshotListRequest and delivers FriendCircleResult. The OneParam type is the same
     * one that selects the first bindBankCard overload.
     */
    @Override
    public void queryFriendCircle(boolean show, ActivityDelegate delegate, OneParam param, ErrorCallback<FriendCircleResult> cb) {
        execute(new SnapshotListRequest(show, delegate, param, cb));
    }

    /**
     * Forwards to UnBindBusCardRequest; the result is untyped.
     */
    @Override
    public void unbindBusCard(boolean show, ActivityDelegate delegate, UnBindBusCardParam param, ErrorCallback<Object> cb) {
        execute(new UnBindBusCardRequest(show, delegate, param, cb));
    }

    /**
     * Forwards to VerifyCheckCodeRequest and delivers VerifyCheckCodeResult.
     */
    @Override
    public void verifyCheckCode(boolean show, ActivityDelegate delegate, VerifyCheckCodeParam param, ErrorCallback<VerifyCheckCodeResult> cb) {
        execute(new VerifyCheckCodeRequest(show, delegate, param, cb));
    }

    /**
     * Uses ResetPayPwRequest; see setPayPwd for the other request that takes the same param type.
     */
    @Override
    public void resetPayPwd(boolean show, ActivityDelegate delegate, ResetPayPwParam param, ErrorCallback<Object> cb) {
        execute(new ResetPayPwRequest(show, delegate, param, cb));
    }

    /**
     * Forwards to ResetLoginPwRequest. setLoginPwd is a separate call with its own param and
     * request class.
     */
    @Override
    public void resetLoginPassword(boolean show, ActivityDelegate delegate, ResetLoginPwParam param, ErrorCallback<Object> cb) {
        execute(new ResetLoginPwRequest(show, delegate, param, cb));
    }

    /**
     * Maps to CouponTicketListRequest and delivers CouponResult, the same result type as
     * queryCanUseCoupons.
     */
    @Override
    public void queryCoupons(boolean show, ActivityDelegate delegate, CouponParam param, ErrorCallback<CouponResult> cb) {
        execute(new CouponTicketListRequest(show, delegate, param, cb));
    }

    /**
     * Maps to ExchangeGoodsRequest. Note the word order: exchangeGift uses the separate
     * GoodsExchangeRequest.
     */
    @Override
    public void getGoods(boolean show, ActivityDelegate delegate, GoodsParam param, ErrorCallback<GoodsResult> cb) {
        execute(new ExchangeGoodsRequest(show, delegate, param, cb));
    }

    /**
     * Maps to QueryMileageRequest and delivers MileageResult.
     */
    @Override
    public void getMileageList(boolean show, ActivityDelegate delegate, MileageParam param, ErrorCallback<MileageResult> cb) {
        execute(new QueryMileageRequest(show, delegate, param, cb));
    }

    /**
     * Maps to GoodsExchangeRequest with an untyped result; not to be confused with
     * ExchangeGoodsRequest used by getGoods.
     */
    @Override
    public void exchangeGift(boolean show, ActivityDelegate delegate, GoodsExchangeParam param, ErrorCallback<Object> cb) {
        execute(new GoodsExchangeRequest(show, delegate, param, cb));
    }

    /**
     * The param is a plain String, passed as given to SystemNoticeListRequest.
     */
    @Override
    public void getSystemNoticeList(boolean show, ActivityDelegate delegate, String param, ErrorCallback<SystemNoticeListResult> cb) {
        execute(new SystemNoticeListRequest(show, delegate, param, cb));
    }

    /**
     * Forwards to UpdateNoticeStatusRequest; the result is untyped.
     */
    @Override
    public void updateNoticeStatus(boolean show, ActivityDelegate delegate, UpdateNoticeStatusParam param, ErrorCallback<Object> cb) {
        execute(new UpdateNoticeStatusRequest(show, delegate, param, cb));
    }

    /**
     * Its param has the TsmOrderResult type that createTsmOrder and payTsmOrder deliver, and it is
     * sent through ResetTicketAndCloseOrderRequest.
     */
    @Override
    public void reportTsmOrder(boolean show, ActivityDelegate delegate, TsmOrderResult param, ErrorCallback<Object> cb) {
        execute(new ResetTicketAndCloseOrderRequest(show, delegate, param, cb));
    }

    /**
     * Uses StartGameRequest, while startGame uses StartGameRequest2; the names do not reflect
     * which of the two calls each serves.
     */
    @Override
    public void getGame(boolean show, ActivityDelegate delegate, GetGameParam param, ErrorCallback<GetGameResult> cb) {
        execute(new StartGameRequest(show, delegate, param, cb));
    }

    /**
     * Uses StartGameRequest2 and delivers StartGameResult.
     */
    @Override
    public void startGame(boolean show, ActivityDelegate delegate, StartGameParam param, ErrorCallback<StartGameResult> cb) {
        execute(new StartGameRequest2(show, delegate, param, cb));
    }

    /**
     * Takes the NFC EnrollCardTsmRequest entity and reports through
     * ResultCallback<TsmRechargeResult>, like recharge.
     */
    @Override
    public void enrollCard(boolean show, ActivityDelegate delegate, EnrollCardTsmRequest param, ResultCallback<TsmRechargeResult> cb) {
        execute(new EnrollCardRequest(show, delegate, param, cb));
    }

    /**
     * Sends a TsmRefundTrade entity through RefundToCouponRequest; the result is untyped.
     */
    @Override
    public void applyRefund(boolean show, ActivityDelegate delegate, TsmRefundTrade param, ErrorCallback<Object> cb) {
        execute(new RefundToCouponRequest(show, delegate, param, cb));
    }

    /**
     * Forwards to BusCardInfoRequest and delivers BusCardInfoResult.
     */
    @Override
    public void queryBusCardInfo(boolean show, ActivityDelegate delegate, QueryBusCardInfoParam param, ErrorCallback<BusCardInfoResult> cb) {
        execute(new BusCardInfoRequest(show, delegate, param, cb));
    }

    /**
     * Maps to MyCanUseCouponRequest and delivers the same CouponResult type as queryCoupons.
     */
    @Override
    public void queryCanUseCoupons(boolean show, ActivityDelegate delegate, MyCanUseCouponParam param, ErrorCallback<CouponResult> cb) {
        execute(new MyCanUseCouponRequest(show, delegate, param, cb));
    }

    /**
     * Forwards to CountPayAmountRequest and delivers CountPayAmountResult.
     */
    @Override
    public void countPayAmount(boolean show, ActivityDelegate delegate, CountPayAmountParam param, ErrorCallback<CountPayAmountResult> cb) {
        execute(new CountPayAmountRequest(show, delegate, param, cb));
    }

    /**
     * Forwards to CloseFaceRequest and delivers CloseFaceResult.
     */
    @Override
    public void closeFace(boolean show, ActivityDelegate delegate, CloseFaceParam param, ErrorCallback<CloseFaceResult> cb) {
        execute(new CloseFaceRequest(show, delegate, param, cb));
    }

    /**
     * Forwards to SaveFaceRequest and delivers SaveFaceResult.
     */
    @Override
    public void saveFace(boolean show, ActivityDelegate delegate, SaveFaceParam param, ErrorCallback<SaveFaceResult> cb) {
        execute(new SaveFaceRequest(show, delegate, param, cb));
    }

    /**
     * The only call with an argument before show: the String 打电话 is passed first to
     * FaceSignRequest, ahead of the usual show, delegate, param and callback.
     */
    @Override
    public void getFaceSign(String 打电话, boolean show, ActivityDelegate delegate, GetFaceSignParam param, ErrorCallback<GetFaceSignResult> cb) {
        execute(new FaceSignRequest(打电话, show, delegate, param, cb));
    }

    /**
     * Forwards to FaceLoginRequest and delivers FaceLoginResult.
     */
    @Override
    public void faceLogin(boolean show, ActivityDelegate delegate, FaceLoginParam param, ErrorCallback<FaceLoginResult> cb) {
        execute(new FaceLoginRequest(show, delegate, param, cb));
    }

    /**
     * Forwards to FaceRealNameRequest and delivers FaceRealNameResult.
     */
    @Override
    public void faceRealName(boolean show, ActivityDelegate delegate, FaceRealNameParam param, ErrorCallback<FaceRealNameResult> cb) {
        execute(new FaceRealNameRequest(show, delegate, param, cb));
    }

    /**
     * Forwards to UpdateDeviceTokenRequest; the result is untyped.
     */
    @Override
    public void updateDeviceToken(boolean show, ActivityDelegate delegate, UpdateDeviceTokenParam param, ErrorCallback<Object> cb) {
        execute(new UpdateDeviceTokenRequest(show, delegate, param, cb));
    }

    /**
     * Forwards to QuestionFeedbackRequest; the result is untyped.
     */
    @Override
    public void submitQuestionFeedback(boolean show, ActivityDelegate delegate, QuestionFeedbackParam param, ErrorCallback<Object> cb) {
        execute(new QuestionFeedbackRequest(show, delegate, param, cb));
    }

    /**
     * Maps to CheckRefundRecordRequest and delivers TsmRefundRecordResult.
     */
    @Override
    public void queryRefundRecords(boolean show, ActivityDelegate delegate, QueryRefundParams param, ErrorCallback<TsmRefundRecordResult> cb) {
        execute(new CheckRefundRecordRequest(show, delegate, param, cb));
    }

    /**
     * The only call with no param: CheckAppVersionUpdateRequest is built from show, delegate and
     * callback alone.
     */
    @Override
    public void checkAppVersionUpdate(boolean show, ActivityDelegate delegate, ErrorCallback<CheckAppVersionUpdateResult> cb) {
        execute(new CheckAppVersionUpdateRequest(show, delegate, cb));
    }

    /**
     * Forwards to SmartBusPushRequest; the result is untyped.
     */
    @Override
    public void pushSmartBus(boolean show, ActivityDelegate delegate, SmartBusPushParam param, ErrorCallback<Object> cb) {
        execute(new SmartBusPushRequest(show, delegate, param, cb));
    }

    /**
     * Maps to AmountByTypeCodeRequest and delivers QueryOpenCardAmountResult.
     */
    @Override
    public void queryOpenCardAmount(boolean show, ActivityDelegate delegate, QueryOpenCardAmountParams param, ErrorCallback<QueryOpenCardAmountResult> cb) {
        execute(new AmountByTypeCodeRequest(show, delegate, param, cb));
    }

    /**
     * Builds SetMemberInfoRequest and delivers MemberInfoResult, the same type getMemberInfo
     * returns. modifyUserInfo is a separate, untyped route.
     */
    @Override
    public void changeUserInfo(boolean show, ActivityDelegate delegate, ChangeUserInfoParam param, ErrorCallback<MemberInfoResult> cb) {
        execute(new SetMemberInfoRequest(show, delegate, param, cb));
    }

    /**
     * Maps to TencentSignatureRequest and delivers SignatureResult.
     */
    @Override
    public void getSignature(boolean show, ActivityDelegate delegate, SignatureParam param, ErrorCallback<SignatureResult> cb) {
        execute(new TencentSignatureRequest(show, delegate, param, cb));
    }

    /**
     * Forwards to TencentRealNameRequest and delivers TencentRealNameResult.
     */
    @Override
    public void tencentRealName(boolean show, ActivityDelegate delegate, TencentRealNameParam param, ErrorCallback<TencentRealNameResult> cb) {
        execute(new TencentRealNameRequest(show, delegate, param, cb));
    }

    /**
     * Forwards to GoodsDetailsRequest and delivers GoodsDetailsResult.
     */
    @Override
    public void getGoodsDetails(boolean show, ActivityDelegate delegate, GoodsDetailsParam param, ErrorCallback<GoodsDetailsResult> cb) {
        execute(new GoodsDetailsRequest(show, delegate, param, cb));
    }

    /**
     * Single-param upload through UploadPicRequest with an UploadPicResult. It differs from
     * uploadFile and from the multipart uploadFiles.
     */
    @Override
    public void uploadPic(boolean show, ActivityDelegate delegate, UploadPicParam param, ErrorCallback<UploadPicResult> cb) {
        execute(new UploadPicRequest(show, delegate, param, cb));
    }

    /**
     * Forwards to ActiveRuleRequest and delivers ActiveRuleResult.
     */
    @Override
    public void queryActiveRule(boolean show, ActivityDelegate delegate, ActiveRuleParam param, ErrorCallback<ActiveRuleResult> cb) {
        execute(new ActiveRuleRequest(show, delegate, param, cb));
    }

    /**
     * Maps to FootprintStationsRequest and delivers FootprintGetGiteResult.
     */
    @Override
    public void footprintGetGift(boolean show, ActivityDelegate delegate, FootprintGetGiteParam param, ErrorCallback<FootprintGetGiteResult> cb) {
        execute(new FootprintStationsRequest(show, delegate, param, cb));
    }

    /**
     * Generic POST with a caller-supplied url and Type, using the same GenericPostRequest
     * constructor as the fixed-path calls. The Type must describe the wrapper whose payload
     * matches T.
     */
    @Override
    public <P, T> void request(boolean show, ActivityDelegate delegate, String url, P param, ErrorCallback<T> cb, Type type) {
        execute(new GenericPostRequest(show, delegate, url, param, cb, type));
    }

    /**
     * Same param and callback types as recharge, but built with TsmSipCardRequest, so the method
     * chosen decides which endpoint runs.
     */
    @Override
    public void queryRecharge(boolean show, ActivityDelegate delegate, RechargeRequest param, ResultCallback<TsmRechargeResult> cb) {
        execute(new TsmSipCardRequest(show, delegate, param, cb));
    }

    /**
     * Forwards to CityInfoRequest and delivers GetCityInfoResult.
     */
    @Override
    public void getCityInfo(boolean show, ActivityDelegate delegate, GetCityInfoParam param, ErrorCallback<GetCityInfoResult> cb) {
        execute(new CityInfoRequest(show, delegate, param, cb));
    }

    /**
     * Forwards to SupportCityRequest and delivers SupportCityResult.
     */
    @Override
    public void getSupportCity(boolean show, ActivityDelegate delegate, SupportCityParam param, ErrorCallback<SupportCityResult> cb) {
        execute(new SupportCityRequest(show, delegate, param, cb));
    }

    /**
     * Forwards to GenerateSignRequest and delivers GenerateSignResult.
     */
    @Override
    public void generateSign(boolean show, ActivityDelegate delegate, GenerateSignParam param, ErrorCallback<GenerateSignResult> cb) {
        execute(new GenerateSignRequest(show, delegate, param, cb));
    }

    /**
     * Forwards to SetLoginPwdRequest; the result is untyped.
     */
    @Override
    public void setLoginPwd(boolean show, ActivityDelegate delegate, SetLoginPwdParam param, ErrorCallback<Object> cb) {
        execute(new SetLoginPwdRequest(show, delegate, param, cb));
    }

    /**
     * Uses the five-argument GenericPostRequest constructor with no Type, so how the response is
     * parsed is left to that constructor's own choice; the callback is untyped.
     */
    @Override
    public void untieThirdUserInfo(boolean show, ActivityDelegate delegate, UntieThirdUserInfoParam param, ErrorCallback<Object> cb) {
        execute(new GenericPostRequest(show, delegate, "/member/untieThirdUserInfo", param, cb));
    }

    /**
     * Same five-argument GenericPostRequest form as untieThirdUserInfo, posting to
     * /member/reverseBinding.
     */
    @Override
    public void reverseBinding(boolean show, ActivityDelegate delegate, ReverseBindingParam param, ErrorCallback<Object> cb) {
        execute(new GenericPostRequest(show, delegate, "/member/reverseBinding", param, cb));
    }

    /**
     * Posts to /trafficCard/signing with a BaseResult<SigningResult> Type; the SigningParam is
     * shared with queryIsSigning and cancelSigning.
     */
    @Override
    public void signing(boolean show, ActivityDelegate delegate, SigningParam param, ErrorCallback<SigningResult> cb) {
        execute(new GenericPostRequest(show, delegate, "/trafficCard/signing", param, cb, new TypeToken<BaseResult<SigningResult>>(){}.getType()));
    }

    /**
     * Posts to /trafficCard/open with a BaseResult<TrafficCardOpenResult> Type.
     */
    @Override
    public void openTrafficCard(boolean show, ActivityDelegate delegate, TrafficCardOpenParam param, ErrorCallback<TrafficCardOpenResult> cb) {
        execute(new GenericPostRequest(show, delegate, "/trafficCard/open", param, cb, new TypeToken<BaseResult<TrafficCardOpenResult>>(){}.getType()));
    }

    /**
     * Posts to /trafficCard/dissolution with the raw BaseResult Type, like cancelSigning, so the
     * callback receives no typed payload.
     */
    @Override
    public void dissolveSigning(boolean show, ActivityDelegate delegate, DissolutionParam param, ErrorCallback<BaseResult> cb) {
        execute(new GenericPostRequest(show, delegate, "/trafficCard/dissolution", param, cb, new TypeToken<BaseResult>(){}.getType()));
    }

    /**
     * The callback type is an inner class of BaseRecyclerActivity, so creating one requires an
     * enclosing activity instance. The Type nests three levels, BaseResult of BaseListResult of
     * QueryOrderResult, and the callback's type argument must match the inner two.
     */
    @Override
    public void queryOrders(boolean show, ActivityDelegate delegate, QueryOrderParam2 param, BaseRecyclerActivity<QueryOrderResult>.ListResultCallback<BaseListResult<QueryOrderResult>> cb) {
        execute(new GenericPostRequest(show, delegate, "/trafficCard/queryOrder", param, cb, new TypeToken<BaseResult<BaseListResult<QueryOrderResult>>>(){}.getType()));
    }

    /**
     * Posts to /trafficCard/rideStatus; see queryRideStatus, which takes the same param through a
     * dedicated request class.
     */
    @Override
    public void getRideStatus(boolean show, ActivityDelegate delegate, RideStatusParam param, ErrorCallback<RideStatusResult> cb) {
        execute(new GenericPostRequest(show, delegate, "/trafficCard/rideStatus", param, cb, new TypeToken<BaseResult<RideStatusResult>>(){}.getType()));
    }

    /**
     * Posts to /kstore/exchangeQRCode with a BaseResult<ExchangeQRCodeResult> Type.
     */
    @Override
    public void exchangeQrCode(boolean show, ActivityDelegate delegate, ExchangeQRCodeParam param, ErrorCallback<ExchangeQRCodeResult> cb) {
        execute(new GenericPostRequest(show, delegate, "/kstore/exchangeQRCode", param, cb, new TypeToken<BaseResult<ExchangeQRCodeResult>>(){}.getType()));
    }

    /**
     * Despite the generic name, this builds UploadMobileLogRequest from an UploadFileParam; the
     * result is untyped.
     */
    @Override
    public void uploadFile(boolean show, ActivityDelegate delegate, UploadFileParam param, ErrorCallback<Object> cb) {
        execute(new UploadMobileLogRequest(show, delegate, param, cb));
    }

    /**
     * Posts to /app/home/channel with a BaseResult<HomeChannelResult> Type.
     */
    @Override
    public void getHomeChannel(boolean show, ActivityDelegate delegate, HomeChannelParam param, ErrorCallback<HomeChannelResult> cb) {
        execute(new GenericPostRequest(show, delegate, "/app/home/channel", param, cb, new TypeToken<BaseResult<HomeChannelResult>>(){}.getType()));
    }

    /**
     * Multipart, like uploadFiles: text fields and FilePart list go to
     * TencentCloudIdCardOcrRequest, and the result is WbCloundIdCardInfo.
     */
    @Override
    public void recognizeIdCard(boolean show, ActivityDelegate delegate, Map<String, String> params, List<MultipartRequestBody.FilePart> param, ErrorCallback<WbCloundIdCardInfo> cb) {
        execute(new TencentCloudIdCardOcrRequest(show, delegate, params, param, cb));
    }

    /**
     * Reaches the same WbCloundRealNameResult as wbCloundRealName, but from an IdCardImageParam
     * through IdCardAuthRequest instead of a multipart body.
     */
    @Override
    public void realNameByIdCard(boolean show, ActivityDelegate delegate, IdCardImageParam param, ErrorCallback<WbCloundRealNameResult> cb) {
        execute(new IdCardAuthRequest(show, delegate, param, cb));
    }

    /**
     * Posts to /appShare/saveDate with BaseResult<Object>, so only the wrapper is typed.
     */
    @Override
    public void reportAppShare(boolean show, ActivityDelegate delegate, AppShareParam param, ErrorCallback<Object> cb) {
        execute(new GenericPostRequest(show, delegate, "/appShare/saveDate", param, cb, new TypeToken<BaseResult<Object>>(){}.getType()));
    }

    /**
     * Posts to /invite/activityShare with BaseResult<Object>, like reportAppShare.
     */
    @Override
    public void reportShare(boolean show, ActivityDelegate delegate, ActivityShareParam param, ErrorCallback<Object> cb) {
        execute(new GenericPostRequest(show, delegate, "/invite/activityShare", param, cb, new TypeToken<BaseResult<Object>>(){}.getType()));
    }

    /**
     * Forwards to CheckIdcardInfoRequest; the result is untyped.
     */
    @Override
    public void checkIdcardInfo(boolean show, ActivityDelegate delegate, CheckIdcardInfoParam param, ErrorCallback<Object> cb) {
        execute(new CheckIdcardInfoRequest(show, delegate, param, cb));
    }

    /**
     * Forwards to BusCodeOrderRequest and delivers BusCodeOrderResult.
     */
    @Override
    public void queryBusCodeOrders(boolean show, ActivityDelegate delegate, BusCodeOrderParam param, ErrorCallback<BusCodeOrderResult> cb) {
        execute(new BusCodeOrderRequest(show, delegate, param, cb));
    }

    /**
     * Maps to CouponInfosRequest and delivers TicketListResult.
     */
    @Override
    public void getTicketList(boolean show, ActivityDelegate delegate, TicketListParam param, ErrorCallback<TicketListResult> cb) {
        execute(new CouponInfosRequest(show, delegate, param, cb));
    }

    /**
     * Forwards to WxSignRequest and delivers WXSignResult.
     */
    @Override
    public void getWxSign(boolean show, ActivityDelegate delegate, WXSignParam param, ErrorCallback<WXSignResult> cb) {
        execute(new WxSignRequest(show, delegate, param, cb));
    }

    /**
     * Maps to AdvertisementRequest and delivers IndexDialogResult.
     */
    @Override
    public void queryIndexDialog(boolean show, ActivityDelegate delegate, IndexDialogParam param, ErrorCallback<IndexDialogResult> cb) {
        execute(new AdvertisementRequest(show, delegate, param, cb));
    }

    /**
     * Forwards to PreBindBankCardRequest and delivers PreBindBankCardResult.
     */
    @Override
    public void preBindBankCard(boolean show, ActivityDelegate delegate, PreBindBankCardParam param, ErrorCallback<PreBindBankCardResult> cb) {
        execute(new PreBindBankCardRequest(show, delegate, param, cb));
    }

    /**
     * Overload chosen by NewBindBankCardParam: it posts to /bank/bindBankCard with
     * BaseResult<Object>, unlike the OneParam overload, which uses BindCardCallBackRequest.
     */
    @Override
    public void bindBankCard(boolean show, ActivityDelegate delegate, NewBindBankCardParam param, ErrorCallback<Object> cb) {
        execute(new GenericPostRequest(show, delegate, "/bank/bindBankCard", param, cb, new TypeToken<BaseResult<Object>>(){}.getType()));
    }

    /**
     * Forwards to SetDefaultCardRequest; the result is untyped.
     */
    @Override
    public void setDefaultCard(boolean show, ActivityDelegate delegate, SetDefaultCardParam param, ErrorCallback<Object> cb) {
        execute(new SetDefaultCardRequest(show, delegate, param, cb));
    }

    /**
     * Maps to OfflineQrApplyRequest and delivers DownLoadBusCodeResult.
     */
    @Override
    public void downloadBusCodeKey(boolean show, ActivityDelegate delegate, DownLoadBusCodeKeyParam param, ErrorCallback<DownLoadBusCodeResult> cb) {
        execute(new OfflineQrApplyRequest(show, delegate, param, cb));
    }

    /**
     * Forwards to TransferCouponRequest; the result is untyped.
     */
    @Override
    public void transferCoupon(boolean show, ActivityDelegate delegate, TransferCouponParam param, ErrorCallback<Object> cb) {
        execute(new TransferCouponRequest(show, delegate, param, cb));
    }

    /**
     * Forwards to SyncWriteCardResultRequest; the result is untyped.
     */
    @Override
    public void syncWriteCardResult(boolean show, ActivityDelegate delegate, SyncWriteCardResultParam param, ErrorCallback<Object> cb) {
        execute(new SyncWriteCardResultRequest(show, delegate, param, cb));
    }

    /**
     * Forwards to CityBusinessRequest and delivers CityBusinessResult.
     */
    @Override
    public void queryCityBusiness(boolean show, ActivityDelegate delegate, QueryCityBusinessParam param, ErrorCallback<CityBusinessResult> cb) {
        execute(new CityBusinessRequest(show, delegate, param, cb));
    }

    /**
     * Maps to InvoiceOrdersRequest and delivers LctInvoiceOrderResult.
     */
    @Override
    public void queryLctInvoiceOrders(boolean show, ActivityDelegate delegate, LctOrdersParam param, ErrorCallback<LctInvoiceOrderResult> cb) {
        execute(new InvoiceOrdersRequest(show, delegate, param, cb));
    }

    /**
     * Maps to InvoiceRisesRequest; the callback receives a List<InvoiceHead> directly rather than
     * a wrapper result type.
     */
    @Override
    public void queryInvoiceHeads(boolean show, ActivityDelegate delegate, Object param, ErrorCallback<List<InvoiceHead>> cb) {
        execute(new InvoiceRisesRequest(show, delegate, param, cb));
    }

    /**
     * Forwards to DeleteInvoiceRiseRequest; the request classes say Rise where these methods say
     * Head.
     */
    @Override
    public void deleteInvoiceHead(boolean show, ActivityDelegate delegate, DeleteInvoiceHeadParam param, ErrorCallback<Object> cb) {
        execute(new DeleteInvoiceRiseRequest(show, delegate, param, cb));
    }

    /**
     * Adds an InvoiceHead through AddInvoiceRiseRequest; updateInvoiceHead takes the same type but
     * updates through UpdateInvoiceRiseRequest.
     */
    @Override
    public void saveInvoiceHead(boolean show, ActivityDelegate delegate, InvoiceHead param, ErrorCallback<Object> cb) {
        execute(new AddInvoiceRiseRequest(show, delegate, param, cb));
    }

    /**
     * Forwards to MakeInvoiceRequest and delivers MakeInvoiceResult.
     */
    @Override
    public void makeInvoice(boolean show, ActivityDelegate delegate, MakeInvoiceParam param, ErrorCallback<MakeInvoiceResult> cb) {
        execute(new MakeInvoiceRequest(show, delegate, param, cb));
    }

    /**
     * Maps to MyInvoicesRequest with a CheckMyInvoiceParam and delivers CheckMyInvoiceResult.
     */
    @Override
    public void queryMyInvoices(boolean show, ActivityDelegate delegate, CheckMyInvoiceParam param, ErrorCallback<CheckMyInvoiceResult> cb) {
        execute(new MyInvoicesRequest(show, delegate, param, cb));
    }

}
