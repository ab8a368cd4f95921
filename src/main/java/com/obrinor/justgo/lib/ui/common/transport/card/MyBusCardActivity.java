/*
 * Shows the user's transit cards in a refreshable, paged list run by a TrafficCardListView, and
 * opens a different screen depending on which kind of card is tapped. The list view supplies the
 * layouts and does the loading; its callback reports the loaded count or an error, and that
 * decides whether paging, refresh and the content or error view are shown. A header with an NFC
 * hint stays hidden until the NFC base class reports it is ready. Tag intents that arrive while
 * the screen is open are passed on to the scan screen, and the list reloads on every resume.
 */
package com.obrinor.justgo.lib.ui.common.transport.card;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.base.NfcIntentActivity;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.result.CardResult;
import com.obrinor.justgo.lib.entity.result.CityBusinessResult;
import com.obrinor.justgo.lib.utils.CityBusinessManager;
import com.obrinor.justgo.lib.view.TrafficCardListView;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.justgo.nfc.service.NfcService;

import java.util.List;

public class MyBusCardActivity extends NfcIntentActivity {
    private TrafficCardListView cardListView;
    /**
     * Header strip holding the NFC hint; hidden when content is created and when NFC is cancelled,
     * shown from onNfcReady.
     */
    private View topView;
    private TextView titleInfo;
    private boolean nfcSupported;

