/*
 * Form for changing where a cancellation refund is paid, for the request named by the serial
 * number and card ID in the intent. The user picks Alipay or bank card from a popup; picking
 * clears the name and account and switches the account label and input type, and bank mode shows a
 * bank row whose picker is filled from queryRefundBanks. Text watchers copy the inputs into
 * userName and refundAccount. Submitting validates those values, then sends UpdateRefundInfoParam;
 * success opens the result screen with true, a server error with false. The form starts in Alipay
 * mode with no bank chosen.
 */
package com.obrinor.justgo.lib.ui.common.onestop.deletecard;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.base.BaseNestedScrollActivity;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.ListSelectorWindowValue;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.utils.OneStopManager;
import com.obrinor.justgo.lib.view.ObrinorClearEditText;
import com.obrinor.justgo.lib.widget.ListSelectorWindow;
import com.obrinor.onestopservice.entity.params.UpdateRefundInfoParam;
import com.obrinor.onestopservice.entity.result.BankResult;
import com.obrinor.onestopservice.entity.result.OneStopResult;

import java.util.ArrayList;
import java.util.List;

public class UpdateRefundInfoActivity extends BaseNestedScrollActivity {

    /**
     * Same refund type codes DeleteCardDetailsActivity displays: "4" bank card, "2" Alipay.
     */
    private static final String REFUND_TYPE_BANK = "4";
    private static final String REFUND_TYPE_ALIPAY = "2";
    /**
     * -1 means no bank has been picked yet, so the bank picker opens with nothing preselected.
     */
    private int selectedBankIndex = -1;
    /**
     * Index 0 is Alipay in buildRefundWayList, matching the default refundType.
     */
    private int selectedRefundWayIndex = 0;
    private String refundType = REFUND_TYPE_ALIPAY;
    private String refundWayName = "支付宝";
    private RelativeLayout bankLayout;
    private TextView refundWayView;
    private TextView accountLabel;
    private TextView bankView;
    /**
     * 退款账户姓名
     */
    private String userName;

    /**
     * 退款账号
     */
    private String refundAccount;
    private ObrinorClearEditText userNameInput;

    private ObrinorClearEditText accountInput;

    private String waterFlow;
    private String cardNo;
    /**
     * Set only by the bank picker and not cleared when the refund way changes; it is sent only for
     * bank-card refunds.
     */
    private String bankName;
    private Button btnSubmit;

    @Override
    public int getPresenter() {
        return R.layout.activity_update_refund_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("修改信息");
        // btnSubmit is created in initViews, so it must run before bindListeners attaches the
        // click handler.
        initViews();
        waterFlow = getIntent().getStringExtra("wateflow");
        cardNo = getIntent().getStringExtra("cardNO");
        bindListeners();
    }

