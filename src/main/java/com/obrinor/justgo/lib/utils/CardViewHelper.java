/*
 * Picks the card logo and background for a card view, from either the selected city or the card's
 * issuer ID. It also saves the preferred city matching an issuer ID, and tells whether the device
 * is a Huawei or Honor phone with NFC. bindCardView and openCityBusiness use the same five issuer
 * IDs, so a new issuer needs an entry in both. An unmatched ID changes nothing in either.
 */
package com.obrinor.justgo.lib.utils;

import android.content.Context;
import android.os.Build;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.citycard.CardConfig;
import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.entity.BusCardDb;
import com.obrinor.justgo.lib.view.CommonCardView;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.weconexbaselibrary.nfc.NfcHelper;

public class CardViewHelper {

    /**
     * 判断是否为华为品牌且支持NFC
     * 
     * @param context
     */
    public static boolean isHuaweiBrandSupported(Context context) {
        // The manufacturer is upper-cased before comparing, so "Huawei" and "Honor" match too. NFC
        // support is checked only for these two brands.
        String manufacturer = Build.MANUFACTURER;
        // 只有华为手机/荣耀手机才继续判断是否支持NFC
        if ("HUAWEI".equals(manufacturer.toUpperCase()) || "HONOR".equals(manufacturer.toUpperCase())) {
            if (NfcHelper.getInstance().isNfcSupported(context)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 加载卡片信息，根据cityid
     * 
     * @param act
     * @param issureId
     * @param bgIn
     */
    public static void bindCardLogo(final app.ui.base.ActivityDelegate act, String issureId, final CommonCardView bgIn) {

        // 首先从卡片数据库中获取该卡的相关信息
        BusCardCityHelper.queryCardByNumber(act, issureId, new BusCardCityHelper.CardCallback() {

            // The views are set inside this callback, so they change only once queryCardByNumber
            // reports a result.
            @Override
            public void onResult(BusCardDb appCardDb) {
                // 如果为江苏则默认显示为南京卡的样子
                if (CityConfig.isJiangsu(CityConfig.getSelectedCity(act.getContext())))
                {
                    // In Jiangsu the Nanjing card logo and the Jiangsu card background are used
                    // whatever card record came back.
                    bgIn.setXuniLogo(CardConfig.CardType.NANJING.getCardImg());
                    bgIn.setCardBg(R.mipmap.card_big_jiangsuyikatong);
                }
                else {
                    // Outside Jiangsu the logo comes from the record's city code, so appCardDb
                    // must be non-null here. The background is the fixed phone-card image.
                    int cardImg = CardConfig.findCardByCityCode(appCardDb.cityCode).getCardImg();
                    bgIn.setXuniLogo(cardImg);
                    bgIn.setCardBg(R.mipmap.my_card_lntphone);
                }
            }
        });
    }

    /**
     * 绑定卡片UI
     * 
     * @param card
     * @param cardView
     */
    public static void bindCardView(TsmCard card, CommonCardView cardView) {
        // 设置卡号与余额
        cardView.setCardNo(card.getCardNo());
        cardView.setCardBalance(card.getBalance());
        // The issuer ID must be non-null. A card matching AppConstants.DEFAULT_SECRET_KEY takes
        // its logo from its city code, while the other IDs use fixed images.
        if (card.getIssuerID().equals(AppConstants.DEFAULT_SECRET_KEY)) {  // 如果为广州
            // 根据城市编码查找对应的卡面图片
            int cardImg = CardConfig.findCardByCityCode(card.getCityCode()).getCardImg();
            cardView.setXuniLogo(cardImg);
            cardView.setCardBg(R.mipmap.my_card_lntphone);
        }
        else if (card.getIssuerID().equals("t_yt_js_nj")) { // 如果为南京
            cardView.setXuniLogo(R.mipmap.all_cardlogo_jlt_shouji);
            cardView.setCardBg(R.mipmap.recharge_card_jlt_shouji);
        }
        else if (card.getIssuerID().equals("t_yt_zhengzhou")) {    // 如果为郑州
            cardView.setXuniLogo(R.mipmap.all_cardlogo_lvchengtong);
            cardView.setCardBg(R.mipmap.my_card_lctphone);
        }
        else if (card.getIssuerID().equals("t_yt_chzh_un")) {  // 如果为常州
            cardView.setXuniLogo(R.mipmap.all_cardlogo_czt_shouji);
            cardView.setCardBg(R.mipmap.recharge_card_jlt_shouji);
        }
        else if (card.getIssuerID().equals("t_yt_yach_un")) {   // 如果为盐城
            cardView.setXuniLogo(R.mipmap.all_cardlogo_hht_shouji);
            cardView.setCardBg(R.mipmap.recharge_card_jlt_shouji);
        }
    }

    /**
     * 设置用户当前处于的城市模块
     * 
     * @param uniqueCode
     * @param context
     */
    public static void openCityBusiness(String uniqueCode, Context context) {
        // uniqueCode must be non-null. Each recognised issuer ID saves its city as preferred, and
        // any other value leaves the saved city unchanged.
        if (uniqueCode.equals(AppConstants.DEFAULT_SECRET_KEY)) {
            CityConfig.savePreferredCity(CityConfig.City.GD_GUANGZHOU, context);
        }
        else if (uniqueCode.equals("t_yt_js_nj")) {
            CityConfig.savePreferredCity(CityConfig.City.JS_NANJING, context);
        }
        else if (uniqueCode.equals("t_yt_zhengzhou")) {
            CityConfig.savePreferredCity(CityConfig.City.HN_ZHENGZHOU, context);
        }
        else if (uniqueCode.equals("t_yt_chzh_un")) {
            CityConfig.savePreferredCity(CityConfig.City.JS_CHANZHOU, context);
        }
        else if (uniqueCode.equals("t_yt_yach_un")) {
            CityConfig.savePreferredCity(CityConfig.City.JS_YANCHENG, context);
        }
    }
}
