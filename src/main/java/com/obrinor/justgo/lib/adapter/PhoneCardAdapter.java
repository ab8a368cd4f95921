/*
 * Binds each business code's name, description and open status into item_phone_card. Row taps go
 * to an optional listener with the open flag, the city code and the biz code.
 */
package com.obrinor.justgo.lib.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.entity.result.CityBusinessResult;

import java.util.List;

/**
 * 添加交通卡：可开通的手机交通卡列表，已开通的标记为已开通
 */
public class PhoneCardAdapter extends BaseQuickAdapter<CityBusinessResult.BusinessCodeBean, BaseViewHolder> {

    public interface OnPhoneCardClickListener {
        void onPhoneCardClick(boolean isOpen, String cityCode, String operation);
    }

    /**
     * May stay null, and taps are then ignored.
     */
    private OnPhoneCardClickListener listener;

    public PhoneCardAdapter(List<CityBusinessResult.BusinessCodeBean> data) {
        super(R.layout.item_phone_card, data);
    }

    public void setOnPhoneCardClickListener(OnPhoneCardClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CityBusinessResult.BusinessCodeBean item) {
        helper.setText(R.id.tv_phone_card_name, item.getAppSupportBizName());
        helper.setText(R.id.tv_phone_card_desc, item.getAppSupportBizDesc());
        // Opened cards read 已开通 and all others read 立即开通.
        helper.setText(R.id.tv_phone_card_status, item.isOpenPhoneCard() ? "已开通" : "立即开通");
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // isOpenPhoneCard is read again at click time, so the reported flag follows
                    // the item even if the label was bound earlier.
                    listener.onPhoneCardClick(item.isOpenPhoneCard(), item.getBussinessCityCode(item), item.getAppSupportBizCode());
                }
            }
        });
    }
}
