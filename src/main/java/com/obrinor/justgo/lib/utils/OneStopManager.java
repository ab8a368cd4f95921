/*
 * Wraps the one-stop service API so that each request shows an optional loading dialog, logs the
 * server URL and the request, and hands the outcome to a caller's OneStopCallback. A lazily built
 * singleton sets the server URL from ServerConfig when it is created, and refreshServerUrl repeats
 * that later. Each request method builds a fresh API service from OneStopFactory and passes an
 * anonymous ActionRequestCallback whose three methods log, hide the dialog when one was shown,
 * then forward to the matching method of the caller's callback. Overloads without an
 * ActivityDelegate pass null, which skips the dialog entirely.
 */
package com.obrinor.justgo.lib.utils;

import app.ui.base.ActivityDelegate;
import com.obrinor.justgo.lib.result.environment.ServerConfig;
import com.obrinor.justgo.nfc.util.NfcLogger;
import com.obrinor.onestopservice.OneStopFactory;
import com.obrinor.onestopservice.ObrinorOneStopInitializer;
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
import com.obrinor.weconexbaselibrary.input.Logger;
import com.obrinor.weconexrequestsdk.util.JsonUtils;

import java.util.List;

/**
 * 一站式服务接口封装
 */
public class OneStopManager {
    
    /**
     * Log tag for every debug line written by this class.
     */
    private static String TAG = "OneStopUtils";
    
    public final static String TYPE_ONE = "1";
    
    public final static String TYPE_TWO = "2";
    
    public final static String TYPE_THREE = "3";
    
    /**
     * Lazily created in getInstance and never cleared once set.
     */
    private static OneStopManager instance;
    
    private OneStopManager() {
        // Copies the configured URL before any request can be made through this instance.
        refreshServerUrl();
    }
    
    /**
     * Caller-facing mirror of ActionRequestCallback; each request method forwards every outcome to
     * one of these methods, and none of them checks the callback for null.
     */
    public interface OneStopCallback<T> {
        /**
         * Receives what the request method delivers: the service result for most methods, the bank
         * list for queryRefundBanks.
         */
        void onSuccess(T t);
        
        /**
         * Transport or processing failure; the message and exception come straight from the API
         * callback.
         */
        void onFailure(String errorMsg, Exception e);
        
        /**
         * The server answered with an error code; only the message is logged, and the code is
         * passed through.
         */
        void onServerReturnError(String errorCode, String errorMsg);
    }
    
    /**
     * Returns the single shared manager, creating it on first use; later calls never re-read
     * ServerConfig, so a changed URL needs refreshServerUrl.
     */
    public static OneStopManager getInstance() {
        // Checked once without the lock and again inside it, so two threads racing on first use
        // still construct only one manager.
        if (instance == null) {
            synchronized (OneStopManager.class) {
                if (instance == null) {
                    instance = new OneStopManager();
                }
            }
        }
        return instance;
    }
    
    /**
     * 动态设置一站式服务器地址
     */
    public void refreshServerUrl() {
        // The constructor runs this only once, so call it again whenever ServerConfig changes.
        // Requests log the URL currently held by ObrinorOneStopInitializer.DEFAULT.
        String serverUrl = ServerConfig.getInstance().getServerUrl();
        // The URL is stored on the shared DEFAULT initializer rather than on this manager, so the
        // change is visible to every method here that logs it.
        ObrinorOneStopInitializer.DEFAULT.setServerUrl(serverUrl);
    }
    