    /**
     * 请求银行列表数据的请求接口
     *
     */
    private void loadBankList() {
        OneStopManager.getInstance().queryRefundBanks(this, new OneStopManager.OneStopCallback<List<BankResult.BankBean>>() {
            @Override
            public void onSuccess(List<BankResult.BankBean> result) {
                List<ListSelectorWindowValue> bankList = new ArrayList<ListSelectorWindowValue>();
                for (BankResult.BankBean bean : result) {
                    bankList.add(new ListSelectorWindowValue(bean.getPvalue(), bean.getPname(), bean.getUrl()));
                }
                showBankPicker(bankList);
            }

            @Override
            public void onFailure(String errorMsg, Exception e) {
                showMessage(errorMsg);
            }

            @Override
            public void onServerReturnError(String errorCode, String errorMsg) {
                showMessage(errorMsg);
            }
        });
    }
    /**
     * 创建提交按钮
     * @return
     */
    private Button createSubmitButton(){
        Button button = new Button(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.setMargins(DisplayUtils.dp2px(this, 10f), 0, DisplayUtils.dp2px(this, 10f), 0);
        button.setLayoutParams(layoutParams);
        button.setBackgroundResource(R.drawable.selector_common_button_roundblue);
        button.setText("提交");
        button.setTextColor(Color.WHITE);
        button.setTextSize(20);
        button.setTypeface(Typeface.DEFAULT_BOLD);
        return button;
    }

    /**
     * The order sets the picker indices: Alipay is 0 and bank card is 1, which
     * selectedRefundWayIndex depends on.
     */
    private List<ListSelectorWindowValue> buildRefundWayList() {
        List<ListSelectorWindowValue> refundWayList = new ArrayList<ListSelectorWindowValue>();
        refundWayList.add(new ListSelectorWindowValue(REFUND_TYPE_ALIPAY, "支付宝", R.mipmap.home_icon_alipay));
        refundWayList.add(new ListSelectorWindowValue(REFUND_TYPE_BANK, "银行卡", R.mipmap.home_icon_bankcard));
        return refundWayList;
    }

    private void initViews() {
        refundWayView = (TextView) findViewById(R.id.tv_choose_refund_ways);
        bankView = (TextView) findViewById(R.id.tv_choose_bank);
        accountLabel = (TextView) findViewById(R.id.tv_account);
        bankLayout = (RelativeLayout) findViewById(R.id.rl_bank);
        accountInput = (ObrinorClearEditText) findViewById(R.id.et_account);
        userNameInput =  (ObrinorClearEditText) findViewById(R.id.et_name);
        btnSubmit = createSubmitButton();
        addFootView(btnSubmit);
    }

    /**
     * 校验退款账户信息
     *
     * @return true为信息通过，false为信息不通过
     */
    private boolean validateInput() {
        if (REFUND_TYPE_BANK.equals(refundType) && TextUtils.isEmpty(bankName)) {
            showMessage("请选择开户银行");
            return false;
        }
        if (TextUtils.isEmpty(refundAccount) || refundAccount.length() < 5) {
            if (REFUND_TYPE_BANK.equals(refundType)) {
                showMessage("请输入正确的卡号");
            } else {
                showMessage("请输入正确的支付宝账号");
            }
            return false;
        }
        if (TextUtils.isEmpty(userName) || isInvalidName(userName) || userName.length() < 2) {
            showMessage("请输入正确的姓名");
            return false;
        }
        return true;
    }

    /**
     * 判断姓名是否含有汉字和字母以外的字符，含有则不合法
     *
     * @param name
     * @return
     */
    private boolean isInvalidName(String name) {
        // Empty counts as valid here; validateInput catches emptiness with its own check.
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        // Only ASCII letters and CJK characters from U+4E00 to U+9FA5 are allowed, so "Li" passes
        // while "Li Wei" fails on the space, as does any digit or punctuation.
        return !name.matches("^[a-zA-Z\\u4E00-\\u9FA5]+$");
    }

    private void bindListeners() {
        userNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The field always mirrors the text box, so validateInput and submitRefundInfo
                // read it instead of the view.
                userName = s.toString();
            }
        });
        accountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refundAccount = s.toString();
            }
        });

        bankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadBankList();
            }
        });

        refundWayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRefundWayPicker(buildRefundWayList());
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断输入是否正确，如果输入不正确，提示用户
                if (validateInput()) {
                    submitRefundInfo();
                }
            }
        });
    }

    /**
     * 显示支付宝输入框
     */
    private void showAccountInput() {
        // Alipay accounts take free text, so the input type is plain text and the bank row is
        // hidden.
        bankLayout.setVisibility(View.GONE);
        accountLabel.setText("支付宝账号:");
        accountInput.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    /**
     * 显示银行卡输入框
     */
    private void showBankCardInput() {
        // Card numbers are digits, so the keyboard switches to numeric and the bank row appears.
        bankLayout.setVisibility(View.VISIBLE);
        accountLabel.setText("卡号:");
        accountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * 将信息提交至服务器
     */
    private void submitRefundInfo() {
        // appid is always "1", and the bank name is attached only for bank-card refunds. A
        // transport failure only shows a message and stays on the form, while a server error still
        // opens the result screen, marked as failed.
        UpdateRefundInfoParam infoParam = new UpdateRefundInfoParam();
        infoParam.setAppid("1");
        infoParam.setCardID(cardNo);
        infoParam.setWaterFlow(waterFlow);
        infoParam.setRefundAccount(refundAccount);
        infoParam.setUserName(userName);
        infoParam.setRefundType(refundType);
        if (refundType.equals("4")) {
            infoParam.setBank(bankName);
        }
        OneStopManager.getInstance().updateRefundInfo2(delegate, infoParam, new OneStopManager.OneStopCallback<OneStopResult>() {
            @Override
            public void onSuccess(OneStopResult result) {
                Intent intent = new Intent(getActivity(), ActivityRouter.getInstance().getActivityClass
                        (ActivityType.ACT_UPDATE_REFUND_INFO_RESULT));
                intent.putExtra("update_refund_info_result", true);
                startForResult(intent);
            }

            @Override
            public void onFailure(String errorMsg, Exception e) {
                showMessage(errorMsg);
            }

            @Override
            public void onServerReturnError(String errorCode, String errorMsg) {
                Intent intent = new Intent(getActivity(), ActivityRouter.getInstance().getActivityClass
                        (ActivityType.ACT_UPDATE_REFUND_INFO_RESULT));
                intent.putExtra("update_refund_info_result", false);
                startForResult(intent);
            }
        });
    }

    /**
     * Opens with the current way preselected. Choosing a way resets the name and account, in both
     * the views and the fields, because the account format differs between Alipay and bank card,
     * then switches the form layout. A code other than the two listed leaves the layout unchanged.
     */
    private void showRefundWayPicker(final List<ListSelectorWindowValue> refundWays) {
        final ListSelectorWindow window = ListSelectorWindow.create(this);
        window.selectItem(selectedRefundWayIndex);
        window.setItems(refundWays);
        window.setOnItemSelectedListener(new ListSelectorWindow.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                userNameInput.setText("");
                userName = "";
                accountInput.setText("");
                refundAccount = "";
                selectedRefundWayIndex = index;
                refundType = refundWays.get(index).getCode();
                refundWayName = refundWays.get(index).getContent();
                refundWayView.setText(refundWayName);
                switch (refundType) {
                    case REFUND_TYPE_ALIPAY:
                        showAccountInput();
                        break;
                    case REFUND_TYPE_BANK:
                        showBankCardInput();
                        break;
                }
                window.dismiss();
            }
        });
        window.showAtLocation(getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * The previous index is preselected only once a bank has been chosen; it refers to whatever
     * list was loaded at that time.
     */
    private void showBankPicker(final List<ListSelectorWindowValue> banks) {
        final ListSelectorWindow window = ListSelectorWindow.create(this);
        if (selectedBankIndex >= 0) {
            window.selectItem(selectedBankIndex);
        }
        window.setItems(banks);
        window.setOnItemSelectedListener(new ListSelectorWindow.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The stored index is the one preselected the next time the bank picker opens.
                selectedBankIndex = index;
                bankName = banks.get(index).getContent();
                bankView.setText(bankName);
                window.dismiss();
            }
        });
        window.showAtLocation(getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
