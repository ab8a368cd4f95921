/*
 * Resolves the city of each bus card number. It reads the local card database first and asks the
 * server's city-info service only for numbers the database lacks. Server answers are saved to the
 * database and then read back through the same lookup, so every returned BusCardDb comes from the
 * database or is a default. A number that is still unresolved, or every uncached number when the
 * request fails, gets a fresh default card for the Guangzhou card type. Results arrive through
 * CardCallback or CardMapCallback: at once when everything is cached, otherwise later from the
 * request callback.
 */
package com.obrinor.justgo.lib.utils;

import app.ui.base.ActivityDelegate;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.api.buscard.BusCardDbHelper;
import com.obrinor.justgo.lib.citycard.CardConfig;
import com.obrinor.justgo.lib.entity.BusCardDb;
import com.obrinor.justgo.lib.entity.params.GetCityInfoParam;
import com.obrinor.justgo.lib.entity.result.GetCityInfoResult;
import com.obrinor.weconexbaselibrary.input.Logger;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusCardCityHelper {

    /**
     * A null or empty list returns without calling mapCallback at all. Results are keyed by card
     * number, so duplicate inputs collapse into one entry, although a duplicate that is missing
     * from the database is sent to the server twice.
     */
    public static void queryCardsByNumbers(final ActivityDelegate activityDelegate, final List<String> cardNumbers, final CardMapCallback mapCallback) {
        if (cardNumbers == null || cardNumbers.isEmpty()) {
            return;
        }

        // Shared with the anonymous callback below; cached cards found here stay in the map
        // whatever the request outcome.
        final Map<String, BusCardDb> result = new HashMap<>();
        final List<String> uncached = new ArrayList<>();
        for (String number : cardNumbers) {
            BusCardDb busCardDb = BusCardDbHelper.queryBusCard(number);
            if (busCardDb == null) {
                uncached.add(number);
            } else {
                result.put(number, busCardDb);
            }
        }

        // One request covers all missing numbers rather than one request per card.
        if (!uncached.isEmpty()) {
            fetchCityInfoForCards(activityDelegate, uncached, new ErrorCallback<GetCityInfoResult>() {
                @Override
                public void onSuccess(GetCityInfoResult getCityInfoResult) {
                    // An absent or empty answer is handled like a failure: each uncached number
                    // gets the default card.
                    if (getCityInfoResult == null || getCityInfoResult.getCityInfos() == null || getCityInfoResult.getCityInfos().isEmpty()) {
                        for (String number : uncached) {
                            result.put(number, createDefaultCard());
                        }
                        if (mapCallback != null) {
                            mapCallback.onResult(result);
                        }
                        return;
                    }
                    // Every returned city info is saved before any lookup, because the lookups
                    // below read only the saved rows.
                    for (int i = 0; i < getCityInfoResult.getCityInfos().size(); i++) {
                        BusCardDbHelper.saveCityInfo(getCityInfoResult.getCityInfos().get(i));
                    }
                    // Example: input [A, B, C] with only A cached, and the server returns info for
                    // B only; after saving, B is found and C is not, giving {A: cached row, B:
                    // saved row, C: default card}.
                    for (String number : uncached) {
                        BusCardDb busCardDb = BusCardDbHelper.queryBusCard(number);
                        result.put(number, busCardDb != null ? busCardDb : createDefaultCard());
                    }
                    if (mapCallback != null) {
                        mapCallback.onResult(result);
                    }
                }

                @Override
                public void onFailure(String s, Exception e) {
                    // onFailure and onError end the same way and differ only in the logged text.
                    Logger.logError(BusCardCityHelper.class.getSimpleName(), "------error------->" + s);
                    for (String number : uncached) {
                        result.put(number, createDefaultCard());
                    }
                    if (mapCallback != null) {
                        mapCallback.onResult(result);
                    }
                }

                @Override
                public void onError(int i, String s) {
                    Logger.logError(BusCardCityHelper.class.getSimpleName(), "------code------->" + i + ",------error------->" + s);
                    for (String number : uncached) {
                        result.put(number, createDefaultCard());
                    }
                    if (mapCallback != null) {
                        mapCallback.onResult(result);
                    }
                }
            });
        } else if (mapCallback != null) {
            // Every number was cached, so the callback runs synchronously before this method
            // returns.
            mapCallback.onResult(result);
        }
    }

    /**
     * Single-card form of queryCardsByNumbers; it has no empty-input check, and a cached card is
     * delivered synchronously.
     */
    public static void queryCardByNumber(final ActivityDelegate activityDelegate, final String cardNumber, final CardCallback callback) {
        BusCardDb busCardDb = BusCardDbHelper.queryBusCard(cardNumber);
        if (busCardDb == null) {
            fetchCityInfoForCard(activityDelegate, cardNumber, new ErrorCallback<GetCityInfoResult>() {
                @Override
                public void onSuccess(GetCityInfoResult getCityInfoResult) {
                    if (getCityInfoResult == null || getCityInfoResult.getCityInfos() == null || getCityInfoResult.getCityInfos().isEmpty()) {
                        if (callback != null) {
                            callback.onResult(createDefaultCard());
                        }
                        return;
                    }
                    // Only the first city info is saved; the card is then read again from the
                    // database and falls back to the default card if it is still missing.
                    BusCardDbHelper.saveCityInfo(getCityInfoResult.getCityInfos().get(0));
                    BusCardDb busCardDb = BusCardDbHelper.queryBusCard(cardNumber);
                    if (callback != null) {
                        callback.onResult(busCardDb != null ? busCardDb : createDefaultCard());
                    }
                }

                @Override
                public void onFailure(String s, Exception e) {
                    Logger.logError(BusCardCityHelper.class.getSimpleName(), "------error------->" + s);
                    if (callback != null) {
                        callback.onResult(createDefaultCard());
                    }
                }

                @Override
                public void onError(int i, String s) {
                    Logger.logError(BusCardCityHelper.class.getSimpleName(), "------code------->" + i + ",------error------->" + s);
                    if (callback != null) {
                        callback.onResult(createDefaultCard());
                    }
                }
            });
        } else if (callback != null) {
            callback.onResult(busCardDb);
        }
    }

    /**
     * Wraps the one number in a one-element list so the same GetCityInfoParam request serves a
     * single card.
     */
    private static void fetchCityInfoForCard(ActivityDelegate activityDelegate, String cardNumber, ErrorCallback<GetCityInfoResult> callback) {
        List<String> cardNumbers = new ArrayList<>();
        cardNumbers.add(cardNumber);
        GetCityInfoParam getCityInfoParam = new GetCityInfoParam();
        getCityInfoParam.setCardNumbers(cardNumbers);
        ServiceFactory.create(ApiService.class).getCityInfo(false, activityDelegate, getCityInfoParam, callback);
    }

    private static void fetchCityInfoForCards(ActivityDelegate activityDelegate, List<String> cardNumbers, ErrorCallback<GetCityInfoResult> callback) {
        GetCityInfoParam getCityInfoParam = new GetCityInfoParam();
        getCityInfoParam.setCardNumbers(cardNumbers);
        ServiceFactory.create(ApiService.class).getCityInfo(false, activityDelegate, getCityInfoParam, callback);
    }

    /**
     * Returns a new instance on each call, so one caller's changes never reach another; only the
     * city name and code are set.
     */
    private static BusCardDb createDefaultCard() {
        BusCardDb busCardDb = new BusCardDb();
        busCardDb.cityName = CardConfig.CardType.GUANGZHOU.getCityName();
        busCardDb.cityCode = CardConfig.CardType.GUANGZHOU.getCityCode();
        return busCardDb;
    }

    /**
     * Each queryCardByNumber call that reaches a result calls this once, and the card passed is
     * never null.
     */
    public interface CardCallback {
        void onResult(BusCardDb busCardDb);
    }

    /**
     * The map holds one entry per distinct requested number, each either a database row or a
     * default card.
     */
    public interface CardMapCallback {
        void onResult(Map<String, BusCardDb> cards);
    }
}
