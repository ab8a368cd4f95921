/*
 * Stores bus-card details as BusCardDb records through the shared DatabaseManager operator and
 * looks them up by card number. Each save adds a fresh record built from its inputs.
 */
package com.obrinor.justgo.lib.api.buscard;

import com.obrinor.justgo.lib.entity.BusCardDb;
import com.obrinor.justgo.lib.entity.result.GetCityInfoResult;
import com.obrinor.weconexbaselibrary.db.DatabaseManager;

public class BusCardDbHelper {

    public static void saveCityInfo(GetCityInfoResult.CityInfo data) {
        BusCardDb db = new BusCardDb();
        db.cardBinNum = data.getCardBinNum();
        db.cardNO = data.getCardNumber();
        db.cityCode = data.getOrgRegionCode();
        db.cityName = data.getRegionName();
        DatabaseManager.getInstance().getOperator().add(db);
    }

    /**
     * Matches on the cardNO column and returns only the first record the operator finds.
     */
    public static BusCardDb queryBusCard(String cardNO) {
        return DatabaseManager.getInstance().getOperator().queryFirst(BusCardDb.class, "cardNO", cardNO);
    }

    public static void saveBusCard(String cardNO, String cityCode, String cityName) {
        BusCardDb db = new BusCardDb();
        db.cardNO = cardNO;
        db.cityCode = cityCode;
        db.cityName = cityName;
        DatabaseManager.getInstance().getOperator().add(db);
    }
}
