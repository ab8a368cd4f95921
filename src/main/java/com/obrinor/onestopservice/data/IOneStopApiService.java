/*
 * Declares the one-stop operations: deleting a card, filing and viewing recharge-error appeals,
 * listing both kinds of application, tracking a card deletion, listing refund banks and changing
 * the refund account. Each method returns void and hands its outcome to an ActionRequestCallback
 * typed with that call's result entity, so callers get results only through the callback.
 */
package com.obrinor.onestopservice.data;

import com.obrinor.onestopservice.data.action.ActionRequestCallback;
import com.obrinor.onestopservice.entity.params.DeleteCardApplyParam;
import com.obrinor.onestopservice.entity.params.ExceptionOrderApplyParam;
import com.obrinor.onestopservice.entity.params.ExceptionOrderDetailsParam;
import com.obrinor.onestopservice.entity.params.QueryApplyListParam;
import com.obrinor.onestopservice.entity.params.QueryDeleteCardProgressParam;
import com.obrinor.onestopservice.entity.params.UpdateRefundInfoParam;
import com.obrinor.onestopservice.entity.result.BankResult;
import com.obrinor.onestopservice.entity.result.ExceptionOrderApplyResult;
import com.obrinor.onestopservice.entity.result.ExceptionOrderDetailsResult;
import com.obrinor.onestopservice.entity.result.OneStopResult;
import com.obrinor.onestopservice.entity.result.QueryApplyListResult;
import com.obrinor.onestopservice.entity.result.QueryProgressResult;

/**
 * Every operation except queryRefundBank takes its own param entity; deleteCardApply and
 * updateRefundInfo both report a OneStopResult, while each other call has its own result type, so
 * a new operation needs a param, a result type and a method here.
 */
public interface IOneStopApiService {

    /**
     * 删除卡申请
     * @param param
     * @param callback
     */
    void deleteCardApply(DeleteCardApplyParam param, ActionRequestCallback<OneStopResult> callback);

    /**
     * 充值异常订单申请
     * @param param
     * @param actionRequestCallback
     */
    void exceptionOrderApply(ExceptionOrderApplyParam param, ActionRequestCallback<ExceptionOrderApplyResult> actionRequestCallback);

    /**
     * 充值异常申诉详情
     * @param param
     * @param callback
     */
    void exceptionOrderDetail(ExceptionOrderDetailsParam param, ActionRequestCallback<ExceptionOrderDetailsResult> callback);

    /**
     * 查询充值异常申诉和删除卡申请列表
     * @param param
     * @param callback
     */
    void queryApplyList(QueryApplyListParam param, ActionRequestCallback<QueryApplyListResult> callback);

    /**
     * 查询删除卡进度
     * @param param
     * @param callback
     */
    void queryDeleteCardDetails(QueryDeleteCardProgressParam param, ActionRequestCallback<QueryProgressResult> callback);

    /**
     * 查询退款所支持银行列表
     * @param callback
     */
    void queryRefundBank(ActionRequestCallback<BankResult> callback);

    /**
     * 修改退款账号
     * @param param
     * @param callback
     */
    void updateRefundInfo(UpdateRefundInfoParam param, ActionRequestCallback<OneStopResult> callback);
}
