/*
 * Binds each MyOrder with a title chosen by its display biz type, a formatted time, a yuan price
 * and an icon. Row taps are sent to onOrderClick.
 */
package com.obrinor.justgo.lib.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.entity.MyOrder;
import com.obrinor.justgo.lib.utils.DateUtils;
import com.obrinor.justgo.lib.utils.DisplayUtils;

import java.util.List;

/**
 * @ClassName: MyOrderAdapter
 * @Description: 订单列表适配器，点击订单交给onOrderClick
 */
public class MyOrderAdapter extends BaseQuickAdapter<MyOrder, BaseViewHolder> {

    public MyOrderAdapter(int layoutResId, @Nullable List<MyOrder> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyOrder item) {
        String bizType = item.getDisplayBizType();
        String cardNo = item.getCardNumber();
        // Adds the card's last four digits, so "6222021234" gives "（尾号1234)". A null, empty or
        // shorter card number adds nothing.
        String tail = TextUtils.isEmpty(cardNo) || cardNo.length() < 4 ? "" : "（尾号" + cardNo.substring(cardNo.length() - 4) + ")";
        // Only types "1" and "2" build their text with the card tail; the other types use a fixed
        // string resource.
        if ("1".equals(bizType)) {
            helper.setText(R.id.item_my_order_title, "手机卡充值" + tail);
        } else if ("2".equals(bizType)) {
            helper.setText(R.id.item_my_order_title, "实体卡充值" + tail);
        } else {
            // "7" maps to order_type6 and there is no "6" branch, so "6" and any unknown or null
            // type fall to order_type_other.
            int title = "3".equals(bizType) ? R.string.order_type3 : "4".equals(bizType) ? R.string.order_type4
                    : "5".equals(bizType) ? R.string.order_type5 : "7".equals(bizType) ? R.string.order_type6
                    : R.string.order_type_other;
            helper.setText(R.id.item_my_order_title, mContext.getString(title));
        }
        helper.setText(R.id.item_my_order_time, DateUtils.formatDate(item.getProcessingTime(), "yyyy-MM-dd HH:mm"));
        helper.setText(R.id.item_my_order_price, "￥" + DisplayUtils.formatPrice(item.getTotalAmount()));
        // Type "5" uses the money icon. Every other type uses the order logo of the city found by
        // cityId, or of the default city.
        helper.<android.widget.ImageView>getView(R.id.order_icon).setImageResource("5".equals(bizType)
                ? R.mipmap.my_icon_money : CityConfig.findCityByCodeOrDefault(item.getCityId()).getOrderLogo());
        // The apply button is hidden on every row.
        helper.getView(R.id.btn_apply).setVisibility(View.GONE);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOrderClick(item);
            }
        });
    }

    /**
     * 点击订单
     */
    protected void onOrderClick(MyOrder order) {
    }

    /**
     * Same as notifyDataSetChanged, as is loadMoreComplete below.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /**
     * 一页加载结束，刷新列表
     */
    public void loadMoreComplete() {
        notifyDataSetChanged();
    }

    public int addFooterView(View footer) {
        return super.addFooterView(footer);
    }
}
