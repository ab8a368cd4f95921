/*
 * Binds a list of card entries into home-screen card rows in a RecyclerView. CardViewHolder looks
 * up each row's views once, and onBindViewHolder restyles them per card, with one path for issued
 * cards and one for the rest, then wires the recharge button. A recharge tap on a card whose
 * attribute is "1" saves a preferred city based on the card type. It then opens the activity that
 * ActivityRouter maps to ACT_NFC_RECHARGE, passing the card wrapped in MyCard under "tsm_card".
 */
package com.obrinor.justgo.lib.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.MyCard;
import com.obrinor.justgo.lib.entity.result.CardResult;
import com.obrinor.justgo.lib.utils.AppConstants;
import com.obrinor.justgo.lib.utils.DisplayUtils;

import java.util.List;

/**
 * 卡片适配器
 *
 */
public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied, so changes to the caller's list show up in getItemCount and
     * binding once the adapter is notified.
     */
    private List<CardResult.CardBean> cards;

    public CardAdapter(Context context, List<CardResult.CardBean> cards) {
        this.context = context;
        this.cards = cards;
    }

    /**
     * Sets 14sp on the first character and on the last three characters, leaving the middle at the
     * TextView's own size. For "￥12.50" that is "￥" and ".50", with "12" unchanged. The string
     * needs at least three characters, or the second span gets a negative start and setSpan
     * throws.
     */
    public SpannableString buildBalanceText(String s) {
        SpannableString spannableString = new SpannableString(s);
        AbsoluteSizeSpan sizeSpan3 = new AbsoluteSizeSpan(14, true);//设置字体大小 true表示单位是sp
        spannableString.setSpan(sizeSpan3, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(14, true);//设置字体大小 true表示单位是sp
        spannableString.setSpan(sizeSpan1, s.length() - 3, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_buscard, parent, false);
        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        final CardResult.CardBean card = cards.get(position);
        // Issued cards show the card number and the issuer-side balance; the non-real-time label
        // is INVISIBLE rather than GONE, so it still takes up its space in the layout.
        if (card.isIssue()) {
            holder.cardIdText.setText("卡号:" + card.getCardNo());
            holder.nonRealTimeText.setVisibility(View.INVISIBLE);
            holder.balanceLayout.setVisibility(View.VISIBLE);
            //发行卡背景
            holder.messageParent.setBackgroundResource(R.mipmap.home_bg_lift);
            holder.balanceText.setText(buildBalanceText("￥" + card.getIssuerCardBalance()));
            holder.balanceText.setMovementMethod(LinkMovementMethod.getInstance());
            // The left image is chosen by exact match on the issuer ID, which must not be null
            // here. When no branch matches, no image is set and the view keeps whatever it showed
            // before.
            if (card.getIssuerID().equals(AppConstants.DEFAULT_SECRET_KEY)) {
                holder.cardLeftBg.setImageResource(R.mipmap.home_bg_lnt_shouji);
            } else if (card.getIssuerID().equals("t_yt_js_nj")) {
                holder.cardLeftBg.setImageResource(R.mipmap.home_bg_jlt_shouji);
            } else if (card.getIssuerID().equals("t_yt_zhengzhou")) {
                holder.cardLeftBg.setImageResource(R.mipmap.home_bg_lct_shouji);
            } else if (card.getIssuerID().equals("t_yt_chzh_un")) {
                holder.cardLeftBg.setImageResource(R.mipmap.home_bg_czt_shouji);
            } else if (card.getIssuerID().equals("t_yt_yach_un")) {
                holder.cardLeftBg.setImageResource(R.mipmap.home_bg_hht_shouji);
            }
        } else {
            // 实体卡
            holder.cardIdText.setText("");
            holder.nonRealTimeText.setVisibility(View.GONE);
            holder.balanceLayout.setVisibility(View.GONE);
            holder.messageParent.setBackgroundResource(R.mipmap.home_bg_liftjs);
            holder.balanceText.setText("");
            // Only attribute "1" can show a balance and card number. With an empty balance the row
            // keeps the reset look; otherwise the amount goes through DisplayUtils.formatAmount
            // into the styled balance text.
            if ("1".equals(card.getCardAttribute())) {
                if (TextUtils.isEmpty(card.getCardBalance())) {
                    holder.nonRealTimeText.setVisibility(View.GONE);
                    holder.balanceLayout.setVisibility(View.GONE);
                    holder.messageParent.setBackgroundResource(R.mipmap.home_bg_liftjs);
                } else {
                    holder.nonRealTimeText.setVisibility(View.VISIBLE);
                    holder.balanceLayout.setVisibility(View.VISIBLE);
                    holder.messageParent.setBackgroundResource(R.mipmap.home_bg_lift);
                    holder.balanceText.setText(buildBalanceText("￥" + DisplayUtils.formatAmount(card.getCardBalance())));
                }
                holder.cardIdText.setText("卡号:" + card.getCardNo());
            } else if ("3".equals(card.getCardAttribute())) {
            }
            // Every non-issued card uses this same left image, whatever its attribute.
            holder.cardLeftBg.setImageResource(R.mipmap.home_bg_njka_shiti);
        }
        // 充值
        holder.rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only attribute "1" leads anywhere. The preferred city is saved by card type
                // before the recharge screen opens, and any other card type leaves the saved city
                // as it is.
                if ("1".equals(card.getCardAttribute())) {
                    if (CardResult.CardBean.LNT.equals(card.getCardType())) {
                        CityConfig
                                .savePreferredCity(CityConfig.City.GD_GUANGZHOU, CardAdapter.this.context);
                    } else if (CardResult.CardBean.JST.equals(card.getCardType())) {
                        CityConfig
                                .savePreferredCity(CityConfig.City.JS_NANJING, CardAdapter.this.context);
                    }
                    Intent intent = new Intent(CardAdapter.this.context, ActivityRouter
                            .getInstance().getActivityClass(ActivityType.ACT_NFC_RECHARGE));
                    intent.putExtra("tsm_card", new MyCard(card));
                    context.startActivity(intent);
                } else if ("2".equals(card.getCardAttribute())) {
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }


    public class CardViewHolder extends RecyclerView.ViewHolder {
        private ImageView cardLeftBg;
        private LinearLayout messageParent;
        private LinearLayout balanceLayout;
        private TextView balanceText;
        private TextView nonRealTimeText;
        private Button rechargeButton;
        private TextView cardIdText;

        public CardViewHolder(View itemView) {
            super(itemView);
            cardLeftBg = (ImageView) itemView.findViewById(R.id.card_left_bg);
            messageParent = (LinearLayout) itemView.findViewById(R.id.ll_card_message_parent);
            balanceLayout = (LinearLayout) itemView.findViewById(R.id.ll_balance);
            balanceText = (TextView) itemView.findViewById(R.id.balance);
            nonRealTimeText = (TextView) itemView.findViewById(R.id.non_real_time);
            rechargeButton = (Button) itemView.findViewById(R.id.recharge);
            cardIdText = (TextView) itemView.findViewById(R.id.card_id);
        }
    }

}
