/*
 * Binds each bank card to item_mybank_card with its name, type, a masked number and an icon chosen
 * from the bank's short name.
 */
package com.obrinor.justgo.lib.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.entity.result.BankResult;
import com.obrinor.justgo.lib.result.BankType;

import java.util.List;

/**
 * The member's bound bank cards: bank icon and name, card type and the last four digits.
 */
public class BankCardAdapter extends BaseQuickAdapter<BankResult.BankBean, BaseViewHolder> {

    public BankCardAdapter(List<BankResult.BankBean> data) {
        super(R.layout.item_mybank_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankResult.BankBean item) {
        helper.setText(R.id.tvBankName, item.getBankName());
        helper.setText(R.id.tvCardType, item.getCardType());
        // getBankNo is appended as it is after the mask, so the length of its value decides how
        // many digits show.
        helper.setText(R.id.tvBankNo, "**** **** **** " + item.getBankNo());
        BankType type = BankType.getBankGo(item.getBankShortName());
        // When no BankType matches the short name, the icon view is left unchanged.
        if (type != null) {
            ((ImageView) helper.getView(R.id.ivBankIcon)).setImageResource(type.getIconResource());
        }
    }
}
