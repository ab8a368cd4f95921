/*
 * Builds the table that turns an ActivityType key into the screen class to open. The constructor
 * fills a HashMap with one put per screen, and ActivityRouter makes one instance and answers
 * getActivityClass with a plain get on it. Values are raw Class objects, so nothing here checks
 * what kind of class an entry holds or how callers cast it. A key with no put here gives null from
 * the lookup. Two pairs of keys share a target class, so either key of a pair opens the same
 * screen.
 */
package com.obrinor.justgo.lib.activity;

import com.obrinor.justgo.lib.base.JustGoWebViewActivity;
import com.obrinor.justgo.lib.ui.common.carcode.BusCodeRecordActivity;
import com.obrinor.justgo.lib.ui.common.carcode.CarCodeActivity;
import com.obrinor.justgo.lib.ui.common.carcode.CarCodeOpenDetailActivity;
import com.obrinor.justgo.lib.ui.common.carcode.ExchangeVoucherActivity;
import com.obrinor.justgo.lib.ui.common.carcode.MyTicketActivity;
import com.obrinor.justgo.lib.ui.common.carcode.UnpayOrderActivity;
import com.obrinor.justgo.lib.ui.common.customerservice.QuestionFeedbackActivity;
import com.obrinor.justgo.lib.ui.common.lctinvoice.CheckMyInvoiceActivity;
import com.obrinor.justgo.lib.ui.common.lctinvoice.InvoiceDetailActivity;
import com.obrinor.justgo.lib.ui.common.lctinvoice.InvoiceInfoActivity;
import com.obrinor.justgo.lib.ui.common.lctinvoice.LctInvoiceIndexActivty;
import com.obrinor.justgo.lib.ui.common.lctinvoice.LctOrdersListActivty;
import com.obrinor.justgo.lib.ui.common.lctinvoice.MakeInvoiceResultActivity;
import com.obrinor.justgo.lib.ui.common.main.JustGoGuideActivity;
import com.obrinor.justgo.lib.ui.common.main.JustGoMainActivity;
import com.obrinor.justgo.lib.ui.common.main.ShareActivitiesActivity;
import com.obrinor.justgo.lib.ui.common.member.account.ChangeNicknameActivity;
import com.obrinor.justgo.lib.ui.common.member.account.MyBankActivity;
import com.obrinor.justgo.lib.ui.common.member.account.NextVersionLoginActivity;
import com.obrinor.justgo.lib.ui.common.member.account.PersonalDataActivity;
import com.obrinor.justgo.lib.ui.common.member.account.ProtocolActivity;
import com.obrinor.justgo.lib.ui.common.member.account.SelectAreaCodeActivity;
import com.obrinor.justgo.lib.ui.common.member.authentication.BankCardWebViewActivity;
import com.obrinor.justgo.lib.ui.common.member.authentication.BindBankResultActivity;
import com.obrinor.justgo.lib.ui.common.member.authentication.DefaultPaySortActivity;
import com.obrinor.justgo.lib.ui.common.member.authentication.FirstInternationalBankCardActivity;
import com.obrinor.justgo.lib.ui.common.member.authentication.InputPayPwdActivity;
import com.obrinor.justgo.lib.ui.common.member.authentication.NewBindBankActivity;
import com.obrinor.justgo.lib.ui.common.member.authentication.NewBindBankFirstActivity;
import com.obrinor.justgo.lib.ui.common.member.authentication.NewRealNameActivity;
import com.obrinor.justgo.lib.ui.common.member.authentication.NewRealNameFirstActivity;
import com.obrinor.justgo.lib.ui.common.member.authentication.NewSetPayPwdActivity;
import com.obrinor.justgo.lib.ui.common.member.authentication.RealNameActivity;
import com.obrinor.justgo.lib.ui.common.member.authentication.RealNameAndBindCardActivity;
import com.obrinor.justgo.lib.ui.common.member.authentication.RealNameStyleActivity;
import com.obrinor.justgo.lib.ui.common.member.authentication.ResultActivity;
import com.obrinor.justgo.lib.ui.common.member.authentication.SecondInternationalBankCardActivity;
import com.obrinor.justgo.lib.ui.common.member.authentication.SupportBankActivity;
import com.obrinor.justgo.lib.ui.common.member.authentication.ValidPhoneActivity;
import com.obrinor.justgo.lib.ui.common.member.password.BindPhoneActivity;
import com.obrinor.justgo.lib.ui.common.member.password.ForgetLoginPasswordActivity;
import com.obrinor.justgo.lib.ui.common.member.password.ResetPayPwdActivity;
import com.obrinor.justgo.lib.ui.common.member.password.SetLoginPwdActivity;
import com.obrinor.justgo.lib.ui.common.member.password.SetPayPwdActivity;
import com.obrinor.justgo.lib.ui.common.mileage.GoodsDetailActivity;
import com.obrinor.justgo.lib.ui.common.mileage.GoodsExchangeResultActivity;
import com.obrinor.justgo.lib.ui.common.mileage.MileageDetailActivity;
import com.obrinor.justgo.lib.ui.common.mileage.MileageMallActivity;
import com.obrinor.justgo.lib.ui.common.movecard.MoveCardDetailsActivity;
import com.obrinor.justgo.lib.ui.common.movecard.MoveCardFailedActivity;
import com.obrinor.justgo.lib.ui.common.movecard.MoveCardIntroduceActivity;
import com.obrinor.justgo.lib.ui.common.movecard.MoveCardNfcActivity;
import com.obrinor.justgo.lib.ui.common.movecard.MoveCardOpenNewsActivity;
import com.obrinor.justgo.lib.ui.common.movecard.MoveCardResultActivity;
import com.obrinor.justgo.lib.ui.common.movecard.MoveCardWriteActivity;
import com.obrinor.justgo.lib.ui.common.onestop.ApplyResultActivity;
import com.obrinor.justgo.lib.ui.common.onestop.MyApplyActivity;
import com.obrinor.justgo.lib.ui.common.onestop.OneStopActivity;
import com.obrinor.justgo.lib.ui.common.onestop.deletecard.ConfirmInfoActivity;
import com.obrinor.justgo.lib.ui.common.onestop.deletecard.DeleteCardActivity;
import com.obrinor.justgo.lib.ui.common.onestop.deletecard.DeleteCardDetailsActivity;
import com.obrinor.justgo.lib.ui.common.onestop.deletecard.DeleteCardListActivity;
import com.obrinor.justgo.lib.ui.common.onestop.deletecard.UpdateRefundInfoActivity;
import com.obrinor.justgo.lib.ui.common.onestop.deletecard.UpdateRefundInfoResultActivity;
import com.obrinor.justgo.lib.ui.common.onestop.order.ExceptionDetailsActivity;
import com.obrinor.justgo.lib.ui.common.onestop.order.ExceptionOrderActivity;
import com.obrinor.justgo.lib.ui.common.onestop.server.ZhiChiActivity;
import com.obrinor.justgo.lib.ui.common.opencard.ImmediatelyOpenCardActivity;
import com.obrinor.justgo.lib.ui.common.opencard.OpenCardActivity;
import com.obrinor.justgo.lib.ui.common.opencard.OpenCardDetailActivity;
import com.obrinor.justgo.lib.ui.common.opencard.OpenCardFailActivity;
import com.obrinor.justgo.lib.ui.common.opencard.OpenCardPayActivity;
import com.obrinor.justgo.lib.ui.common.opencard.OpenCardSuccessActivity;
import com.obrinor.justgo.lib.ui.common.opencard.OpenTheCardActivity;
import com.obrinor.justgo.lib.ui.common.opencard.PaySuccessActivity;
import com.obrinor.justgo.lib.ui.common.property.coupon.MyCanUseCouponActivity;
import com.obrinor.justgo.lib.ui.common.property.coupon.MyCouponActivity;
import com.obrinor.justgo.lib.ui.common.property.order.MyOderActivity;
import com.obrinor.justgo.lib.ui.common.property.order.MyOderDetailsActivity;
import com.obrinor.justgo.lib.ui.common.property.order.PayOrderDetailActivity;
import com.obrinor.justgo.lib.ui.common.property.result.FlyRechargeResultActivity;
import com.obrinor.justgo.lib.ui.common.property.result.PayResultActivity;
import com.obrinor.justgo.lib.ui.common.property.task.FriendInviteActivity;
import com.obrinor.justgo.lib.ui.common.property.task.TaskCenterActivity;
import com.obrinor.justgo.lib.ui.common.society.faceverify.FaceRealNameActivity;
import com.obrinor.justgo.lib.ui.common.society.faceverify.ScanIdCardActivity;
import com.obrinor.justgo.lib.ui.common.society.faceverify.WbCloundRealNameActivity;
import com.obrinor.justgo.lib.ui.common.transport.buspush.BusMessageDetailsActivity;
import com.obrinor.justgo.lib.ui.common.transport.buspush.DiscountsPushActivity;
import com.obrinor.justgo.lib.ui.common.transport.card.AddCardActivity;
import com.obrinor.justgo.lib.ui.common.transport.card.AddCardDetailsActivity;
import com.obrinor.justgo.lib.ui.common.transport.card.ChangeCardNameActivity;
import com.obrinor.justgo.lib.ui.common.transport.card.LingnanCardActivity;
import com.obrinor.justgo.lib.ui.common.transport.card.MyBusCardActivity;
import com.obrinor.justgo.lib.ui.common.transport.card.NFCBusCardActivity;
import com.obrinor.justgo.lib.ui.common.transport.card.ReadCardAddActivity;
import com.obrinor.justgo.lib.ui.common.transport.card.SelectCardTypeActivity;
import com.obrinor.justgo.lib.ui.common.transport.nfc.NfcScanActivity;
import com.obrinor.justgo.lib.ui.common.transport.recharge.NfcRechargeActivity;
import com.obrinor.justgo.lib.ui.common.transport.recharge.RechargeActivity;
import com.obrinor.justgo.lib.ui.common.transport.recharge.WriteACardActivity;
import com.obrinor.justgo.lib.ui.common.transport.search.CardSearchActivity;
import com.obrinor.justgo.lib.ui.common.transport.search.NfcSearchActivity;
import com.obrinor.justgo.lib.ui.common.transport.search.RecordActivity;
import com.obrinor.justgo.lib.ui.common.transport.search.RecordSearchActivity;
import com.obrinor.justgo.lib.ui.common.transport.search.RefundRecordActivity;
import com.obrinor.justgo.lib.ui.common.universal.GameActivity;
import com.obrinor.justgo.lib.ui.common.universal.city.CityActivity;
import com.obrinor.justgo.lib.ui.common.universal.city.CityListActivity;
import com.obrinor.justgo.lib.ui.common.universal.message.MessageCenterActivity;
import com.obrinor.justgo.lib.ui.common.universal.message.MessageDetailsActivity;
import com.obrinor.justgo.lib.ui.common.universal.setting.AboutUsActivity;
import com.obrinor.justgo.lib.ui.common.universal.setting.SafeCenterActivity;
import com.obrinor.justgo.lib.ui.common.universal.setting.SettingActivity;
import com.obrinor.justgo.lib.ui.common.wallet.WalletActivity;
import com.obrinor.justgo.lib.ui.common.wallet.WalletDetailActivity;
import com.obrinor.justgo.lib.ui.common.wallet.WithdrawDepositActivity;
import com.obrinor.justgo.lib.ui.common.wallet.WithdrawDepositResultActivity;

