/*
 * Fills a CommonCardView with a name, background and a TsmCard's number and balance, and sets a
 * logo ImageView, choosing the resources from a CityConfig.City.
 */
package com.obrinor.justgo.lib.citycard;

import android.widget.ImageView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.view.CommonCardView;
import com.obrinor.justgo.nfc.entity.TsmCard;

/**
 * 服务于{CommonCardView}的帮助类，准备相关数据并绑定数据到界面。
 */
public class CardViewHelper {
    /**
     * Only GD_GUANGZHOU, compared by identity, and JS_ cities are handled; other cities, including
     * other Guangdong ones, leave the view unchanged, and tsmCard must be non-null in the handled
     * cases.
     */
    public static void fillCardView(CityConfig.City city, TsmCard tsmCard, CommonCardView cardView) {
        if (city == CityConfig.City.GD_GUANGZHOU) {
            cardView.setName("岭南通");
            cardView.setCardNo(tsmCard.getCardNo());
            cardView.setCardBalance(tsmCard.getBalance());
            cardView.setCardBg(R.mipmap.my_card_lntphone);
        }else if (CityConfig.isJiangsu(city)){
            cardView.setName("江苏通");
            cardView.setCardNo(tsmCard.getCardNo());
            cardView.setCardBalance(tsmCard.getBalance());
            cardView.setCardBg(R.mipmap.my_bg_bigxunjst);
        }
    }

    /**
     * Uses the same city split as fillCardView; cities outside both branches keep whatever image
     * the logo already shows.
     */
    public static void setCardLogo(CityConfig.City city, ImageView logo, ImageView logoBottom) {
        if (city == CityConfig.City.GD_GUANGZHOU) {
            logo.setImageResource(R.mipmap.my_card_lntphone);
        }
        else if (CityConfig.isJiangsu(city)) {
            logo.setImageResource(R.mipmap.recharge_card_jlt_shouji);
        }
    }
}
