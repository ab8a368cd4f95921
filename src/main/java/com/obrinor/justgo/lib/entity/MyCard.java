/*
 * Wraps either a TsmCard or a bus card from CardResult behind one type. The constructor sets
 * isTsmCard, and getCardNo and getCityCode use that flag to choose their source.
 */
package com.obrinor.justgo.lib.entity;

import com.obrinor.justgo.lib.entity.result.CardResult;
import com.obrinor.justgo.nfc.entity.TsmCard;

import java.io.Serializable;

public class MyCard implements Serializable {
    /**
     * True only when the TsmCard constructor ran. The field for the other kind stays null.
     */
    private boolean isTsmCard;
    private TsmCard tsmCard;
    private CardResult.CardBean busCard;

    public MyCard(TsmCard tsmCard) {
        this.tsmCard = tsmCard;
        isTsmCard = true;
    }

    public MyCard(CardResult.CardBean busCard) {
        this.busCard = busCard;
        isTsmCard = false;
    }

    public CardResult.CardBean getBusCard() {
        return busCard;
    }

    /**
     * A MyCard built from a null card throws NullPointerException here.
     */
    public String getCardNo() {
        if (isTsmCard) {
            return tsmCard.getCardNo();
        } else {
            return busCard.getCardNo();
        }
    }

    /**
     * Bus cards give their city id as the city code.
     */
    public String getCityCode() {
        if (isTsmCard) {
            return tsmCard.getCityCode();
        } else {
            return busCard.getCityId();
        }
    }

    public TsmCard getTsmCard() {
        return tsmCard;
    }

    public boolean isTsmCard() {
        return isTsmCard;
    }
}