import java.util.HashMap;

/**
 * 活动路由表
 *
 */

public class ActivityRouteMap extends HashMap<ActivityType, Class> {

    /**
     * All entries are written once, here; later changes need put or remove on the instance, or a
     * new map passed to ActivityRouter.setRouteMap. Each key name appears in only one put below,
     * so no entry is overwritten and the order of the puts does not change the result. Adding a
     * put with a key already used would silently replace the earlier class, because HashMap.put
     * keeps only the last value for a key.
     */
    public ActivityRouteMap() {
        // Worked case: ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MAIN)
        // returns JustGoMainActivity.class, the Class object itself, which the caller still has to
        // launch.
        put(ActivityType.ACT_MAIN, JustGoMainActivity.class);
        put(ActivityType.ACT_GUIDE, JustGoGuideActivity.class);
        // ACT_LOGIN resolves to NextVersionLoginActivity, so changing this value changes what
        // every ACT_LOGIN lookup returns.
        put(ActivityType.ACT_LOGIN, NextVersionLoginActivity.class);
        put(ActivityType.ACT_PROTOCOL, ProtocolActivity.class);
        put(ActivityType.ACT_CITY_ENV, CityActivity.class);
        put(ActivityType.ACT_CITY_LIST, CityListActivity.class);
        put(ActivityType.ACT_SETTING, SettingActivity.class);
        put(ActivityType.ACT_SAFE_CENTER, SafeCenterActivity.class);
        put(ActivityType.ACT_ABOUT_US, AboutUsActivity.class);
        // Pay-password setup and reset use separate keys and classes; ACT_NEW_SET_PAY_PASSWORD
        // further down is a third, independent route.
        put(ActivityType.ACT_SET_PAY_PW, SetPayPwdActivity.class);
        put(ActivityType.ACT_RESET_PAY_PW, ResetPayPwdActivity.class);
        put(ActivityType.ACT_REAL_NAME_STYLE, RealNameStyleActivity.class);
        // Face-based real-name verification comes from society.faceverify, the same package as the
        // ACT_SCAN_ID_CARD and ACT_WBCLOUND_REAL_NAME targets near the end.
        put(ActivityType.ACT_REAL_NAME_FACE, FaceRealNameActivity.class);
        put(ActivityType.ACT_MY_BUS_CARD, MyBusCardActivity.class);
        put(ActivityType.ACT_MESSAGE_CENTER, MessageCenterActivity.class);
        put(ActivityType.ACT_MESSAGE_DETAIL, MessageDetailsActivity.class);
        put(ActivityType.ACT_PERSONAL_DATA, PersonalDataActivity.class);
        put(ActivityType.ACT_MY_COUPON, MyCouponActivity.class);
        put(ActivityType.ACT_RECHARGE_REAL, RechargeActivity.class);
        put(ActivityType.ACT_NFC_SCAN, NfcScanActivity.class);
        put(ActivityType.ACT_PAY_RESULT, PayResultActivity.class);
        put(ActivityType.ACT_PAY_ORDER_DETAIL, PayOrderDetailActivity.class);
        put(ActivityType.ACT_RECORD_SEARCH, RecordSearchActivity.class);
        put(ActivityType.ACT_MILEAGE_DETAIL, MileageDetailActivity.class);
        put(ActivityType.ACT_GOODS_DETAIL, GoodsDetailActivity.class);
        put(ActivityType.ACT_GOODS_EXCHANGE_RESULT, GoodsExchangeResultActivity.class);
        put(ActivityType.ACT_OPEN_CARD_DETAIL, OpenCardDetailActivity.class);
        put(ActivityType.ACT_OPEN_CARD_PAY, OpenCardPayActivity.class);
        put(ActivityType.ACT_REAL_NAME_FIRST, NewBindBankFirstActivity.class);
        put(ActivityType.ACT_MYBANK, MyBankActivity.class);
        put(ActivityType.ACT_REAL_NAME, RealNameActivity.class);
        put(ActivityType.ACT_REAL_NAME_AND_BIND_CARD, RealNameAndBindCardActivity.class);
        // ACT_RESULT is bound to the authentication package's ResultActivity; the pay, apply,
        // bind-bank and other result screens each have their own keys.
        put(ActivityType.ACT_RESULT, ResultActivity.class);
        put(ActivityType.ACT_SUPPORT_BANK, SupportBankActivity.class);
        // This entry is separate from ACT_WEBVIEW, which maps to JustGoWebViewActivity from the
        // base package; neither key falls back to the other.
        put(ActivityType.ACT_BANK_CARD_WEBVIEW, BankCardWebViewActivity.class);
        put(ActivityType.ACT_PAY_SUCCESS, PaySuccessActivity.class);
        put(ActivityType.ACT_OPEN_THE_CARD, OpenTheCardActivity.class);
        put(ActivityType.ACT_OPEN_CARD_SUCCESS, OpenCardSuccessActivity.class);
        // The open-card flow spans seven keys (detail, pay, the-card, open, success, fail and
        // immediately-open), and each resolves to its own class in the opencard package, so none
        // share a target.
        put(ActivityType.ACT_OPEN_CARD, OpenCardActivity.class);
        put(ActivityType.ACT_OPEN_CARD_FAIL, OpenCardFailActivity.class);
        put(ActivityType.ACT_NFC_RECHARGE, NfcRechargeActivity.class);
        put(ActivityType.ACT_TASK_CENTER, TaskCenterActivity.class);
        put(ActivityType.ACT_CARD_SEARCH, CardSearchActivity.class);
        // Lookups must use the constant ACT_NFC_SEARCHL exactly; a key with any other name has no
        // entry and the router returns null.
        put(ActivityType.ACT_NFC_SEARCHL, NfcSearchActivity.class);
        put(ActivityType.ACT_RECORD, RecordActivity.class);
        // ACT_MY_ORDER and ACT_MY_ORDER_DETAIL resolve to MyOderActivity and
        // MyOderDetailsActivity; ACT_PAY_ORDER_DETAIL above goes to PayOrderDetailActivity, a
        // different class in the same package.
        put(ActivityType.ACT_MY_ORDER, MyOderActivity.class);
        put(ActivityType.ACT_MY_ORDER_DETAIL, MyOderDetailsActivity.class);
        // This key carries the ACR_ prefix rather than ACT_, so code that scans the key set by
        // prefix will miss it.
        put(ActivityType.ACR_FRIEND_INVITE, FriendInviteActivity.class);
        put(ActivityType.ACT_ADD_CARD, AddCardActivity.class);
        put(ActivityType.ACT_ADD_CARD_DETAILS, AddCardDetailsActivity.class);
        put(ActivityType.ACT_CHANGE_CARD_NAME, ChangeCardNameActivity.class);
        put(ActivityType.ACT_LINGNAN_CARD, LingnanCardActivity.class);
        // NFC screens are spread over transport.card, transport.nfc, transport.recharge and
        // transport.search; ACT_NFC_BUSCARD, ACT_NFC_SCAN, ACT_NFC_RECHARGE and ACT_NFC_SEARCHL
        // each point to a different class.
        put(ActivityType.ACT_NFC_BUSCARD, NFCBusCardActivity.class);
        put(ActivityType.ACT_READ_CARD_ADD, ReadCardAddActivity.class);
        put(ActivityType.ACT_IMMEDIATELY_OPEN_CARD, ImmediatelyOpenCardActivity.class);
        put(ActivityType.ACT_WRITE_A_CARD, WriteACardActivity.class);
        // ACT_MY_CAN_USE_COUPON and ACT_MY_COUPON are separate keys for two different classes
        // under property.coupon.
        put(ActivityType.ACT_MY_CAN_USE_COUPON, MyCanUseCouponActivity.class);
        put(ActivityType.ACT_CS_QUESTION_FEEDBACK, QuestionFeedbackActivity.class);
        put(ActivityType.ACT_REFUND_RECORD, RefundRecordActivity.class);
        put(ActivityType.ACT_GAME, GameActivity.class);
        put(ActivityType.ACT_BUSPUSH_DETAILS, BusMessageDetailsActivity.class);
        put(ActivityType.ACT_DISCOUNTS_PUSH, DiscountsPushActivity.class);
        // ACT_WEBVIEW is the only entry whose class comes from the base package rather than from
        // ui.common.
        put(ActivityType.ACT_WEBVIEW, JustGoWebViewActivity.class);
        put(ActivityType.ACT_CHANGE_NICKNAME, ChangeNicknameActivity.class);
        put(ActivityType.ACT_MOVE_CARD_DETAILS, MoveCardDetailsActivity.class);
        put(ActivityType.ACT_MOVE_CARD_NFC, MoveCardNfcActivity.class);
        put(ActivityType.ACT_MOVE_CARD_INTRODUCE, MoveCardIntroduceActivity.class);
        put(ActivityType.ACT_MOVE_CARD_FAILED, MoveCardFailedActivity.class);
        put(ActivityType.ACT_MOVE_CARD_RESULT, MoveCardResultActivity.class);
        // ACT_MOVE_CARD opens MoveCardWriteActivity and ACT_MOVE_CARD_OPEN_CARD opens
        // MoveCardOpenNewsActivity; each of the seven movecard keys has its own class.
        put(ActivityType.ACT_MOVE_CARD, MoveCardWriteActivity.class);
        put(ActivityType.ACT_MOVE_CARD_OPEN_CARD, MoveCardOpenNewsActivity.class);
        put(ActivityType.ACT_FORGET_LOGIN_PASSWORD, ForgetLoginPasswordActivity.class);   //忘记登录密码
        put(ActivityType.ACT_WALLET, WalletActivity.class);   //钱包主页
        // ACT_WALLET_DETAIL and ACT_WATTET_DETAIL further down both resolve to
        // WalletDetailActivity, so either key opens the same screen, and editing this put leaves
        // the other entry unchanged.
        put(ActivityType.ACT_WALLET_DETAIL, WalletDetailActivity.class); //账单详情
        put(ActivityType.ACT_BIND_PHONE, BindPhoneActivity.class); //绑定手机号
        put(ActivityType.ACT_SELECT_AREA_CODE, SelectAreaCodeActivity.class);    //选择区号
        put(ActivityType.ACT_SET_LOGIN_PWD, SetLoginPwdActivity.class); //设置密码
        put(ActivityType.ACT_ONE_STOP, OneStopActivity.class);    //一站式
        // The onestop.deletecard classes are spread over this block and the two refund-info keys
        // near the end, so moving or renaming that package touches both places.
        put(ActivityType.ACT_DELETE_CARD_LIST, DeleteCardListActivity.class);     //注销信息页
        put(ActivityType.ACT_DELETE_CARD_CONFIRM_INFO, ConfirmInfoActivity.class);     //确认信息页
        put(ActivityType.ACT_DELETE_CARD, DeleteCardActivity.class);     //注销子页面
        put(ActivityType.ACT_APPLY_RESULT, ApplyResultActivity.class);    //申请结果
        put(ActivityType.ACT_MY_APPLY, MyApplyActivity.class);    //我的申请列表
        put(ActivityType.ACT_DELETE_CARD_DETAILS, DeleteCardDetailsActivity.class);     //注销-申请详情
        put(ActivityType.ACT_EXCEPTION_ORDER, ExceptionOrderActivity.class);      //异常订单
        put(ActivityType.ACT_EXCEPTION_ORDER_DETAIL, ExceptionDetailsActivity.class);     //异常订单详情
        put(ActivityType.ACT_VALID_PHONE, ValidPhoneActivity.class);     //验证手机
        // NewSetPayPwdActivity comes from the authentication package, unlike SetPayPwdActivity and
        // ResetPayPwdActivity from member.password, so the pay-password keys route into two
        // packages.
        put(ActivityType.ACT_NEW_SET_PAY_PASSWORD, NewSetPayPwdActivity.class);
        put(ActivityType.ACT_FIRST_INTERNATIONAL_BANK_CARD, FirstInternationalBankCardActivity.class);    //绑定第一张国际银行卡
        put(ActivityType.ACT_SECOND_INTERNATIONAL_BANK_CARD, SecondInternationalBankCardActivity.class);    //绑定第二张国际银行卡
        // ACT_NEW_REAL_NAME_FIRST goes to NewRealNameFirstActivity, while ACT_REAL_NAME_FIRST
        // above goes to NewBindBankFirstActivity, so choose the key by the class it must open.
        put(ActivityType.ACT_NEW_REAL_NAME_FIRST, NewRealNameFirstActivity.class);
        put(ActivityType.ACT_NEW_REAL_NAME, NewRealNameActivity.class);    //实名认证
        // NewBindBankFirstActivity is the target of this key and of ACT_REAL_NAME_FIRST, so both
        // keys open the same screen and a change to that class affects both routes.
        put(ActivityType.ACT_NEW_BIND_BANK_FIRST, NewBindBankFirstActivity.class);
        put(ActivityType.ACT_NEW_BIND_BANK, NewBindBankActivity.class);
        put(ActivityType.ACT_INPUT_PAY_PWD, InputPayPwdActivity.class);
        put(ActivityType.ACT_DEFAULT_PAY_SORT, DefaultPaySortActivity.class);
        put(ActivityType.ACT_EXCHANGE_VOUCHER, ExchangeVoucherActivity.class);
        put(ActivityType.ACT_BIND_BANK_RESULT, BindBankResultActivity.class);
        put(ActivityType.ACT_ZHICHI, ZhiChiActivity.class);
        put(ActivityType.ACT_SCAN_ID_CARD, ScanIdCardActivity.class);
        // ACT_WBCLOUND_REAL_NAME is a real-name route besides ACT_REAL_NAME_FACE and
        // ACT_NEW_REAL_NAME; the table gives no fallback between them, so each caller must name
        // the one it wants.
        put(ActivityType.ACT_WBCLOUND_REAL_NAME, WbCloundRealNameActivity.class);
        put(ActivityType.ACT_FLY_RECHARGE_RESULT, FlyRechargeResultActivity.class);
        put(ActivityType.ACT_UPDATE_REFUND_INFO, UpdateRefundInfoActivity.class);
        put(ActivityType.ACT_UPDATE_REFUND_INFO_RESULT, UpdateRefundInfoResultActivity.class);
        // The bus-code keys map into the carcode package, whose classes carry CarCode in their
        // names: ACT_BUS_CODE opens CarCodeActivity and ACT_OPEN_BUS_COEDE opens
        // CarCodeOpenDetailActivity.
        put(ActivityType.ACT_BUS_CODE, CarCodeActivity.class);
        put(ActivityType.ACT_MY_TICKET, MyTicketActivity.class);
        put(ActivityType.ACT_OPEN_BUS_COEDE, CarCodeOpenDetailActivity.class);
        put(ActivityType.ACT_BUS_CODE_RECORD, BusCodeRecordActivity.class);
        // GET_MILEAGE, SELECT_CARD_TYPE and SHARE_ACTIVITIES drop the ACT_ prefix, like
        // ACR_FRIEND_INVITE; lookups still work because only the key value matters. GET_MILEAGE
        // opens MileageMallActivity, while ACT_MILEAGE_DETAIL opens MileageDetailActivity.
        put(ActivityType.GET_MILEAGE, MileageMallActivity.class);
        // ACT_ARREARS_ORDER routes to UnpayOrderActivity from the carcode package, not to the
        // property.order screens.
        put(ActivityType.ACT_ARREARS_ORDER, UnpayOrderActivity.class);
        put(ActivityType.SELECT_CARD_TYPE, SelectCardTypeActivity.class);
        put(ActivityType.SHARE_ACTIVITIES, ShareActivitiesActivity.class);
        // Second key for WalletDetailActivity, alongside ACT_WALLET_DETAIL above; removing either
        // put leaves the other key working.
        put(ActivityType.ACT_WATTET_DETAIL, WalletDetailActivity.class);
        put(ActivityType.ACT_WITHDRAW_DEPOSIT, WithdrawDepositActivity.class);
        put(ActivityType.ACT_WITHDRAW_DEPOSIT_RESULT, WithdrawDepositResultActivity.class);
        // The invoice keys route into lctinvoice; LctInvoiceIndexActivty and LctOrdersListActivty
        // are the real class names, so these references must keep that spelling to compile.
        put(ActivityType.ACT_LCT_INVOICE_INDEX, LctInvoiceIndexActivty.class);
        put(ActivityType.ACT_LCT_ORDERS_LIST, LctOrdersListActivty.class);
        put(ActivityType.ACT_INVOICE_INFO, InvoiceInfoActivity.class);
        put(ActivityType.ACT_MAKE_INVOICE_RESULT, MakeInvoiceResultActivity.class);
        put(ActivityType.ACT_MY_INVOICES, CheckMyInvoiceActivity.class);
        // To add a route, import its class and add one more put with a key not used above; reusing
        // a key replaces its earlier mapping.
        put(ActivityType.ACT_INVOICE_DETAIL, InvoiceDetailActivity.class);

    }
}
