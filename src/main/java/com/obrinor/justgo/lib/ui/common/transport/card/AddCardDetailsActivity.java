/*
 * Lets the user choose a kind of transit card to add, from a list of physical cards and a list of
 * phone (NFC) cards. Loading starts in loadMoreData, which reloads city business data through
 * CityBusinessManager and, on success, caches it and runs two query chains: ADD_BUS_CARD codes
 * fill the physical card list, and OPEN_CARD plus OPEN_CARD_MOT codes, merged, feed the phone card
 * list. Before the phone list is shown, checkPhoneCardSupport reads the cards already on the phone
 * through TsmCardLoader and flags the matching operations as opened. Each adapter holds the same
 * list object that the activity later clears and refills in place, so every update must mutate
 * that list and then notify the adapter. A tap on a physical card opens ACT_ADD_CARD with an
 * addCardType extra, and a tap on a phone card either opens the user's bus cards or starts opening
 * a new card.
 */
package com.obrinor.justgo.lib.ui.common.transport.card;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.adapter.EntityCardAdapter;
import com.obrinor.justgo.lib.adapter.PhoneCardAdapter;
import com.obrinor.justgo.lib.base.BaseRefreshLayoutActivity;
import com.obrinor.justgo.lib.citycard.BusinessCode;
import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.result.CityBusinessResult;
import com.obrinor.justgo.lib.ui.common.opencard.OpenCardLauncher;
import com.obrinor.justgo.lib.utils.AppConstants;
import com.obrinor.justgo.lib.utils.CityBusinessManager;
import com.obrinor.justgo.lib.utils.TsmCardLoader;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.justgo.lib.widget.NoInternetLayout;
import com.obrinor.justgo.nfc.entity.TsmCard;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 添加卡 - 卡类型选择。
 * </p>
 *
 */
public class AddCardDetailsActivity extends BaseRefreshLayoutActivity {
    
    /***交通联合卡**/
    private RecyclerView entityCardList;
    /**
     * Filled by loadBusinessCodes; EntityCardAdapter reads this same list object, so it is never
     * reassigned.
     */
    private List<CityBusinessResult.BusinessCodeBean> entityCards;
    private EntityCardAdapter entityCardAdapter;

    private RecyclerView phoneCardList;
    private PhoneCardAdapter phoneCardAdapter;
    /**
     * Shared with PhoneCardAdapter; it is replaced in updatePhoneCardList and emptied when reading
     * the phone's cards fails.
     */
    private List<CityBusinessResult.BusinessCodeBean> phoneCards;
    /**
     * Container of the phone card section; it is hidden when there are no operations or when the
     * phone's cards cannot be read.
     */
    private LinearLayout phoneCardLayout;
    private CommonDialog tipDialog;
    private NoInternetLayout noInternetLayout;

    /**
     * Both lists are created here, before onContentCreated builds the adapters around them, so the
     * later clear/addAll calls reach the adapters.
     */
    public AddCardDetailsActivity() {
        entityCards = new ArrayList<>();
        phoneCards = new ArrayList<>();
    }

