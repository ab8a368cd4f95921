/*
 * Binds each business code into an EntityCardView with a title, a description and a support image
 * keyed by city code. Add clicks are reported through an optional OnCardClickListener.
 */
package com.obrinor.justgo.lib.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.entity.result.CityBusinessResult;
import com.obrinor.justgo.lib.view.EntityCardView;

import java.util.List;

/**
 * 添加交通卡：可绑定的实体卡类型列表
 */
public class EntityCardAdapter extends BaseQuickAdapter<CityBusinessResult.BusinessCodeBean, BaseViewHolder> {

    public interface OnCardClickListener {
        void onCardClick(String cityCode);
    }

    /**
     * May stay null, and clicks are then ignored.
     */
    private OnCardClickListener listener;

    public EntityCardAdapter(List<CityBusinessResult.BusinessCodeBean> data) {
        super(R.layout.item_entity_card, data);
    }

    public void setOnCardClickListener(OnCardClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CityBusinessResult.BusinessCodeBean item) {
        EntityCardView cardView = helper.getView(R.id.entity_card_view);
        // The city code is computed once per bind and captured, so the support image and the click
        // report the same value.
        final String cityCode = item.getBussinessCityCode(item);
        cardView.setEntityCardTitle(item.getAppSupportBizName());
        cardView.setEntityCardDesc(item.getAppSupportBizDesc());
        cardView.setEntityCardSupportImage(cityCode);
        cardView.setAddEntityCardListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so a listener set after binding still receives clicks.
                if (listener != null) {
                    listener.onCardClick(cityCode);
                }
            }
        });
    }
}
