/*
 * Collects TSM cards in two passes over hard-coded city codes. loadCards first calls loadCard,
 * which asks TsmProxy for each entry of CITY_CODES in turn and stops at the first card with a card
 * number. It then calls loadCardsByCity, which queries each DEFAULT_CITY_CODES entry not already
 * covered and appends any card found. Both passes advance the shared cityIndex and reset it to 0
 * when they finish, and cityCodes carries the first pass's city into the second, so an instance
 * should run one loadCards at a time.
 */
package com.obrinor.justgo.lib.utils;

import android.text.TextUtils;

import com.obrinor.justgo.lib.manager.tsm.TsmProxy;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.justgo.nfc.service.Callback2;

import java.util.ArrayList;
import java.util.List;

/**
 * 按城市码依次获取TSM卡的工具类
 */
public class TsmCardLoader {
    
    /**
     * Position in whichever city array the current pass walks; loadCardsByCity starts from it,
     * relying on loadCard leaving it at 0.
     */
    private int cityIndex = 0;
    
    /**
     * City of the card found by the first pass, used to skip that city in the second; cleared when
     * loadCards succeeds.
     */
    private List<String> cityCodes = new ArrayList<>();
    
    private TsmCardLoader() {
    }
    
    /**
     * 生成对象
     */
    public static TsmCardLoader create() {
        // Each call returns a fresh loader, so separate loads can use separate instances.
        TsmCardLoader instance = new TsmCardLoader();
        return instance;
    }
    
    /**
     * 多城市城市码
     */
    private static final String[] CITY_CODES = new String[] {"440100", "320100", "410100"};
    
    /**
     * 默认城市码
     */
    private static final String[] DEFAULT_CITY_CODES = {"440100"};
    
