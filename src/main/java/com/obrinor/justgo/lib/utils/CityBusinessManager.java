/*
 * Fetches the list of business features the server enables for the user's city and keeps it in a
 * static cache, so later queries answer without a request. A query returns either the whole result
 * or the BusinessCodeBean list stored under one business code. When the cache is empty it falls
 * back to a network fetch through fetchCityBusiness, and every successful fetch replaces the
 * cache. reload clears the cache first, so its answer comes from a new fetch.
 */
package com.obrinor.justgo.lib.utils;

import android.text.TextUtils;

import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.citycard.BusinessCode;
import com.obrinor.justgo.lib.entity.params.QueryCityBusinessParam;
import com.obrinor.justgo.lib.entity.result.CityBusinessResult;
import com.obrinor.justgo.lib.entity.result.CityBusinessResult.BusinessCodeBean;
import com.obrinor.weconexbaselibrary.nfc.NfcHelper;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import com.obrinor.weconexrequestsdk.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市业务管理类，所有的城市业务统一从这里获取
 */
public class CityBusinessManager {

    private static CityBusinessManager instance;
    /**
     * Shared cache of the last successful response; null means the next query must fetch.
     */
    private static CityBusinessResult cityBusinessResult;
    /**
     * Read by fetchCityBusiness for the NFC checks and the request, so a fetch uses whichever
     * delegate was passed to getInstance most recently.
     */
    private static app.ui.base.ActivityDelegate hostContext;

    private CityBusinessManager() {
    }

    /**
     * 获取对象
     * 
     * @param context
     * @return
     */
    public static CityBusinessManager getInstance(app.ui.base.ActivityDelegate context) {
        // Assigned before the null check, so even an existing instance switches to the new
        // delegate.
        hostContext = context;
        if (instance == null) {
            synchronized (CityBusinessManager.class) {
                if (instance == null) {
                    instance = new CityBusinessManager();
                }
            }
        }
        return instance;
    }

    /**
     * 重置功能业务
     */
    public void reload(BusinessCallback<CityBusinessResult> callback) {
        // Even this non-forced reload clears the cache; false only changes the flag passed to the
        // API call.
        this.reloadForced(false, callback);
    }

    /**
     * 强制重置功能模块
     */
    public void reloadForced(boolean isForced, BusinessCallback<CityBusinessResult> callback) {
        // 将结果置空，以保证下次执行query方法时能够从网路中获取
        cityBusinessResult = null;
        fetchCityBusiness(isForced, "", callback);
    }
    
    /**
     * 缓存城市业务数据
     * 
     * @param result
     */
    public void cacheResult(CityBusinessResult result) {
    	// Called after each successful fetch; being public, it can also store a result obtained
    	// elsewhere.
    	cityBusinessResult = result;
    }
        
    /**
     * 获取城市业务数据。<br>
     * 该回调的结果为服务端返回城市业务整体数据。<br>
     * 没有缓存时会调用服务端接口，并在获取成功后通过<br>
     * {@link #cacheResult(CityBusinessResult)}方法缓存 <br>
     * 
     * @param isNetworkForced
     * @param callback 
     */
    public void queryCached(boolean isNetworkForced, BusinessCallback callback) {
    	// isNetworkForced matters only when the cache is empty. A cached result is returned at
    	// once even when forcing was asked.
    	if (cityBusinessResult == null) {
    		fetchCityBusiness(isNetworkForced, "", callback);
    	} else {
            if (callback != null) {
                callback.onSuccess(cityBusinessResult);
            }
    	}
    }
    
    /**
     * 获取城市业务数据。<br>
     * 该回调的结果为服务端返回城市业务整体数据。<br>
     * 没有缓存时会调用服务端接口，并在获取成功后通过<br>
     * {@link #cacheResult(CityBusinessResult)}方法缓存
     * @param callback 
     */
    public void query(BusinessCallback callback) {
    	queryCached(false, callback);
    }
    
    /**
     * 获取指定业务码对应的BusinessCodeBean列表
     */
    public void queryBusinessCodes(BusinessCode prodCode, BusinessCallback<List<BusinessCodeBean>> callback) {
    	queryBusinessCodesCached(false, prodCode, callback);
    }
    
    /**
     * 获取指定业务码对应的BusinessCodeBean对象（一个业务码对应多个BusinessCodeBean）
     */
    public void queryBusinessCodesCached(boolean isNetworkForced, BusinessCode prodCode, BusinessCallback<List<BusinessCodeBean>> callback) {
    	// On an empty cache the business code goes to the fetch, so its success handler extracts
    	// the same list as the cached branch below.
    	if (cityBusinessResult == null) {
    		fetchCityBusiness(isNetworkForced, prodCode.getBusinessCode(), callback);
    	} else {
            if (callback != null) {
                // A code missing from the map yields an empty list rather than an error.
                if (cityBusinessResult.getBusinessMap().get(prodCode.getBusinessCode()) != null) {
                    callback.onSuccess(cityBusinessResult.getBusinessMap().get(prodCode.getBusinessCode()));
                } else {
                    callback.onSuccess(new ArrayList<BusinessCodeBean>());
                }
            }
    	}
    }
    