    /**
     * 销户申请
     * 
     * @param activity 加载框
     * @param params 参数
     * @param callback 回调
     */
    public void deleteCardApply2(final ActivityDelegate activity, final DeleteCardApplyParam params,
            final OneStopCallback<OneStopResult> callback) {
        // The dialog is optional; when activity is null nothing is shown, and each callback path
        // below also skips hideLoading, so the show and hide calls stay paired.
        if (null != activity) {
            activity.showLoading("正在处理，请稍后...");
        }
        Logger.logDebug(TAG, ObrinorOneStopInitializer.DEFAULT.getServerUrl());
        // Request parameters are serialized to JSON only for the debug log.
        Logger.logDebug(TAG, JsonUtils.toJson(params));
        // A new API service is requested for every call; the response arrives in the anonymous
        // callback, which hides the dialog before forwarding to the caller.
        OneStopFactory.createApiService().deleteCardApply(params, new ActionRequestCallback<OneStopResult>() {
            
            @Override
            public void onSuccess(OneStopResult response) {
                Logger.logDebug(TAG, JsonUtils.toJson(response));
                if (null != activity) {
                    activity.hideLoading();
                }
                // callback must be non-null; a null one throws NullPointerException here, after
                // the dialog is already hidden.
                callback.onSuccess(response);
            }
            
            @Override
            public void onFailure(String errorMsg, Exception e) {
                // Only the message is logged; the exception goes to the caller unlogged.
                Logger.logDebug(TAG, errorMsg);
                if (null != activity) {
                    activity.hideLoading();
                }
                callback.onFailure(errorMsg, e);
                
            }
            
            @Override
            public void onServerReturnError(String errorCode, String errorMsg) {
                Logger.logDebug(TAG, errorMsg);
                if (null != activity) {
                    activity.hideLoading();
                }
                // Forwarded with the code first, matching the parameter order of OneStopCallback.
                callback.onServerReturnError(errorCode, errorMsg);
            }
        });
    }
    
    /**
     * Same request without a loading dialog, since a null activity skips both showLoading and
     * every hideLoading.
     */
    public void deleteCardApply3(final DeleteCardApplyParam params, final OneStopCallback<OneStopResult> callback) {
        deleteCardApply2(null, params, callback);
        
    }
    
    /**
     * 查询销户进度
     * 
     * @param activity 加载框
     * @param params 参数
     * @param callback 回调
     */
    public void queryDeleteCardProgress(final ActivityDelegate activity, final QueryDeleteCardProgressParam params,
            final OneStopCallback<QueryProgressResult> callback) {
        if (null != activity) {
            activity.showLoading("正在处理，请稍后...");
        }
        // Logged before each request, so the log shows whichever URL was most recently set on
        // DEFAULT.
        Logger.logDebug(TAG, ObrinorOneStopInitializer.DEFAULT.getServerUrl());
        Logger.logDebug(TAG, JsonUtils.toJson(params));
        // Progress is fetched through the service's queryDeleteCardDetails call and delivered
        // unchanged as a QueryProgressResult.
        OneStopFactory.createApiService().queryDeleteCardDetails(params,
                new ActionRequestCallback<QueryProgressResult>() {
                    
                    @Override
                    public void onSuccess(QueryProgressResult response) {
                        Logger.logDebug(TAG, JsonUtils.toJson(response));
                        if (null != activity) {
                            activity.hideLoading();
                        }
                        callback.onSuccess(response);
                    }
                    
                    @Override
                    public void onFailure(String errorMsg, Exception e) {
                        Logger.logDebug(TAG, errorMsg);
                        if (null != activity) {
                            activity.hideLoading();
                        }
                        // Failures and server errors are logged without the request parameters, so
                        // matching them to a call relies on the earlier parameter log.
                        callback.onFailure(errorMsg, e);
                        
                    }
                    
                    @Override
                    public void onServerReturnError(String errorCode, String errorMsg) {
                        Logger.logDebug(TAG, errorMsg);
                        if (null != activity) {
                            activity.hideLoading();
                        }
                        callback.onServerReturnError(errorCode, errorMsg);
                    }
                });
    }
    
    public void queryDeleteCardProgress(final QueryDeleteCardProgressParam params,
            final OneStopCallback<QueryProgressResult> callback) {
        // Dialog-free overload, like deleteCardApply3, sharing the three-argument version's
        // logging and forwarding.
        queryDeleteCardProgress(null, params, callback);
        
    }
    
