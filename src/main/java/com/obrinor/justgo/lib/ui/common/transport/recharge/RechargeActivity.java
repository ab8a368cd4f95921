/*
 * Shows the user's transit cards as a list with pull-to-refresh and load-more, plus a header
 * offering NFC recharge that is visible only while NFC is ready. A TrafficCardListPresenter
 * created in registerPresenter drives the list. onCreateContent binds the presenter to the refresh
 * layout and footer, then wires its load, item-click and retry listeners. Tapping a card opens the
 * NFC recharge screen with the card wrapped in MyCard. NFC discovery intents delivered to this
 * activity are forwarded, with their contents intact, to the NFC scan screen.
 */
package com.obrinor.justgo.lib.ui.common.transport.recharge;

import android.content.Intent;
import android.graphics.Typeface;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.base.NfcBaseActivity;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.MyCard;
import com.obrinor.justgo.lib.entity.result.CardResult;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.view.TrafficCardListPresenter;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.justgo.nfc.service.NfcService;

import cwh.slide.SlideRefreshLayout;

public class RechargeActivity extends NfcBaseActivity {
    /**
     * Header holding the NFC recharge hint; it starts hidden in onCreateContent and is toggled by
     * onNfcReady and onNfcCancel.
     */
    private View headView;
    /**
     * Assigned in registerPresenter; onCreateContent, onLoadMore, onRefresh and the listeners
     * registered in showNfcDisabledDialog all dereference it.
     */
    private TrafficCardListPresenter refreshHelper;

    private TextView titleInfoView;