    /**
     * Wires the toolbar add button, the list's load callback, the two item-tap kinds and the retry
     * click; it runs at the end of onContentCreated, after the list view has bound its views.
     */
    private void setupListeners() {
        setToolbarRightText("添加卡", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent busBingIntent = new Intent(getContext(), ActivityRouter.getInstance()
                        .getActivityClass(ActivityType.ACT_ADD_CARD_DETAILS));
                startActivity(busBingIntent);
            }
        });
        cardListView.setCallback(new TrafficCardListView.CardListCallback() {
            @Override
            public void onLoaded(int count) {
                // A page with fewer than 10 cards is treated as the last one: 7 cards turns
                // load-more off, while 10 or more leaves it on.
                if (count < 10) {
                    setLoadMoreEnabled(false);
                } else {
                    setLoadMoreEnabled(true);
                }
                onLoadFinished(true);
                setRefreshEnabled(true);
                showContentView();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Refresh stays disabled while the error view shows; the retry listener below is
                // what brings the content view back and reloads.
                onLoadFinished(false);
                setRefreshEnabled(false);
                showErrorView();
            }
        });
        cardListView.setOnItemClickListener(new TrafficCardListView.OnCardItemClickListener() {
            @Override
            public void onItemClick(int position, TsmCard tsmCard) {
                Intent intent = new Intent(getContext(), ActivityRouter.getInstance()
                        .getActivityClass(ActivityType.ACT_NFC_BUSCARD));
                // The tapped TsmCard itself is passed under the "tsm_card" key, so the target
                // screen must read that same key.
                intent.putExtra("tsm_card", tsmCard);
                startActivity(intent);
            }

            @Override
            public void onItemClick(int position, CardResult.CardBean cardBean) {
                // Only attributes "1" and "3" lead anywhere; any other value does nothing. Calling
                // equals on the literal keeps a null attribute from throwing.
                if ("1".equals(cardBean.getCardAttribute())) {
                    Intent busBingIntent = new Intent(MyBusCardActivity.this, ActivityRouter.getInstance()
                            .getActivityClass(ActivityType.ACT_LINGNAN_CARD));
                    busBingIntent.putExtra("cardBean", cardBean);
                    startActivity(busBingIntent);
                } else if ("3".equals(cardBean.getCardAttribute())) {
                    Intent busBingIntent = new Intent(MyBusCardActivity.this, ActivityRouter.getInstance()
                            .getActivityClass(ActivityType.ACT_BUS_CODE));
                    startActivity(busBingIntent);
                }
            }
        });
        cardListView.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The content view is shown again before refreshing, which replaces any error view
                // left by onError.
                showContentView();
                startRefresh();
            }
        });
    }

    @Override
    protected boolean isNfcRequired() {
        return false;
    }

    @Override
    protected void onNfcTagRead() {

    }

    @Override
    protected void onNfcCancel() {
        // onNfcReady shows this header again after the base class has done its own setup.
        topView.setVisibility(View.GONE);
    }

    @Override
    protected void onNfcReady() {
        super.onNfcReady();
        topView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getPresenter() {
        return cardListView.getLayoutRes();
    }

    @Override
    public void refreshData() {
        cardListView.refresh(true);
    }

    @Override
    public void loadMoreData() {
        cardListView.refresh(false);
    }

    @Override
    protected void initLayouts() {
        // cardListView is created before super.initLayouts runs, so it is already set whenever
        // getPresenter or initBackButton reads from it.
        cardListView = new TrafficCardListView(this);
        super.initLayouts();
    }

    @Override
    protected Integer initBackButton() {
        return cardListView.getEmptyLayoutRes();
    }

    @Override
    protected void onContentCreated(Bundle savedInstanceState, ViewGroup contentViewGroup, View contentView) {
        // 隐藏NFC提示
        addAppBarCustomLayout(R.layout.head_home_recharge);
        // The header view only exists after the custom app bar layout has been added.
        topView = findView(R.id.ll_top_view);
        topView.setVisibility(View.GONE);
        setExpandedTitleMarginBottom(12);
        setCollapsingToolbarHeight(92);
        cardListView.bindViews(contentViewGroup, contentView);
        setTitle("我的卡包");

        // The city business check runs once per content creation, while the card list itself
        // reloads in onResume.
        checkCityBusiness();
        titleInfo = (TextView) findView(R.id.tv_title_info);
        titleInfo.setText("本手机支持NFC功能,请直接贴卡充值");
        // 添加卡
        setupListeners();
    }

    @Override
    protected void onNfcError(String error) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Showing the content view first clears an earlier error view each time the screen comes
        // back to the foreground.
        showContentView();
        //刷新卡列表数据
        startRefresh();
    }

    private void checkCityBusiness() {
        // The business entry starts hidden and is only shown when the cached query returns at
        // least one entry under "001" or "003"; an error leaves it hidden and shows the message as
        // a toast.
        setCityBusinessVisible(false);

        CityBusinessManager.getInstance(this).queryCached(true, new CityBusinessManager.BusinessCallback() {
            @Override
            public void onSuccess(Object result) {
                CityBusinessResult businessResult = (CityBusinessResult) result;
                List<CityBusinessResult.BusinessCodeBean> issueBusiness = businessResult.getBusinessMap()
                        .get("001");
                List<CityBusinessResult.BusinessCodeBean> reissueBusiness = businessResult.getBusinessMap()
                        .get("003");
                if ((issueBusiness != null) && (!issueBusiness.isEmpty())) {
                    setCityBusinessVisible(true);
                } else if ((reissueBusiness != null) && (!reissueBusiness.isEmpty())) {
                    setCityBusinessVisible(true);
                } else {
                    setCityBusinessVisible(false);
                }
            }

            @Override
            public void onError(int code, String message) {
                showToast(message);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only intents that carry an NFC tag reach the base class and the handler; any other new
        // intent is dropped here.
        Tag tagFromIntent = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tagFromIntent != null) {
            super.onNewIntent(intent);
            handleNfcIntent(intent);
        }
    }

    private void handleNfcIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // For any of the three NFC discovery actions, the same intent, with its tag extras, is
        // redirected to the scan screen, and "key_not_to_main" is set to true for it.
        if (action.equals(NfcAdapter.ACTION_TECH_DISCOVERED) || action.equals(NfcAdapter.ACTION_NDEF_DISCOVERED)
                || action.equals(NfcAdapter.ACTION_TAG_DISCOVERED)) {
            // 启动NFC扫描
            intent.setClass(this, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_NFC_SCAN));
            intent.putExtra("key_not_to_main", true);
            startActivity(intent);
        }
    }

    @Override
    public NfcService getSecondaryService() {
        return null;
    }
}