    /**
     * 查询申请列表
     * 
     * @param activity 加载框
     * @param params 参数
     * @param callback 回调
     */
    public void queryApplyList2(final ActivityDelegate activity, final QueryApplyListParam params,
            final OneStopCallback<QueryApplyListResult> callback) {
        if (null != activity) {
            activity.showLoading("正在处理，请稍后...");
        }
        Logger.logDebug(TAG, ObrinorOneStopInitializer.DEFAULT.getServerUrl());
        // From here on the request and success logs go through NfcLogger.log, while the URL and
        // the error paths in this and later methods still use Logger.logDebug.
        NfcLogger.log(TAG, JsonUtils.toJson(params));
        
        OneStopFactory.createApiService().queryApplyList(params, new ActionRequestCallback<QueryApplyListResult>() {
            
            @Override
            public void onSuccess(QueryApplyListResult response) {
                // The whole result is serialized for the log before the dialog is hidden.
                NfcLogger.log(TAG, JsonUtils.toJson(response));
                if (null != activity) {
                    activity.hideLoading();
                }
                callback.onSuccess(response);
            }
            
            @Override
            public void onFailure(String errorMsg, Exception e) {
                Logger.logDebug(TAG, errorMsg);
                if (null != activity) {
                    activity.hideLoading();
                }
                callback.onFailure(errorMsg, e);
                
            }
            
            @Override
            public void onServerReturnError(String errorCode, String errorMsg) {
                Logger.logDebug(TAG, errorMsg);
                if (null != activity) {
                    activity.hideLoading();
                }
                callback.onServerReturnError(errorCode, errorMsg);
            }
        });
    }
    
    /**
     * 异常订单申请
     * 
     * @param activity 加载框
     * @param params 参数
     * @param callback 回调
     */
    public void exceptionOrderApply2(final ActivityDelegate activity, final ExceptionOrderApplyParam params,
            final OneStopCallback<ExceptionOrderApplyResult> callback) {
        if (null != activity) {
            activity.showLoading("正在处理，请稍后...");
        }
        Logger.logDebug(TAG, ObrinorOneStopInitializer.DEFAULT.getServerUrl());
        NfcLogger.log(TAG, JsonUtils.toJson(params));
        
        // Same flow as the other requests; the ExceptionOrderApplyResult is forwarded as received.
        OneStopFactory.createApiService().exceptionOrderApply(params, new ActionRequestCallback<ExceptionOrderApplyResult>() {
            
            @Override
            public void onSuccess(ExceptionOrderApplyResult response) {
                NfcLogger.log(TAG, JsonUtils.toJson(response));
                if (null != activity) {
                    activity.hideLoading();
                }
                callback.onSuccess(response);
            }
            
            @Override
            public void onFailure(String errorMsg, Exception e) {
                Logger.logDebug(TAG, errorMsg);
                if (null != activity) {
                    activity.hideLoading();
                }
                callback.onFailure(errorMsg, e);
                
            }
            
            @Override
            public void onServerReturnError(String errorCode, String errorMsg) {
                Logger.logDebug(TAG, errorMsg);
                if (null != activity) {
                    activity.hideLoading();
                }
                callback.onServerReturnError(errorCode, errorMsg);
            }
        });
    }
    
    /**
     * 查询异常订单详情
     * 
     * @param activity 加载框
     * @param params 参数
     * @param callback 回调
     */
    public void exceptionOrderDetails(ActivityDelegate activity, final ExceptionOrderDetailsParam params,
            final OneStopCallback<ExceptionOrderDetailsResult> callback) {
        // activity is not declared final but is read inside the anonymous callback, so it must
        // stay effectively final; reassigning it would not compile.
        if (null != activity) {
            activity.showLoading("正在处理，请稍后...");
        }
        Logger.logDebug(TAG, ObrinorOneStopInitializer.DEFAULT.getServerUrl());
        NfcLogger.log(TAG, JsonUtils.toJson(params));
        
        // Calls the service's exceptionOrderDetail and hands the caller an
        // ExceptionOrderDetailsResult.
        OneStopFactory.createApiService().exceptionOrderDetail(params, new ActionRequestCallback<ExceptionOrderDetailsResult>() {
            
            @Override
            public void onSuccess(ExceptionOrderDetailsResult response) {
                NfcLogger.log(TAG, JsonUtils.toJson(response));
                if (null != activity) {
                    activity.hideLoading();
                }
                callback.onSuccess(response);
            }
            
            @Override
            public void onFailure(String errorMsg, Exception e) {
                Logger.logDebug(TAG, errorMsg);
                if (null != activity) {
                    activity.hideLoading();
                }
                callback.onFailure(errorMsg, e);
                
            }
            
            @Override
            public void onServerReturnError(String errorCode, String errorMsg) {
                Logger.logDebug(TAG, errorMsg);
                if (null != activity) {
                    activity.hideLoading();
                }
                callback.onServerReturnError(errorCode, errorMsg);
            }
        });
    }
    
