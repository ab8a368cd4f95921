/*
 * Lists the user's bound bank cards and lets them add a card, open the supported-bank list, or
 * start unbinding a card. Each resume calls loadMoreData, which calls checkAccountOpen. If the
 * wallet status is "1", checkBankChannel first sets cardStatus from the city's "bank_card" channel
 * and then calls loadBankList; any other status calls loadBankList directly. loadBankList refills
 * the shared bankList that the adapter shows, or switches to an empty view or a network-error
 * view. updateFooterVisibility then hides both add buttons while cardStatus is -1. Tapping a card
 * opens a bottom dialog that forwards the card's id and type to the pay-password screen.
 */
package com.obrinor.justgo.lib.ui.common.member.account;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.adapter.BankCardAdapter;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseScrollRefreshActivity;
import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.params.DeleteBankCardParam;
import com.obrinor.justgo.lib.entity.params.GetBankCardListParam;
import com.obrinor.justgo.lib.entity.params.HomeChannelParam;
import com.obrinor.justgo.lib.entity.result.BankResult;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.CheckAccountOpenStatueResult;
import com.obrinor.justgo.lib.entity.result.HomeChannelResult;
import com.obrinor.justgo.lib.ui.common.member.authentication.SupportBankActivity;
import com.obrinor.justgo.lib.ui.common.member.authentication.bankcard.BankCardAuthDialogFactory;
import com.obrinor.justgo.lib.utils.DialogUtils;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 我的银行卡
 */
public class MyBankActivity extends BaseScrollRefreshActivity {
    CommonDialog dialogHelper;
    RecyclerView recyclerView;
    /**
     * Built on the first card tap and reused after that, so its click listeners read
     * unbindPosition at click time rather than a captured position.
     */
    Dialog unbindDialog;
    Dialog confirmDialog;
    /**
     * 解绑对话框当前对应的银行卡位置
     */
    private int unbindPosition;
    private BankCardAdapter adapter;
    private ImageView errorIconView;
    private TextView errorTipView;
    private TextView addCardView;
    /**
     * 添加银行卡
     */
    private TextView footAddCardView;
    /**
     * 支持银行
     */
    private TextView footSupportBankView;
    private TextView supportBankView;

    private int pageNumber = 1;

    private boolean forceRefresh;

    /**
     * The same list object is passed to BankCardAdapter and is cleared and refilled in place
     * before notifyDataChanged. Card taps and unbinding index into it by adapter position.
     */
    private List<BankResult.BankBean> bankList = new ArrayList<>();

    /**
     * Returns emptyEnabled, which starts false and is not reassigned in this class.
     */
    @Override
    protected boolean isRefreshEnabled() {
        return emptyEnabled;
    }

    private boolean emptyEnabled = false;

    /**
     * 0 means the empty-card view is showing and 1 means the network-error view is showing. The
     * listener installed by showEmptyState branches on this value.
     */
    private int emptyState = 0;

    private GetBankCardListParam bankListParam = new GetBankCardListParam();
    /**
     * 银行卡通道状态 ( -1 ：未获取到通道配置，隐藏添加按钮  0/1/2：通道 valid 值)
     *
     */
    private int cardStatus = -1;
    /**
     * Hands the base class the empty-card layout resource id instead of a back-button resource.
     */
    @Override
    protected Integer initBackButton() {
        return R.layout.item_mybank_empty;
    }


