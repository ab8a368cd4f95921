/*
 * Lists payment methods for the user to pick one. Each row shows a bank icon and name, an activity
 * note as an image or as text, and for the account method a balance with a recharge link.
 * BankType.getBankGo on the row's pic code decides both whether the row counts as the account
 * method and which icon it shows. The checked row is the one whose position equals selectedIndex,
 * which the host sets through setSelectedIndex.
 */
package com.obrinor.justgo.lib.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.result.BankType;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.result.PayStyleResult;
import com.obrinor.justgo.lib.utils.AdImageLoader;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.weconexbaselibrary.adapter.BaseListAdapter;
import com.obrinor.weconexbaselibrary.input.ViewFinder;
import app.ui.base.ActivityDelegate;

public class PayStyleAdapter extends BaseListAdapter<PayStyleResult.PayStyle> {

    /**
     * Starts at 0, so the first row is checked by default. A value with no matching position
     * checks none.
     */
    private int selectedIndex = 0;

    public PayStyleAdapter(ActivityDelegate contextProvider) {
        super(contextProvider);
    }

    private void showRealNameDialog() {
        final CommonDialog dialog = CommonDialog.create(contextProvider.getActivity());
        dialog.withMessage("您尚未实名?");
        dialog.withCancel(true, "取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.withConfirm(true, "去实名", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(contextProvider.getActivity(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_REAL_NAME_STYLE));
                contextProvider.getActivity().startActivity(intent);
            }
        });
        dialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_pay_style;
    }

    /**
     * Only stores the index; the check images change after the host refreshes the list.
     */
    public void setSelectedIndex(int selectedPosition) {
        this.selectedIndex = selectedPosition;
    }

    @Override
    protected void bindView(PayStyleResult.PayStyle item, int position, View convertView, ViewGroup parent) {
        ImageView iv_bank_icon = ViewFinder.findView(convertView,R.id.iv_bank_icon);
        ImageView iv_check = ViewFinder.findView(convertView,R.id.iv_check);
        TextView tv_bank_name = ViewFinder.findView(convertView,R.id.tv_bank_name);
        TextView tv_recharge = ViewFinder.findView(convertView,R.id.tv_recharge);
        TextView tv_bank_balance = ViewFinder.findView(convertView,R.id.tv_bank_balance);
        TextView tv_activity_desc = ViewFinder.findView(convertView,R.id.tv_activity_desc);
        ImageView iv_activity_desc= ViewFinder.findView(convertView,R.id.iv_activity_desc);
        LinearLayout ll_balance= ViewFinder.findView(convertView,R.id.ll_balance);
        // The params object is edited in place and set back on the icon so the size change takes
        // effect.
        LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) iv_bank_icon.getLayoutParams();
        // The wing_pay method blanks the name text and lets the icon size to its content. Every
        // other method uses a 28dp square icon and shows either the account name or the payment
        // name.
        if (BankType.wing_pay.getBankName().equals(item.getPaymentName())) {
            tv_bank_name.setText("");
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        } else {
            if (BankType.ACCOUNT.equals(BankType.getBankGo(item.getPicCode()))) {
                tv_bank_name.setText(BankType.ACCOUNT.getBankName());
            } else {
                tv_bank_name.setText(item.getPaymentName());
            }
            // dip2px converts 28dp to pixels for the current screen density.
            params.height = DisplayUtils.dip2px(contextProvider.getActivity(), 28);
            params.width = DisplayUtils.dip2px(contextProvider.getActivity(), 28);
        }
        iv_bank_icon.setLayoutParams(params);


        // A non-empty image address shows the image and clears the text; otherwise the image is
        // hidden and the description text is shown. Both views are set on every bind, which resets
        // recycled rows.
        if (!TextUtils.isEmpty(item.getPaymentImg())){
            iv_activity_desc.setVisibility(View.VISIBLE);
            AdImageLoader.loadAdImage(contextProvider,iv_activity_desc,item.getPaymentImg());
            tv_activity_desc.setText("");
        }else {
            iv_activity_desc.setVisibility(View.GONE);
            tv_activity_desc.setText(item.getActivityDesc());
        }


        // Account rows show the recharge link and the formatted balance; other rows hide them and
        // clear the balance text.
        if (BankType.ACCOUNT.equals(BankType.getBankGo(item.getPicCode()))) {//账户支付的相关
            tv_recharge.setVisibility(View.VISIBLE);
            ll_balance.setVisibility(View.VISIBLE);
            tv_bank_balance.setText("余额￥" + DisplayUtils.formatAmount(item.getBalance()));
        } else {
            tv_recharge.setVisibility(View.GONE);
            ll_balance.setVisibility(View.GONE);
            tv_bank_balance.setText("");
        }
        // A pic code with no matching BankType falls back to the default bank logo.
        BankType bankType = BankType.getBankGo(item.getPicCode());
        if (bankType != null) {
            iv_bank_icon.setImageResource(bankType.getIconResource());
        } else {
            iv_bank_icon.setImageResource(R.mipmap.banklogo_default);
        }
        if (selectedIndex == position) {
            iv_check.setImageResource(R.mipmap.all_icon_choice_selected);
        } else {
            iv_check.setImageResource(R.mipmap.all_icon_choice_default);
        }
        // The listener is attached on every row, but the link is visible only on account rows. It
        // opens the wallet activity with the extra "from" set to "order".
        tv_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(contextProvider.getActivity(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_WALLET));
                intent.putExtra("from", "order");
                contextProvider.getActivity().startActivity(intent);
            }
        });
    }
}