    /**
     * 获取退款银行列表
     * 
     * @param activity 加载框
     * @param callback 回调
     */
    public void queryRefundBanks(ActivityDelegate activity, final OneStopCallback<List<BankResult.BankBean>> callback) {
        if (null != activity) {
            activity.showLoading("正在处理，请稍后...");
        }
        // No parameters are sent, so only the server URL is logged before the request.
        Logger.logDebug(TAG, ObrinorOneStopInitializer.DEFAULT.getServerUrl());
        
        OneStopFactory.createApiService().queryRefundBank(new ActionRequestCallback<BankResult>() {
            
            @Override
            public void onSuccess(BankResult response) {
                NfcLogger.log(TAG, JsonUtils.toJson(response));
                if (null != activity) {
                    activity.hideLoading();
                }
                // The caller gets only the bank list from getData, not the BankResult wrapper; a
                // null response would throw here after the dialog is hidden.
                callback.onSuccess(response.getData());
            }
            
            @Override
            public void onFailure(String errorMsg, Exception e) {
                // Errors are not unwrapped; they reach the caller exactly as the service reports
                // them.
                Logger.logDebug(TAG, errorMsg);
                if (null != activity) {
                    activity.hideLoading();
                }
                callback.onFailure(errorMsg, e);
                
            }
            
            @Override
            public void onServerReturnError(String errorCode, String errorMsg) {
                Logger.logDebug(TAG, errorMsg);
                if (null != activity) {
                    activity.hideLoading();
                }
                callback.onServerReturnError(errorCode, errorMsg);
            }
        });
    }
    
    /**
     * 修改退款信息
     * 
     * @param activity 加载框
     * @param params 参数
     * @param callback 回调
     */
    public void updateRefundInfo2(ActivityDelegate activity, final UpdateRefundInfoParam params,
            final OneStopCallback<OneStopResult> callback) {
        if (null != activity) {
            activity.showLoading("正在处理，请稍后...");
        }
        Logger.logDebug(TAG, ObrinorOneStopInitializer.DEFAULT.getServerUrl());
        // Parameters are logged before sending, as in the other request methods that take a
        // parameter object.
        NfcLogger.log(TAG, JsonUtils.toJson(params));
        
        OneStopFactory.createApiService().updateRefundInfo(params, new ActionRequestCallback<OneStopResult>() {
            
            @Override
            public void onSuccess(OneStopResult response) {
                NfcLogger.log(TAG, JsonUtils.toJson(response));
                if (null != activity) {
                    activity.hideLoading();
                }
                // Success forwards the OneStopResult unchanged; nothing here inspects its
                // contents.
                callback.onSuccess(response);
            }
            
            @Override
            public void onFailure(String errorMsg, Exception e) {
                Logger.logDebug(TAG, errorMsg);
                if (null != activity) {
                    activity.hideLoading();
                }
                callback.onFailure(errorMsg, e);
                
            }
            
            @Override
            public void onServerReturnError(String errorCode, String errorMsg) {
                Logger.logDebug(TAG, errorMsg);
                if (null != activity) {
                    activity.hideLoading();
                }
                // As in every method here, the dialog is hidden before the caller hears about the
                // server error.
                callback.onServerReturnError(errorCode, errorMsg);
            }
        });
        
    }
}