    @Override
    protected Integer initBackButton() {
        return R.layout.layout_exception;
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_add_card_details;
    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected void loadMoreData() {
        // loadMoreData is the shown entry point to loading; refreshData does nothing.
        loadCityBusinessData();
    }

    /**
     * 此处切记：适配器有可能先于城市互联业务数据返回前初始化完有数据，因此初始化时传入的是引用，而不能直接 addAll()
     */
    @Override
    protected void onContentCreated(Bundle savedInstanceState, ViewGroup root, View contentView) {
        setTitle("添加交通卡");
        phoneCardLayout = (LinearLayout) findViewById(R.id.ll_phone_card);
        noInternetLayout = (NoInternetLayout) contentView.findViewById(R.id.layout_order_no_internet);
        entityCardList = (RecyclerView) findViewById(R.id.rvEntityCard);
        entityCardList.setLayoutManager(new LinearLayoutManager(getActivity()));
        entityCardAdapter = new EntityCardAdapter(entityCards);
        entityCardList.setAdapter(entityCardAdapter);
        phoneCardList = (RecyclerView) findViewById(R.id.rv_add_phone_card);
        phoneCardList.setLayoutManager(new LinearLayoutManager(getActivity()));
        phoneCardAdapter = new PhoneCardAdapter(phoneCards);
        phoneCardList.setAdapter(phoneCardAdapter);

        // 禁用加载更多
        setLoadMoreEnabled(false);
        // 加载内容
        startRefresh();
    }

    /**
     * 加载数据。
     */
    private void loadCityBusinessData() {
        // Both callbacks call onLoadFinished(true) so the load ends either way; on error nothing
        // is queried and the lists keep their previous content.
        CityBusinessManager.getInstance(this).reload(new CityBusinessManager.BusinessCallback<CityBusinessResult>() {
            @Override
            public void onSuccess(CityBusinessResult data) {
                onLoadFinished(true);
                CityBusinessManager.getInstance(AddCardDetailsActivity.this).cacheResult(data);
                loadBusinessCodes();
                loadOpenCardOptions();
            }

            @Override
            public void onError(int code, String message) {
                onLoadFinished(true);
            }
        });
    }


    /**
     * 加载城市互联业务编码 - 交通卡类型。
     */
    private void loadBusinessCodes() {
        // 获取城市互联业务编码 - 交通卡类型
        CityBusinessManager.getInstance(this).queryBusinessCodes(BusinessCode.ADD_BUS_CARD,
                new CityBusinessManager.BusinessCallback<List<CityBusinessResult.BusinessCodeBean>>() {
            @Override
            public void onSuccess(List<CityBusinessResult.BusinessCodeBean> data) {
                // Clearing before addAll makes a reload replace the entries instead of appending
                // duplicates, while keeping the list object the adapter holds.
                if (entityCards.size() > 0) {
                    entityCards.clear();
                }
                entityCards.addAll(data);
                entityCardAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {

            }
        });

        // The listener is set again on every load, replacing the previous one; Guangdong codes map
        // to "addLnt", Nanjing, JS_YANCHENG and JS_CHANZHOU map to "addNjk", and any other city
        // code is ignored.
        entityCardAdapter.setOnCardClickListener(new EntityCardAdapter.OnCardClickListener() {
            @Override
            public void onCardClick(String cityCode) {
                if (CityConfig.isGuangdongCode(cityCode)) {
                    Intent intent = new Intent(getActivity(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_ADD_CARD));
                    intent.putExtra("addCardType", "addLnt");
                    startActivity(intent);
                } else if (CityConfig.isNanjingCode(cityCode)) {
                    Intent intent = new Intent(getActivity(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_ADD_CARD));
                    intent.putExtra("addCardType", "addNjk");
                    startActivity(intent);
                } else if(CityConfig.findCityByCodeOrDefault(cityCode).equals(CityConfig.City.JS_YANCHENG)){
                    Intent intent = new Intent(getActivity(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_ADD_CARD));
                    intent.putExtra("addCardType", "addNjk");
                    startActivity(intent);
                }else if (CityConfig.findCityByCodeOrDefault(cityCode).equals(CityConfig.City.JS_CHANZHOU)){
                    Intent intent = new Intent(getActivity(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_ADD_CARD));
                    intent.putExtra("addCardType", "addNjk");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 开通Nfc手机支持的交通卡类型。
     */
    private void loadOpenCardOptions() {
        // 获取城市互联业务编码 - 功能 - 开通卡类型
        CityBusinessManager.getInstance(this).queryBusinessCodes(BusinessCode.OPEN_CARD,
                new CityBusinessManager.BusinessCallback<List<CityBusinessResult.BusinessCodeBean>>() {
                    @Override
                    public void onSuccess(final List<CityBusinessResult.BusinessCodeBean> result) {
                        // The OPEN_CARD_MOT query is nested so both results are available
                        // together; for example, 2 OPEN_CARD entries plus 1 OPEN_CARD_MOT entry
                        // give 3 operations, and a null or empty first result means only the
                        // second list is used.
                        CityBusinessManager.getInstance(AddCardDetailsActivity.this).queryBusinessCodes(BusinessCode.OPEN_CARD_MOT, new CityBusinessManager.BusinessCallback<List<CityBusinessResult.BusinessCodeBean>>() {
                            @Override
                            public void onSuccess(List<CityBusinessResult.BusinessCodeBean> bean) {
                                if (result == null || result.isEmpty()) {
                                    checkPhoneCardSupport(bean);
                                } else {
                                    // This appends into the list object returned by the first
                                    // query rather than into a copy.
                                    result.addAll(bean);
                                    checkPhoneCardSupport(result);
                                }
                            }

                            @Override
                            public void onError(int code, String msg) {
                                // An error in either query only shows a toast, and the phone card
                                // list is left as it was.
                                showToast(msg);
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String msg) {
                        showToast(msg);
                    }

                });
        // isOpen comes from the flag set in checkPhoneCardSupport: true goes to the user's bus
        // cards, and false saves the card's city as preferred before launching the open-card flow
        // with the operation.
        phoneCardAdapter.setOnPhoneCardClickListener(new PhoneCardAdapter.OnPhoneCardClickListener() {
            @Override
            public void onPhoneCardClick(boolean isOpen, String cityCode, String operation) {
                if (isOpen) {
                    goToMyBusCard();
                } else {
                    CityConfig.savePreferredCity(CityConfig.findCityByCodeOrDefault(cityCode), getActivity());
                    OpenCardLauncher.openCard(AddCardDetailsActivity.this, operation);
                }
            }
        });
    }

    public void goToMyBusCard() {
        startActivitySafely(new Intent(this, ActivityRouter.getInstance().getActivityClass(ActivityType
                .ACT_MY_BUS_CARD)));
    }

    /**
     * Every card on the phone is checked against every operation, and a match only ever sets the
     * flag to true. For example, one card with issuer "t_yt_js_nj" and operations for a Nanjing
     * code and a Guangdong code flags only the Nanjing operation. The list, flagged or not, then
     * goes to updatePhoneCardList.
     */
    public void checkPhoneCardSupport(final List<CityBusinessResult.BusinessCodeBean> operations) {
        delegate.showLoading("正在加载...");
        TsmCardLoader.create().loadCards(new TsmCardLoader.ResultCallbackAdapter<List<TsmCard>>() {
            @Override
            public void onSuccess(List<TsmCard> data) {
                delegate.dismissLoading();
                List<TsmCard> cardsOnPhone = data;
                if (cardsOnPhone != null && !cardsOnPhone.isEmpty()) {
                    for (TsmCard card : cardsOnPhone) {
                        for (CityBusinessResult.BusinessCodeBean operation : operations) {
                            String bussinessCityCode = operation.getBussinessCityCode(operation);
                            // The first Guangdong branch needs the issuer ID to equal
                            // AppConstants.DEFAULT_SECRET_KEY and the operation's supported biz
                            // codes to contain the OPEN_CARD code.
                            if (card.getIssuerID().equals(AppConstants.DEFAULT_SECRET_KEY)
                                    && CityConfig.isGuangdongCode(bussinessCityCode)
                                    && operation.getAppSupportBizCode().contains(BusinessCode.OPEN_CARD
                                    .getBusinessCode())) {
                                operation.setOpenPhoneCard(true);

                            } else if (card.getIssuerID().equals("t_yt_lnt_mot")
                                    && CityConfig.isGuangdongCode(bussinessCityCode)
                                    && operation.getAppSupportBizCode().contains(BusinessCode.OPEN_CARD_MOT
                                    .getBusinessCode())) {
                                // The "t_yt_lnt_mot" issuer matches a Guangdong operation only if
                                // that operation supports the OPEN_CARD_MOT code.
                                operation.setOpenPhoneCard(true);

                            } else if (card.getIssuerID().equals("t_yt_js_nj")
                                    && CityConfig.isNanjingCode(bussinessCityCode)) {
                                // The Nanjing branch, and the Henan branch below it, check only
                                // the issuer and the city code, not the supported biz codes.
                                operation.setOpenPhoneCard(true);

                            }
                            else if (card.getIssuerID().equals("t_yt_zhengzhou")
                                    && CityConfig.isHenanCode(bussinessCityCode)) {
                                operation.setOpenPhoneCard(true);

                            }
                        }
                    }

                }
                // This runs even when the phone holds no cards, so every operation is then shown
                // as not opened.
                updatePhoneCardList(operations);
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                // On failure the whole phone card section is hidden and its list emptied, rather
                // than showing unflagged entries.
                super.onFailure(errCode, errMsg);
                delegate.dismissLoading();
                phoneCardLayout.setVisibility(View.GONE);
                phoneCards.clear();
                phoneCardAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 刷新Sim卡连接之后的卡分类信息。
     *
     * @param operations 初始化时拿到的卡分类信息
     */
    private void updatePhoneCardList(List<CityBusinessResult.BusinessCodeBean> operations) {
        // The section is visible only when at least one operation exists; with zero it is hidden.
        if (operations.size() > 0) {
            phoneCardLayout.setVisibility(View.VISIBLE);
        } else {
            phoneCardLayout.setVisibility(View.GONE);
        }

        if (phoneCards.size() > 0) {
            phoneCards.clear();
        }
        // The adapter's list is refilled in place, so the flags set in checkPhoneCardSupport reach
        // the rows after the notify below.
        phoneCards.addAll(operations);

        phoneCardAdapter.notifyDataSetChanged();
    }

    /**
     * The dialog is kept in a field so that the confirm listener can dismiss the same instance.
     */
    private void showOnlyOneCardTip() {
        tipDialog = CommonDialog.create(this)
                .withConfirm(true, "我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tipDialog.dismiss();
                    }
                })
                .withMessage("只支持添加一张交通联合卡");
        tipDialog.show();
    }
}
