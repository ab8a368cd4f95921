/*
 * Implements each service operation by packing its param and callback into a matching request
 * object and passing that to execute, which hands it to a new ApiClient. The request object
 * carries both the input and the callback, so whatever ApiClient does with it is what reaches the
 * caller; this class neither reads results nor handles errors itself.
 */
package com.obrinor.onestopservice.data.impl;

import com.obrinor.onestopservice.data.IOneStopApiService;
import com.obrinor.onestopservice.data.action.ActionRequestCallback;
import com.obrinor.onestopservice.data.action.BaseActionRequest;
import com.obrinor.onestopservice.data.action.DeleteCardApplyRequest;
import com.obrinor.onestopservice.data.action.ExceptionOrderApplyRequest;
import com.obrinor.onestopservice.data.action.ExceptionOrderDetailsRequest;
import com.obrinor.onestopservice.data.action.QueryApplyListRequest;
import com.obrinor.onestopservice.data.action.QueryDeleteCardProgressRequest;
import com.obrinor.onestopservice.data.action.SupportBankRequest;
import com.obrinor.onestopservice.data.action.UpdateRefundInfoRequest;
import com.obrinor.onestopservice.entity.params.BaseBizContent;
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
import com.obrinor.onestopservice.net.ApiClient;

public class OneStopApiServiceImpl implements IOneStopApiService {

    /**
     * A fresh ApiClient is made for every call, so no client instance is shared between requests;
     * being protected, this is the one place a subclass can override to send requests another way.
     */
    protected void execute(BaseActionRequest baseReq) {
        ApiClient apiClient = new ApiClient();
        apiClient.executeAction(baseReq);
    }

    @Override
    public void deleteCardApply(DeleteCardApplyParam param, ActionRequestCallback<OneStopResult> callback) {
        // The callback is not invoked here; it travels inside the request, and this method returns
        // as soon as execute does.
        execute(new DeleteCardApplyRequest(param, callback));
    }

    @Override
    public void exceptionOrderApply(ExceptionOrderApplyParam param, ActionRequestCallback<ExceptionOrderApplyResult> actionRequestCallback) {
        // The callback parameter has a different name but is passed on exactly like the others.
        execute(new ExceptionOrderApplyRequest(param, actionRequestCallback));
    }

    @Override
    public void exceptionOrderDetail(ExceptionOrderDetailsParam param, ActionRequestCallback<ExceptionOrderDetailsResult> callback) {
        execute(new ExceptionOrderDetailsRequest(param, callback));
    }

    @Override
    public void queryApplyList(QueryApplyListParam param, ActionRequestCallback<QueryApplyListResult> callback) {
        execute(new QueryApplyListRequest(param, callback));
    }

    @Override
    public void queryDeleteCardDetails(QueryDeleteCardProgressParam param, ActionRequestCallback<QueryProgressResult> callback) {
        execute(new QueryDeleteCardProgressRequest(param, callback));
    }

    @Override
    public void queryRefundBank(ActionRequestCallback<BankResult> callback) {
        // The bank list needs no caller input, so an empty BaseBizContent is passed where other
        // calls pass their param entity.
        execute(new SupportBankRequest(new BaseBizContent(), callback));
    }

    @Override
    public void updateRefundInfo(UpdateRefundInfoParam param, ActionRequestCallback<OneStopResult> callback) {
        execute(new UpdateRefundInfoRequest(param, callback));
    }
}
