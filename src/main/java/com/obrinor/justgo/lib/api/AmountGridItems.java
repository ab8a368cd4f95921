/*
 * Turns the amount items of an open-card amount query into a list of RadioItem entries, one per
 * item in list order, with the first entry created selected; an empty list gives an empty grid
 * with nothing selected.
 */
package com.obrinor.justgo.lib.api;

import com.obrinor.justgo.lib.entity.result.QueryOpenCardAmountResult;
import com.obrinor.justgo.lib.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import ui.gridradiogroup.model.RadioItem;

public class AmountGridItems extends ArrayList<RadioItem> {

    public AmountGridItems(List<QueryOpenCardAmountResult.DetailMap.Item> itemList){
        for (int i = 0; i < itemList.size(); i++){
            String amount = itemList.get(i).getAmountShow();
            // Integer.parseInt below throws NumberFormatException for null or non-integer text
            // such as "10.50", which aborts the whole constructor.
            String amountActual = itemList.get(i).getAmountActual();
            // 第一项默认选中
            if (i == 0){
                add(new RadioItem(DisplayUtils.formatAmount(amount),i,
                        Integer.parseInt(amountActual),"",true));
            } else {
                add(new RadioItem(DisplayUtils.formatAmount(amount),i,
                        Integer.parseInt(amountActual),"",false));
            }
        }
    }
}