    /**
     * 依次获取多个城市的卡，找到第一张即返回
     */
    private void loadCard(final ResultCallbackAdapter<TsmCard> callback) {
        // With no cities the method returns and the callback is never called.
        if (CITY_CODES.length == 0) {
            return;
        }
        
        TsmProxy.create(CITY_CODES[cityIndex], true).syncCards(new Callback2<TsmCard>() {
            
            @Override
            public void onSuccess(TsmCard card) {
                // A card without a number counts as no card. Example: 440100 yields none, so
                // cityIndex becomes 1 and 320100 is tried; if 410100 also yields none, cityIndex
                // returns to 0 and the callback gets null.
                if (card == null || TextUtils.isEmpty(card.getCardNo())) {
                    cityIndex = cityIndex + 1;
                    if (cityIndex < CITY_CODES.length) {
                        loadCard(callback);
                    } else { // 回到城市列表第一条数据
                        cityIndex = 0;
                        if (null != callback) {
                            callback.onSuccess(null);
                        }
                    }
                } else {
                    // Reset before reporting, so the second pass starts at the first default city.
                    cityIndex = 0;
                    if (null != callback) {
                        callback.onSuccess(card);
                    }
                }
            }
            
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // Code 10204 stops the search, resets cityIndex and is reported as a failure.
                if (isErrorCode10204(errorCode)) {
                    cityIndex = 0;
                    if (null != callback) {
                        callback.onFailure(errorCode, errorMsg);
                    }
                } else { // 其他错误码继续搜索下一个城市
                    // Any other failure is treated like a missing card: move to the next city, or
                    // report null after the last one.
                    cityIndex = cityIndex + 1;
                    if (cityIndex < CITY_CODES.length) {
                        loadCard(callback);
                    } else { // 回到城市列表第一条数据
                        cityIndex = 0;
                        if (null != callback) {
                            callback.onSuccess(null);
                        }
                    }
                }
            }
        });
    }
    
    /**
     * 获取各城市卡业务
     */
    public void loadCards(final ResultCallbackAdapter<List<TsmCard>> callback) {
        final List<TsmCard> cards = new ArrayList<TsmCard>();
        loadCard(new ResultCallbackAdapter<TsmCard>() {
            @Override
            public void onSuccess(TsmCard cardBusiness) {
                // A null card means the first pass found nothing; the second pass still runs.
                if (cardBusiness != null) {
                    cityCodes.add(cardBusiness.getCityCode());
                    cards.add(cardBusiness);
                }
                loadCardsByCity(cards, new ResultCallbackAdapter<List<TsmCard>>() {
                    @Override
                    public void onSuccess(List<TsmCard> cardBusinesses) {
                        // cityCodes is emptied only on success; after a failure it keeps the first
                        // pass's city.
                        cityCodes.clear();
                        if (callback != null) {
                            callback.onSuccess(cardBusinesses);
                        }
                    }
                    
                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        super.onFailure(errorCode, errorMsg);
                        if (callback != null) {
                            callback.onFailure(errorCode, errorMsg);
                        }
                    }
                });
            }
            
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                if (null != callback) {
                    callback.onFailure(errorCode, errorMsg);
                }
            }
        });
    }
    
    /**
     * 判断错误码是否为10204（其他错误码继续搜索）
     */
    private boolean isErrorCode10204(String errorCode) {
        // matches tests the whole string against a pattern made only of digits, so it behaves as
        // an exact comparison; a null errorCode throws NullPointerException.
        return errorCode.matches("10204");
    }
    
    /**
     * Gives Callback2 an empty onFailure, so subclasses only need onSuccess.
     */
    public static abstract class ResultCallbackAdapter<T> implements Callback2<T> {
        
        @Override
        public void onFailure(String errorCode, String errorMsg) {
        }
        
    }
    
    /**
     * 获取默认城市的卡，已获取过的城市跳过
     */
    private void loadCardsByCity(final List<TsmCard> cardBusinesses,
            final ResultCallbackAdapter<List<TsmCard>> callback) {
        if (cardBusinesses == null && DEFAULT_CITY_CODES.length == 0) {
            return;
        }
        
        // With one default city, a card found in 440100 during the first pass makes this call skip
        // straight to returning a list holding that single card.
        String defaultCityCode = DEFAULT_CITY_CODES[cityIndex];
        
        // 已获取过该城市的卡则跳过
        if (!cityCodes.isEmpty() && cityCodes.contains(defaultCityCode)) {
            cityIndex = cityIndex + 1;
            if (cityIndex < DEFAULT_CITY_CODES.length) {
                loadCardsByCity(cardBusinesses, callback);
            } else { // 回到城市列表第一条数据
                cityIndex = 0;
                if (null != callback) {
                    callback.onSuccess(cardBusinesses);
                }
            }
        } else { // 城市列表不包含则去搜索
            TsmProxy.create(defaultCityCode, false).syncCards(new Callback2<TsmCard>() {
                
                @Override
                public void onSuccess(TsmCard cardBusiness) {
                    if (cardBusiness != null && !TextUtils.isEmpty(cardBusiness.getCardNo())) {
                        // Cards without a number are dropped; the list is mutated in place and is
                        // the same one returned to the caller.
                        cardBusinesses.add(cardBusiness);
                    }
                    cityIndex = cityIndex + 1;
                    if (cityIndex < DEFAULT_CITY_CODES.length) {
                        loadCardsByCity(cardBusinesses, callback);
                    } else { // 回到城市列表第一条数据
                        cityIndex = 0;
                        if (null != callback) {
                            callback.onSuccess(cardBusinesses);
                        }
                    }
                }
                
                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    // Unlike the other failures, 10204 ends the pass at once and reports a
                    // failure, dropping any cards already collected.
                    if (isErrorCode10204(errorCode)) {
                        if (null != callback) {
                            callback.onFailure(errorCode, errorMsg);
                        }
                    } else { // 其他错误码继续搜索下一个城市
                        cityIndex = cityIndex + 1;
                        if (cityIndex < DEFAULT_CITY_CODES.length) {
                            loadCardsByCity(cardBusinesses, callback);
                        } else { // 回到城市列表第一条数据
                            cityIndex = 0;
                            if (null != callback) {
                                callback.onSuccess(cardBusinesses);
                            }
                        }
                    }
                }
            });
        }
    }
}