    /**
     * 获取指定业务码下第一个支持给定业务的具体内容对象
     */
    public void queryBusinessCode(final BusinessCode prodCode, final String bussinessCode, final BusinessCallback<BusinessCodeBean> callback) {
    	// Always goes through the non-forced lookup, so a cached result is used when present.
    	queryBusinessCodes(prodCode, new BusinessCallback<List<BusinessCodeBean>>() {

            @Override
            public void onError(int errorCode, String errorMsg) {
            	if (callback != null) {
            		callback.onError(errorCode, errorMsg);
            	}
            }
                
            @Override
            public void onSuccess(List<BusinessCodeBean> result) {
            	for (BusinessCodeBean obj : result) {
					// The first bean, in list order, whose supported-code value contains
					// bussinessCode wins; later matches are ignored.
					if (obj.getAppSupportBizCode().contains(bussinessCode)) {
		            	if (callback != null) {
		            		callback.onSuccess(obj);
		            	}
						return;
					}
				}
        		if (callback != null) {
        		    // An empty list or no match is reported as error 9999, never as a null
        		    // success.
        		    callback.onError(9999, "不支持的业务类型");
        		}
            }
        });
    }

    /**
     * T is unchecked. With an empty businessCode the callback must expect CityBusinessResult,
     * otherwise List<BusinessCodeBean>, or a ClassCastException surfaces in the caller.
     */
    private static <T> void fetchCityBusiness(boolean isNetworkNeeded, String businessCode, final BusinessCallback<T> callback) {
        QueryCityBusinessParam param = new QueryCityBusinessParam();
        List<String> list = new ArrayList<>();
        list.add(BusinessCode.ADD_BUS_CARD.getBusinessCode());
        list.add(BusinessCode.RECHARGE_APPOINTMENT.getBusinessCode());
        list.add(BusinessCode.QUERY_HOME_CARD_PACHKAGE.getBusinessCode());
        // Five codes are always requested. NFC devices add two more, and Huawei or Honor devices
        // with NFC add the two card-opening codes, for at most nine.
        if (NfcHelper.getInstance().isNfcSupported(hostContext.getContext())) {
            list.add(BusinessCode.NFC_RECHARGE.getBusinessCode());
            list.add(BusinessCode.IS_SUPPORTED_DELETE_CARD.getBusinessCode());
            // 只在华为/荣耀品牌上添加开卡入口
            if (CardViewHelper.isHuaweiBrandSupported(hostContext.getContext())) {
                list.add(BusinessCode.OPEN_CARD.getBusinessCode());
                list.add(BusinessCode.OPEN_CARD_MOT.getBusinessCode());
            }
        }
        list.add(BusinessCode.IS_SUPPORTE_DELETE_CARD_ER_HE_YI.getBusinessCode());
        list.add(BusinessCode.MAKE_ZHENGZHOU_INVOICE.getBusinessCode());    // 查询郑州发票开具
        // The code list is sent as one JSON array string.
        param.setBusinessCodeListJson(JsonUtils.toJson(list));
        (ServiceFactory.create(ApiService.class)).queryCityBusiness(isNetworkNeeded, hostContext,
            param, new ErrorCallback<CityBusinessResult>() {

                @Override
                public void onError(int errCode, String errMsg) {
                    if (callback != null) {
                        callback.onError(errCode, errMsg);
                    }
                }

                @Override
                public void onFailure(String tag, Exception e) {
                    if (callback != null) {
                        // Transport failures are reported with code -1 and the tag as the message;
                        // the exception itself is not passed on.
                        callback.onError(-1, tag);
                    }
                }

                @Override
                public void onSuccess(CityBusinessResult result) {
                    // Caches the response before answering, so later queries can use it; this
                    // happens even when the callback is null.
                    CityBusinessManager.getInstance(hostContext).cacheResult(result);
                    if (callback != null) {
                        // An empty code means the caller wants the whole response. Otherwise only
                        // the list for that code is passed on, or an empty list when the server
                        // sent none.
                        if (TextUtils.isEmpty(businessCode)) {
                            callback.onSuccess((T) result);
                        } else if (result.getBusinessMap().get(businessCode) != null) {
                            callback.onSuccess((T) result.getBusinessMap().get(businessCode));
                        } else {
                            callback.onSuccess((T) new ArrayList<BusinessCodeBean>());
                        }
                    }
                }
            });
    }

    /**
     * 城市业务管理回调委托接口
     * 
     * @param <T>
     */
    public interface BusinessCallback<T> {
        /**
         * errorCode is the server's code, -1 for a transport failure, or 9999 when
         * queryBusinessCode finds no matching entry.
         */
        void onError(int errorCode, String errorMsg);

        void onSuccess(T result);
    }
}
