/*
 * Shows the bank types a card can belong to, as a list that is built once. On content creation it
 * copies every BankType constant into supportedBanks, except those whose icon id is 1001 to 1005.
 * It then attaches an inner adapter that renders that same list. Load-more and over-scroll are
 * turned off and both data hooks are empty, so the list is never refreshed.
 */
package com.obrinor.justgo.lib.ui.common.member.authentication;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.base.BaseCoordinatorActivity;
import com.obrinor.justgo.lib.base.BaseScrollRefreshActivity;
import com.obrinor.justgo.lib.result.BankType;
import com.obrinor.justgo.lib.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class SupportBankActivity extends BaseScrollRefreshActivity {
    private RecyclerView bankRecyclerView;

    /**
     * Every BankType constant in declaration order; the filter loop walks this array once.
     */
    BankType[] banks = BankType.values();
    /**
     * Backing list handed to SupportBankAdapter's constructor; it is filled by the loop before the
     * adapter is created.
     */
    private List<BankType> supportedBanks = new ArrayList<>();

    @Override
    public int getPresenter() {
        return R.layout.activity_support_bank;
    }

    @Override
    protected void onContentCreated(Bundle bundle, ViewGroup parent, View view) {
        super.onContentCreated(bundle, parent, view);
        setLoadMoreEnabled(false);
        setOverScrollEnabled(false);
        ((BaseCoordinatorActivity) this).setTitle("支持的银行卡");
        // Kept banks stay in enum declaration order; for example a constant with icon id 1003 is
        // dropped while one with 2001 is added.
        for (int i = 0; i < banks.length; i++) {
            BankType bank = banks[i];
            int code = bank.getIconId();
            // icon ids 1001-1005 are left out of the supported list
            if (code != 1001 && code != 1002 && code != 1003 && code != 1004 && code != 1005) {
                supportedBanks.add(bank);
            }
        }

        bankRecyclerView = (RecyclerView) findViewById(R.id.rvSupportBank);
        bankRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Built only after filtering finishes, so the adapter receives the already filled
        // supportedBanks list.
        SupportBankAdapter adapter = new SupportBankAdapter();
        bankRecyclerView.setAdapter(adapter);
    }

    @Override
    protected Integer initBackButton() {
        return R.layout.layout_exception;
    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected void loadMoreData() {

    }

    /**
     * Binds each BankType to a layout_support_bank row with its icon and name, giving the first
     * row extra top spacing.
     */
    private class SupportBankAdapter extends BaseQuickAdapter<BankType, BaseViewHolder> {

        public SupportBankAdapter() {
            super(R.layout.layout_support_bank, supportedBanks);
        }

        @Override
        protected void convert(BaseViewHolder holder, BankType item) {
            ImageView iconIV = holder.getView(R.id.iv_bank_icon);
            TextView nameTV = holder.getView(R.id.tv_bank_name);
            LinearLayout bgLL = holder.getView(R.id.ll_support_bank_bg);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bgLL.getLayoutParams();
            // Enum equality is identity, so only the first bank in the list gets 20dp (converted
            // to pixels) of top margin. Every other row is reset to 0 because a recycled row may
            // still carry the first row's margin.
            if (supportedBanks.indexOf(item) == 0) {
                layoutParams.topMargin = DisplayUtils.dp2px(mContext, 20.0F);
            } else {
                layoutParams.topMargin = 0;
            }
            bgLL.setLayoutParams(layoutParams);
            iconIV.setImageResource(item.getIconResource());
            nameTV.setText(item.getBankName());
        }
    }
}