    @Override
    protected void onNfcReady() {
        super.onNfcReady();
        // The header is shown only after NFC reports ready; onNfcCancel hides it again.
        headView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onNfcTagRead() {

    }

    @Override
    protected void onNfcError(String errorMsg) {

    }

    @Override
    protected void onNfcCancel() {
        headView.setVisibility(View.GONE);
    }

    @Override
    protected boolean isNfcRequired() {
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onNewIntent receives intents delivered to the running activity, so NFC discoveries are
        // routed through handleNfcIntent instead of being handled here.
        handleNfcIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onLoadFailed shows the loading view, so clearing it on every resume keeps a failed load
        // from leaving it up when the user returns.
        hideLoadingView();
        getPresenter();
    }

    @Override
    protected Integer registerPresenter() {
        refreshHelper = new TrafficCardListPresenter(this);
        // The base class receives the presenter's empty-state layout id, while unregisterPresenter
        // hands back the presenter's normal layout id.
        return refreshHelper.getEmptyLayoutId();
    }

    @Override
    protected Integer unregisterPresenter() {
        return refreshHelper.getLayoutId();
    }

    /**
     * 处理刷卡
     */
    private void handleNfcIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            // Only the three NFC discovery actions are forwarded; a null intent, an empty action
            // or any other action is ignored.
            if (!TextUtils.isEmpty(action) && (action.equals(
                    NfcAdapter.ACTION_TECH_DISCOVERED) || action.equals(
                    NfcAdapter.ACTION_NDEF_DISCOVERED) || action.equals(
                    NfcAdapter.ACTION_TAG_DISCOVERED))) {
                // The received intent is reused and only its target class changes, so the tag and
                // its extras reach the scan screen.
                intent.setClass(this, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_NFC_SCAN));
                startActivity(intent);
            }
        }
    }

    @Override
    public NfcService getSecondaryService() {
        return null;
    }

    @Override
    public void onLoadMore() {
        // Passes true for load-more, while onRefresh passes false, so the presenter can tell the
        // two gestures apart.
        refreshHelper.refresh(true);
    }

    @Override
    public void onRefresh() {
        refreshHelper.refresh(false);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState, ViewGroup viewContainer, SlideRefreshLayout mRefreshLayout,
                                   View footLayout) {
        super.onCreateContent(savedInstanceState, viewContainer, mRefreshLayout, footLayout);
        // Binds the presenter to the refresh layout and footer that the base class supplied.
        refreshHelper.bindViews(mRefreshLayout, footLayout);
        toolbar.setTitleText("");
        toolbar.setRightImageResource(R.mipmap.topbar_icon_add);
        headView = getTopView(R.layout.head_home_recharge);
        headView.setVisibility(View.GONE);
        titleInfoView = (TextView) headView.findViewById(R.id.tv_title_info);
        final String msg = "本手机支持NFC功能，请直接贴卡充值。查看帮助";
        SpannableString spText = new SpannableString(msg);
        // The whole 23-character message is sized at 14dp, because the second argument true makes
        // the size density-independent.
        spText.setSpan(new AbsoluteSizeSpan(14, true), 0, msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // “查看帮助”加粗并可点击
        spText.setSpan(new StyleSpan(Typeface.BOLD), 19, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Indexes 19 to 23 (0-based, end exclusive) cover the last four characters 查看帮助, so
        // rewording the message means updating both spans.
        spText.setSpan(new ClickListenerSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DisplayUtils.openWebPage(RechargeActivity.this,
                               "", "/guide/guideNFCRecharge.html");

            }
        }), 19, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        titleInfoView.setText(spText);
        // Without LinkMovementMethod the TextView never routes touches to the ClickableSpan, and
        // the help link would not respond.
        titleInfoView.setMovementMethod(LinkMovementMethod.getInstance());
        showNfcDisabledDialog();
    }

    /**
     * Clickable span that forwards its click to a plain OnClickListener and draws its text in
     * color_C1.
     */
    public class ClickListenerSpan extends ClickableSpan {

        private final View.OnClickListener clickListener;

        public ClickListenerSpan(View.OnClickListener listener) {

            clickListener = listener;

        }

        @Override
        public void onClick(View widget) {

            clickListener.onClick(widget);

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super is not called, so the span gets no underline and uses color_C1 in place of the
            // default link color.
            ds.setColor(getResources().getColor(R.color.color_C1));
        }
    }
    /**
     * Registers the presenter callbacks and the toolbar action. A successful load enables refresh
     * and pull and clears loading, and a failed load disables both and shows loading.
     */
    private void showNfcDisabledDialog() {
        refreshHelper.setLoadListener(new TrafficCardListPresenter.CardLoadListener() {
            @Override
            public void onDataChanged(int count) {
                setRefreshEnabled(true);
                setPullEnabled(true);
                hideLoadingView();
            }

            @Override
            public void onLoadFailed(int statusCode, String msg) {
                setRefreshEnabled(false);
                setPullEnabled(false);
                showLoading();
            }
        });
        refreshHelper.setItemClickListener(new TrafficCardListPresenter.CardItemClickListener() {
            @Override
            public void onNormalCardClick(int position, CardResult.CardBean cardBean) {
                // Only LNT cards open the NFC recharge screen; JST cards show an error, and any
                // other card type does nothing.
                if (CardResult.CardBean.LNT.equals(cardBean.getCardType())) {
                    Intent intent = new Intent(RechargeActivity.this,
                            ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_NFC_RECHARGE));
                    intent.putExtra("tsm_card", new MyCard(cardBean));
                    startActivity(intent);

                } else if (CardResult.CardBean.JST.equals(cardBean.getCardType())) {

                    showError("");
                }
            }

            @Override
            public void onIssuedCardClick(int position, TsmCard tsmCard) {
                // Already-issued cards open the same recharge screen with issue_status set to true
                // and are launched through startActivitySafely.
                Intent intent = new Intent(getActivity(),
                        ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_NFC_RECHARGE));
                intent.putExtra("issue_status", true);
                intent.putExtra("tsm_card", new MyCard(tsmCard));
                startActivitySafely(intent);
            }
        });
        refreshHelper.setRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats what onResume does: it clears the loading view, then calls
                // getPresenter.
                hideLoadingView();
                getPresenter();
            }
        });
        // The right toolbar icon, set to topbar_icon_add in onCreateContent, opens the add-card
        // screen.
        toolbar.setRightRvOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(getActivity(),
                        ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_ADD_CARD_DETAILS));
                startActivity(intent);
            }
        });
    }
}