    /**
     * 检测银行卡通道是否开启
     *
     */
    public void checkBankChannel() {
        // Asks for the "function_flag" channels of the currently selected city; the entry with
        // code "bank_card" decides cardStatus.
        HomeChannelParam homeChannelParam = new HomeChannelParam();
        //通道类型
        homeChannelParam.setTypeCode("function_flag");
        //城市编号
        homeChannelParam.setCityCode(CityConfig.getSelectedCity(getContext()).getCityCode());
        ServiceFactory
                .create(ApiService.class).getHomeChannel(false, this, homeChannelParam, new ErrorCallback<HomeChannelResult>() {
            @Override
            public void onSuccess(HomeChannelResult homeChannelResult) {
                // 修改银行卡状态，在loadBankList()方法里显示
                if (homeChannelResult != null
                        && homeChannelResult.getChannelMap() != null
                        && homeChannelResult.getChannelMap().getFunction_flag() != null
                        && homeChannelResult.getChannelMap().getFunction_flag().size() > 0) {
                    // Only "bank_card" entries change cardStatus, and if several match, the last
                    // one wins. A valid value other than "0", "1" or "2" leaves cardStatus
                    // unchanged. A non-empty list with no "bank_card" entry also keeps the
                    // previous value instead of resetting it to -1.
                    for (HomeChannelResult.ChannelMapBean.HomeMainFunctionBean homeMainFunctionBean : homeChannelResult.getChannelMap().getFunction_flag()) {
                        if (homeMainFunctionBean.getChannelCode().equals("bank_card")) {
                            switch (homeMainFunctionBean.getValid()) {
                                case "0":
                                    cardStatus = 0;

                                    break;
                                case "2":
                                    cardStatus = 2;

                                    break;
                                case "1":
                                    cardStatus = 1;

                                    break;
                            }
                        }
                    }
                } else {
                    // Reset to -1 only when the response carries no function_flag entries at all;
                    // this later hides the add buttons.
                    cardStatus = -1;
                }
                // Runs only after cardStatus is set, so the updateFooterVisibility call at the end
                // of the list load sees the new status.
                loadBankList();
            }

            @Override
            public void onError(int errorCode, String msg) {
                // On a channel error the card list is not requested at all; the refresh indicator
                // is stopped and the message is toasted.
                onLoadFinished(true);
                ToastUtils.showShort(msg);
            }

            @Override
            public void onFailure(String errorMsg, Exception e) {
                onLoadFinished(true);
                ToastUtils.showShort(errorMsg);

            }
        });
    }

    /**
     * 添加银行卡
     *
     */
    private void addBankCard() {
        // Example: status 1 opens the authentication screen chosen by BankCardAuthDialogFactory
        // through the router. Status 2 shows the "暂不可用" toast. Statuses -1 and 0 make the tap do
        // nothing.
        switch (cardStatus) {
            case -1:
                break;
            case 0:
                break;
            case 1:
                startActivity(new Intent(MyBankActivity.this,
                        ActivityRouter.getInstance().getActivityClass(
                                BankCardAuthDialogFactory.getInstance().getAuthActivityType(this))));
                break;
            case 2:
                showToast("暂不可用");
                break;
        }
    }

    /**
     * 加载银行卡数据
     *
     */
    public void loadBankList() {
        bankListParam.setBankType("");
        ServiceFactory.create(ApiService.class).getBankCardList(forceRefresh, this, bankListParam, new ErrorCallback<BankResult>() {
            @Override
            public void onSuccess(BankResult bankResult) {
                // The supported-bank footer link becomes visible after the first successful list
                // response, whether or not that list has any cards.
                if (footSupportBankView.getVisibility() == View.GONE || footSupportBankView.getVisibility() == View.INVISIBLE){
                    footSupportBankView.setVisibility(View.VISIBLE);
                }
                // Cleared after a success, so only the request that follows a retry tap passes
                // true.
                forceRefresh = false;
                // A null or empty list takes the empty branch and leaves bankList as it was,
                // rather than clearing it.
                if (bankResult.getBankList() != null && bankResult.getBankList().size() != 0) {
                    showContentView();
                    bankList.clear();
                    bankList.addAll(bankResult.getBankList());
                    adapter.notifyDataChanged();
                    onLoadFinished(true);
                } else {
                    // 获取银行卡空
                    showEmptyState();
                }
                // Runs after both branches so the add buttons track cardStatus.
                updateFooterVisibility();
            }

            @Override
            public void onFailure(String errorMsg, Exception e) {
                // Both failure paths show the network-error view, whose button restarts the whole
                // chain with forceRefresh set.
                onLoadFinished(true);
                showNetworkError();
            }

            @Override
            public void onError(int errorCode, String msg) {
                onLoadFinished(true);
                showNetworkError();

            }
        });
    }

