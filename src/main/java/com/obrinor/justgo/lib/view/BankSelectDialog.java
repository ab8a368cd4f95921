/*
 * Shows a bottom-anchored dialog that lists payment cards in a RecyclerView and marks one of them
 * as selected. The adapter is created together with the dialog, so setPayStyles, setSelectedIndex
 * and setOnItemClickListener can all be called before show(). onCreate later attaches that same
 * adapter to the list. Rows whose card type is "AddBank" show a fixed add-card entry with an arrow
 * instead of a check mark.
 */
package com.obrinor.justgo.lib.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.result.BankType;
import com.obrinor.justgo.lib.entity.result.PayStyleResult;

import java.util.List;

/**
 * 选择银行卡对话框
 */

public class BankSelectDialog extends Dialog {

    private WindowManager.LayoutParams layoutParams;
    private Display display;
    private Window window;
    private boolean dismissOnTouchOutside = false;
    private RecyclerView recyclerView;
    /**
     * Built when the dialog is constructed, not in onCreate, so data and a listener passed in
     * before the dialog is first shown are kept and appear once the RecyclerView is bound.
     */
    private BankStyleAdapter adapter = new BankStyleAdapter();

    /**
     * Uses the ActionSheetDialogStyle theme by default.
     */
    public BankSelectDialog(@NonNull Context context) {
        this(context, R.style.ActionSheetDialogStyle);
    }

    /**
     * Replaces the whole list rather than appending to it; the selected index is not reset, so
     * pass a matching index through setSelectedIndex when the rows change.
     */
    public void setPayStyles(List<PayStyleResult.PayStyle> payStyles) {
        adapter.setNewData(payStyles);
        adapter.notifyDataChanged();
    }

    /**
     * Window setup runs after setContentView. Width -1 is MATCH_PARENT, so the sheet spans the
     * screen. Height is 40% of the display height truncated to int, so 1920 px gives 768 px.
     * Gravity BOTTOM pins the sheet to the lower edge.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置要显示的界面
        setContentView(R.layout.dialog_select_bank);
        //获取对话框的窗体
        window = getWindow();
        //获得窗口管理器
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        //得到默认显示器对象
        display = wm.getDefaultDisplay();
        //获取当前窗体界面参数
        layoutParams = window.getAttributes();
        //设置窗体宽度为手机屏幕宽度
        layoutParams.width = -1;
        //设置窗体高度为手机屏幕高度的0.4
        layoutParams.height = (int) ((double) display.getHeight() * 0.4D);
        //将设置好的属性set回去
        window.setAttributes(layoutParams);
        //窗体显示在底部
        window.setGravity(Gravity.BOTTOM);
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    public BankSelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Bank rows show ivSelectState only where helper.getLayoutPosition() equals this index. The index
     * starts at -1.
     */
    public void setSelectedIndex(int index) {
        adapter.setSelectedPosition(index);
        adapter.notifyDataChanged();
    }

    public void setOnItemClickListener(@Nullable BaseQuickAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    /**
     * Binds each PayStyle to one row. selectedPosition is compared with the holder's layout
     * position on every bind, so moving the check mark needs the whole list to be rebound.
     */
    private class BankStyleAdapter extends BaseQuickAdapter<PayStyleResult.PayStyle, BaseViewHolder> {

        private int defaultPosition = -1;

        private int placeholderPosition = -2;

        public BankStyleAdapter() {
            super(R.layout.item_select_bank);

        }

        /**
         * -1 matches no layout position, so no card row shows the check mark until an index is
         * set.
         */
        private int selectedPosition = -1;

        private void setSelectedPosition(int position) {
            this.selectedPosition = position;
        }

        @Override
        protected void convert(BaseViewHolder helper, PayStyleResult.PayStyle item) {
            ImageView ivSelectState = (ImageView) helper.getView(R.id.ivSelectState);
            TextView tvBankName = (TextView) helper.getView(R.id.tvBankName);
            ImageView ivBankIcon = (ImageView) helper.getView(R.id.ivBankIcon);
            String cardType = item.getBankCardType();
            // The add-card row only swaps in the arrow image and never changes ivSelectState's
            // visibility.
            if ("AddBank".equals(cardType)) {
                ivBankIcon.setImageResource(R.mipmap.home_icon_bankcard);
                tvBankName.setText("添加银行卡");
                ivSelectState.setImageResource(R.mipmap.list_into);
            } else {
                // The icon is looked up by picCode; when BankType finds no match, the ImageView
                // keeps whatever image it already had.
                BankType bankType = BankType.getBankGo(item.getPicCode());
                if (bankType != null) {
                    ivBankIcon.setImageResource(bankType.getIconResource());
                }
                tvBankName.setText(item.getPaymentName());
                ivSelectState.setImageResource(R.mipmap.icon_choice);
                // With selectedPosition 2, only the row bound at layout position 2 shows
                // icon_choice. Every other card row hides it with GONE, which also removes the
                // space it takes.
                if (selectedPosition == helper.getLayoutPosition()) {
                    ivSelectState.setVisibility(View.VISIBLE);
                } else {
                    ivSelectState.setVisibility(View.GONE);
                }
            }
            // Text defaults to color_B4; card type "2" and the add-card row use color_B2 instead.
            int color = R.color.color_B4;
            if ("2".equals(cardType) || "AddBank".equals(cardType)) {
                color = R.color.color_B2;
            }
            tvBankName.setTextColor(BankSelectDialog.this.getContext().getResources().getColor(color));
        }

        @Override
        public void setOnItemClickListener(@Nullable BaseQuickAdapter.OnItemClickListener listener) {
            super.setOnItemClickListener(listener);
        }
    }
}
