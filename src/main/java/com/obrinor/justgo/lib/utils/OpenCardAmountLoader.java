/*
 * Fetches the open-card fee for one city. queryAmount builds a request holding the city ID and the
 * single type code "OC004", sends it through ApiService.queryOpenCardAmount, and hands a
 * successful result to the OpenCardAmountCallback. Both failure paths only show the message
 * through the ActivityDelegate and never call the callback. queryAmountByCity makes the same call
 * with the dialog flag set to true.
 */
package com.obrinor.justgo.lib.utils;

import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.entity.params.QueryOpenCardAmountParams;
import com.obrinor.justgo.lib.entity.result.QueryOpenCardAmountResult;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import com.obrinor.weconexrequestsdk.util.JsonUtils;
import app.ui.base.ActivityDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * 开卡金额加载器
 */
public class OpenCardAmountLoader {

    private ActivityDelegate view;

    public OpenCardAmountLoader(ActivityDelegate view) {
        this.view = view;
    }

    /**
     * 根据城市查询开卡费用
     *
     * @param cityCode 城市编号
     * @param callback 结果回调接口
     */
    public void queryAmountByCity(String cityCode, OpenCardAmountCallback callback) {
        queryAmount(true, cityCode, callback);
    }

    /**
     * 查询开卡费用
     *
     * @param cityCode     城市编号
     * @param callback     结果回调接口
     */
    public void queryAmount(boolean isShowDialog, String cityCode, OpenCardAmountCallback callback) {
        QueryOpenCardAmountParams params = new QueryOpenCardAmountParams();
        params.setCityID(cityCode);
        List<String> typeCodeList = new ArrayList<>();
        typeCodeList.add("OC004");
        // The type code is sent as the JSON form of a one-element list rather than as the bare
        // string, so the server receives a list even for one code.
        params.setTypeCode(JsonUtils.toJson(typeCodeList));

        // isShowDialog is passed straight through to the API call. A null callback silently drops
        // a successful result.
        ServiceFactory.create(ApiService.class).queryOpenCardAmount(isShowDialog, view,
                params, new ErrorCallback<QueryOpenCardAmountResult>() {
                    @Override
                    public void onSuccess(QueryOpenCardAmountResult queryOpenCardAmountResult) {
                        if (callback != null) {
                            callback.onAmountResult(queryOpenCardAmountResult);
                        }
                    }

                    @Override
                    public void onFailure(String msg, Exception e) {
                        view.showError(msg);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        view.showError(errorMsg);
                    }
                });
    }

    /**
     * Called only on success. Callers get no signal on failure beyond the error message the
     * delegate shows.
     */
    public interface OpenCardAmountCallback {

        /**
         * 开卡费用结果回调
         *
         * @param amountResult 开卡费用结果
         */
        void onAmountResult(QueryOpenCardAmountResult amountResult);
    }
}