    /**
     * 根据银行卡通道状态显示或隐藏添加银行卡按钮
     */
    private void updateFooterVisibility(){
        // Example: cardStatus -1 hides both add buttons. With 0, both are shown, but tapping them
        // does nothing in addBankCard.
        footAddCardView.setVisibility(cardStatus == -1 ? View.GONE : View.VISIBLE);
        addCardView.setVisibility(cardStatus == -1 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the list reflects changes made on the pay-password or
        // add-card screens after returning.
        loadMoreData();
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_mybank;
    }


    @Override
    public void refreshData() {
        // Requests no data. A new Timer waits 2000 ms, then posts setRefreshEnabled(true) through
        // runOnUiThread, because the timer callback runs off the UI thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                runOnUiThread(new Runnable() {
                    // UI thread
                    @Override
                    public void run() {
                        setRefreshEnabled(true);
                    }
                });
            }
        }, 2000);
    }

    @Override
    public void loadMoreData() {
        // Entry point of the load chain; it is used by onResume and by the network-error retry
        // button.
        checkAccountOpen();
    }

    /**
     *  查询钱包账户状态
     *
     */
    private void checkAccountOpen() {
        ServiceFactory.create(ApiService.class)
                .request(false, this, "/member/checkOpenStatus", null,

                        new ErrorCallback<CheckAccountOpenStatueResult>() {
                            @Override
                            public void onSuccess(CheckAccountOpenStatueResult result) {
                                // Any value other than "1" skips the channel check and leaves
                                // cardStatus as it was (-1 on first load), so the add buttons stay
                                // hidden.
                                if (result.getWalletStatus().equals("1")) {
                                    checkBankChannel();
                                } else {
                                        loadBankList();
                                }
                            }

                            @Override
                            public void onFailure(String errorMsg, Exception e) {
                                onLoadFinished(true);
                                showToast(errorMsg);
                            }

                            @Override
                            public void onError(int errorCode, String msg) {
                                onLoadFinished(true);
                                showToast(msg);
                            }
                        }, new TypeToken<BaseResult<CheckAccountOpenStatueResult>>() {
                        }.getType());
    }

    /**
     * 绑定界面视图
     */
    private void bindErrorViews(View rootView){
        // Looks inside the embedded view passed to onContentCreated, whereas findRecyclerView
        // searches the activity's own hierarchy.
        errorIconView = (ImageView) rootView.findViewById(R.id.ivErrorIcon);
        errorTipView = (TextView) rootView.findViewById(R.id.tvErrorTip);
        addCardView = (TextView) rootView.findViewById(R.id.tv_nothing_add_card);
        supportBankView = (TextView) rootView.findViewById(R.id.tv_support_bank);
    }

    /**
     * 查找 RecyclerView 控件
     */
    private void findRecyclerView(){
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    /**
     * 设置标题栏
     */
    private void setupTitle(){
        setTitle("我的银行卡");
    }

    /**
     * 显示没有记录的视图界面
     */
    private void showEmptyState(){
        // Sets emptyState and installs the add-card listener together, so a tap on this view calls
        // addBankCard.
        emptyState = 0;
        errorIconView.setImageResource(R.mipmap.img_nothing_moneycard);
        errorTipView.setText("空空如也，添加一张银行卡吧");
        addCardView.setText("添加银行卡");
        // Only the supported-bank link is forced visible here. The add button's visibility is left
        // to the updateFooterVisibility call that follows in loadBankList.
        supportBankView.setVisibility(View.VISIBLE);
        addCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (emptyState == 0) {
                    addBankCard();
                } else {
                    if (com.blankj.utilcode.util.NetworkUtils.isConnected())
                        showContentView();
                    else
                        Toast.makeText(MyBankActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                }
            }
        });
        supportBankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MyBankActivity.this, ActivityRouter.getInstance()
                        .getActivityClass(ActivityType.ACT_SUPPORT_BANK)));
            }
        });
        showErrorView();
    }

    /**
     * 显示没有网络的界面
     */
    private void showNetworkError(){
        // Also forces addCardView visible as a refresh button whatever cardStatus is. The failure
        // paths do not call updateFooterVisibility, so it stays visible.
        emptyState = 1;
        errorIconView.setImageResource(R.mipmap.img_nothing_error);
        errorTipView.setText("网络出错");
        addCardView.setText("刷新");
        addCardView.setVisibility(View.VISIBLE);
        supportBankView.setVisibility(View.GONE);
        addCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes the next getBankCardList call pass true, then restarts from
                // checkAccountOpen rather than reloading only the list.
                forceRefresh = true;
                loadMoreData();
            }
        });
        showErrorView();
    }

    @Override
    protected void onContentCreated(Bundle savedInstanceState, ViewGroup parentView, View embeddingView) {
        // The base class must build its views first. The error views must be bound before any load
        // callback can call showEmptyState or showNetworkError.
        super.onContentCreated(savedInstanceState, parentView, embeddingView);
        findRecyclerView();
        setupTitle();
        bindErrorViews(embeddingView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        /**
         * 设置适配器footerView
         */
        View footView = View.inflate(this, R.layout.item_bank_foot, null);
        footAddCardView = (TextView) footView.findViewById(R.id.tv_foot_view_add_bank_card);
        footSupportBankView = (TextView) footView.findViewById(R.id.tv_foot_view_surpport_bank);
        // The footer is attached after setAdapter and stays below the cards. Its add button starts
        // hidden because cardStatus is still -1 at this point.
        adapter = new BankCardAdapter(bankList);
        recyclerView.setAdapter(adapter);
        adapter.addFooterView(footView);
        updateFooterVisibility();
        footAddCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBankCard();
            }
        });
        footSupportBankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens SupportBankActivity directly, while the empty view's link resolves
                // ACT_SUPPORT_BANK through ActivityRouter.
                com.blankj.utilcode.util.ActivityUtils.startActivity(SupportBankActivity.class);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position indexes bankList in showUnbindDialog.
                showUnbindDialog(position);
            }
        });
    }

    /**
     * 显示解绑提示对话框
     */
    public void showConfirmUnbind(final int position) {
        // Cancel has an empty listener. Confirm dismisses this dialog before calling unbindCard
        // with the captured position.
        confirmDialog = CommonDialog.create(this)
                .withTitle("提示")
                .withMessage("确认解绑银行卡?")
                .withCancel(true, "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .withConfirm(true, "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                        unbindCard(position);
                    }
                });

        confirmDialog.show();
    }

    /**
     * 显示解绑银行卡的对话框
     */
    private void showUnbindDialog(int position) {
        // Stored before the dialog is created or reused, because its listeners read this field
        // when clicked.
        unbindPosition = position;
        // Inflated and wired once; later taps only update unbindPosition and show the existing
        // dialog.
        if (null == unbindDialog) {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_unbind_bus_card, null);

            dialogView.findViewById(R.id.tvUnbind).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unbindDialog.dismiss();
                    // 跳转到输入交易密码进行解绑银行卡操作
                    int bankType = bankList.get(unbindPosition).getBankType();
                    String bankCardID = bankList.get(unbindPosition).getBankCardID();
                    Intent inputPayPwdIntent = new Intent(MyBankActivity.this, ActivityRouter.getInstance().
                            getActivityClass(ActivityType.ACT_INPUT_PAY_PWD));
                    inputPayPwdIntent.putExtra("flag_input_pay_pwd", 1);//解绑银行卡
                    inputPayPwdIntent.putExtra("bank_card_id_flag", bankCardID);
                    inputPayPwdIntent.putExtra("bank_type_flag", bankType);
                    startActivity(inputPayPwdIntent);
                }
            });

            dialogView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unbindDialog.dismiss();
                }
            });

            unbindDialog = DialogUtils.createBottomDialog(this, dialogView, Gravity.BOTTOM);
        }

        // Prevents a second show call while the dialog is already on screen.
        if (!unbindDialog.isShowing()) {
            unbindDialog.show();
        }
    }

    /**
     * 解绑定银行卡
     */
    private void unbindCard(final int position) {
        DeleteBankCardParam param = new DeleteBankCardParam();
        // The position must still be valid in bankList. The card's integer type is sent as a
        // string.
        param.setBankCardID(bankList.get(position).getBankCardID());
        param.setBankType(String.valueOf(bankList.get(position).getBankType()));
        ServiceFactory.create(ApiService.class)
                .deleteBankCard(true, this, param, new ErrorCallback<Object>() {

                    @Override
                    public void onError(int errorCode, String msg) {
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void onFailure(String errorMsg, Exception e) {
                        ToastUtils.showShort(errorMsg);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // Reloads only the card list, keeping the current cardStatus rather than
                        // repeating the account and channel checks.
                        ToastUtils.showShort("解绑成功");
                        loadBankList();
                    }
                });
    }

}
