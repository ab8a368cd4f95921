/*
 * Collects the details needed to close a card and hands them to the delete-card screen. The card
 * arrives serialized in the launching intent, and fillCardInfo shows its number, balance, masked
 * phone and issuer, and decides whether any refund details are needed. Text watchers and the
 * selector popups write into the realName, refundAccount, refundType, bankName and region fields,
 * and each change re-runs updateSubmitState to enable or dim the submit button. On a click,
 * validateInput checks the name and account, a confirmation dialog appears, and submitDeleteCard
 * packs the fields into a DeleteCardParam for the next activity, started for a result.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.base.BaseNestedScrollActivity;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.DeleteCardParam;
import com.obrinor.justgo.lib.entity.ListSelectorWindowValue;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.ui.common.onestop.CityNameResolver;
import com.obrinor.justgo.lib.utils.OneStopManager;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.justgo.lib.widget.ListSelectorWindow;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.onestopservice.entity.result.BankResult;
import com.obrinor.weconexbaselibrary.widget.zone.ZonePicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 销卡信息确认页面
 */

public class ConfirmInfoActivity extends BaseNestedScrollActivity {

    /** 退卡方式（2：支付宝；4：银行卡） */
    private static final String REFUND_TYPE_ALIPAY = "2";
    /**
     * The chosen code is stored in refundType and sent unchanged in DeleteCardParam; fillCardInfo
     * uses the literal "2", which equals REFUND_TYPE_ALIPAY, as the default.
     */
    private static final String REFUND_TYPE_BANK   = "4";

    private RelativeLayout       bankLayout;        // 银行卡布局
    private RelativeLayout       bankAddressLayout; // 银行地址布局
    private LinearLayout         refundWaysLayout;  // 退款方式布局（用于余额为 0 的情况隐藏）
    private Button               submitButton;      // 提交按钮
    private TextView             refundWaysView;    // 退卡方式
    private TextView             bankNameView;      // 银行卡银行名称
    private TextView             bankAddressView;   // 银行卡地址
    private TextView             cardNumberView;    // 卡号
    private TextView             mobileView;        // 手机号
    private TextView             balanceView;       // 余额
    private TextView             issuerView;        // 发卡地
    private TextView             refundAccountNameView; // 账号说明
    private EditText             realNameInput;     // 姓名
    private EditText             bankNumberInput;   // 银行帐号
    private TsmCard              tsmCard;           // 需要注销的卡
    private ZonePicker           regionPicker;      // 地区选择器
    /**
     * Starts at 0 because Alipay is the first entry built by buildRefundWays, so the first time
     * the selector opens it preselects the same way that fillCardInfo chose by default.
     */
    private int                  refundWayIndex = 0;// 已经选中的退款方式
    /**
     * -1 means no bank has been picked yet, and showBankSelector preselects only when the index is
     * 0 or more.
     */
    private int                  bankIndex      = -1;// 已经选中的银行
    private String               realName;          // 姓名
    private String               refundType;        // 退卡方式编号
    private String               refundWayName;     // 退卡方式内容
    private String               bankName;          // 银行名称
    private String               refundAccount;     // 退款帐号（卡号/支付宝）
    /**
     * Holds the string returned by ZonePicker; submitDeleteCard splits it on a space into province
     * and city.
     */
    private String               region;            // 银行地址

    /**
     * Set by fillCardInfo; when true, both isInputComplete and validateInput return true at once,
     * so the user can submit without filling anything.
     */
    private boolean noBalance = false; // 卡内余额是否为0（为0时不需要验证用户输入）

    @Override
    public int getPresenter() {
        return R.layout.activity_confirm_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("确认信息");
        // Views must be bound before fillCardInfo and setListeners, which both use them.
        bindViews();

        // If the extra is missing, tsmCard is null and fillCardInfo returns early, leaving the
        // views empty and the submit button disabled as it was created.
        tsmCard = (TsmCard) getIntent().getSerializableExtra("tsm_card");
        fillCardInfo();

        setListeners();
    }

    @Override
    protected boolean shouldReturnResult() {
        return true;
    }

    /**
     * 提交注销申请（把所有的信息发送到下一个页面）
     */
    private void submitDeleteCard() {
        Intent intent = new Intent(getActivity(),
                ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_DELETE_CARD));
        DeleteCardParam param = new DeleteCardParam();
        param.setTsmCard(tsmCard);
        param.setRealName(realName);
        param.setBankName(bankName);
        param.setRefundAccount(refundAccount);
        param.setRefundType(refundType);

        // An empty region leaves province and city unset. "Guangdong Shenzhen" gives province
        // "Guangdong" and city "Shenzhen"; a single word such as "Beijing" fills both fields; any
        // words after the second are ignored.
        if (!TextUtils.isEmpty(region)){
            String[] split = region.split(" ");
            if (split.length == 1){
                param.setProvince(split[0]);
                param.setCity(split[0]);
            }else {
                param.setProvince(split[0]);
                param.setCity(split[1]);
            }

        }
        intent.putExtra("flag_delete_card_param", param);
        startForResult(intent);
    }

    /**
     * 加载银行列表信息并显示弹框
     */
    private void loadBankList() {
        // The list is queried again on every tap of the bank field; on a failure or a server error
        // the message is shown as a toast and no selector opens.
        OneStopManager.getInstance().queryRefundBanks(this,
                new OneStopManager.OneStopCallback<List<BankResult.BankBean>>() {
                    @Override
                    public void onSuccess(List<BankResult.BankBean> result) {
                        List<ListSelectorWindowValue> items = new ArrayList<>();
                        // Each bank becomes a selector item with pvalue as its code, pname as its
                        // displayed content and url as its icon, in the order returned; bankIndex
                        // from an earlier pick is reused as a position in this fresh list.
                        for (BankResult.BankBean bank : result) {
                            items.add(
                                    new ListSelectorWindowValue(bank.getPvalue(), bank.getPname(),
                                            bank.getUrl()));
                        }
                        showBankSelector(items);
                    }

                    @Override
                    public void onFailure(String errorMessage, Exception e) {
                        showToast(errorMessage);
                    }

                    @Override
                    public void onServerReturnError(String returnCode, String errorMessage) {
                        showToast(errorMessage);
                    }
                });
    }

    /**
     * The button is built in code rather than taken from the layout, and bindViews adds it as the
     * footer.
     */
    private Button createSubmitButton() {
        Button button = new Button(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        button.setLayoutParams(params);
        button.setBackgroundResource(R.drawable.selector_common_button_roundblue);
        // It stays disabled until updateSubmitState finds the input complete; note that its alpha
        // is only lowered once updateSubmitState runs.
        button.setEnabled(false);
        button.setText("销卡");
        button.setTextColor(Color.WHITE);
        button.setTextSize(18);
        button.setTypeface(Typeface.DEFAULT_BOLD);
        return button;
    }

    /**
     * The order matters: position 0 must stay Alipay to match the default refundWayIndex, and
     * showRefundWaySelector reads the code of the picked item by position.
     */
    private List<ListSelectorWindowValue> buildRefundWays() {
        List<ListSelectorWindowValue> refundWays = new ArrayList<>();
        refundWays.add(new ListSelectorWindowValue(REFUND_TYPE_ALIPAY, "支付宝",
                R.mipmap.home_icon_alipay));
        refundWays.add(new ListSelectorWindowValue(REFUND_TYPE_BANK, "银行卡",
                R.mipmap.home_icon_bankcard));
        return refundWays;
    }

    private void bindViews() {
        cardNumberView = (TextView) findViewById(R.id.tv_card_number);
        mobileView = (TextView) findViewById(R.id.tv_mobile_number);
        balanceView = (TextView) findViewById(R.id.tv_balance);
        submitButton = createSubmitButton();
        addFootView(submitButton);
        realNameInput = (EditText) findViewById(R.id.tv_real_name);
        bankNameView = (TextView) findViewById(R.id.tv_bank_name);
        bankNumberInput = (EditText) findViewById(R.id.tv_bank_number);
        bankAddressView = (TextView) findViewById(R.id.tv_bank_address);
        refundWaysView = (TextView) findViewById(R.id.tv_refund_ways);
        issuerView = (TextView) findViewById(R.id.tv_issuer);
        bankLayout = (RelativeLayout) findViewById(R.id.rl_bank);
        bankAddressLayout = (RelativeLayout) findViewById(R.id.rl_bank_address);
        refundAccountNameView = (TextView) findViewById(R.id.tv_refund_account_name);
        refundWaysLayout = (LinearLayout) findViewById(R.id.ll_refund_ways);
    }

    /**
     * 验证用户输入的内容是否符合要求
     */
    private boolean isInputComplete() {
        // With a zero balance there is nothing to refund, so no field is required.
        if (noBalance) {
            return true;
        }
        if (TextUtils.isEmpty(realName)) {
            return false;
        }
        if (TextUtils.isEmpty(refundAccount)) {
            return false;
        }
        // Only the bank option also needs a bank name. The region is never checked, so a bank
        // refund can be submitted with no province or city.
        if (REFUND_TYPE_BANK.equals(refundType)) {
            if (TextUtils.isEmpty(bankName)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Called only from the submit click, and the button is enabled only when isInputComplete
     * passes, so realName and refundAccount are non-empty here unless noBalance returns first.
     */
    private boolean validateInput() {
        if (noBalance) {
            return true;
        }
        // The name needs at least two characters, all Latin letters or CJK ideographs in U+4E00 to
        // U+9FA5: "张三" passes, while "Li Na" fails on its space and "A" fails on length.
        if (realName.length() < 2 || !realName.matches("[a-zA-Z\u4e00-\u9fa5]+")) {
            showToast("请输入正确的姓名");
            return false;
        }
        // Applies to Alipay accounts and bank card numbers alike: "1234" is rejected and "12345"
        // passes.
        if (refundAccount.length() < 5) {
            showToast("请输入正确的卡号");
            return false;
        }
        return true;
    }

    /**
     * 根据用户输入更新提交按钮状态
     */
    private void updateSubmitState() {
        // Alpha 0.3 dims the button so the disabled state is visible; 1.0 restores it.
        if (isInputComplete()) {
            submitButton.setEnabled(true);
            submitButton.setAlpha(1.0f);
        } else {
            submitButton.setEnabled(false);
            submitButton.setAlpha(0.3f);
        }
    }

    /**
     * 设置输入和点击监听
     */
    private void setListeners() {
        realNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole text is copied after every edit, so realName always mirrors the input,
                // and an emptied field disables the button again.
                realName = s.toString();
                updateSubmitState();
            }
        });
        bankNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refundAccount = s.toString();
                updateSubmitState();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If validation fails, validateInput has already shown a toast and no dialog
                // opens.
                if (validateInput()) {
                    final CommonDialog dialog = CommonDialog.create(getActivity());
                    dialog.withMessage("确认注销此卡片？");
                    dialog.withCancel(true, "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.withConfirm(true, "确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is dismissed before the next screen starts, so it is not
                            // left showing behind it.
                            dialog.dismiss();
                            submitDeleteCard();
                        }
                    });
                    dialog.show();
                }
            }
        });
        bankNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadBankList();
            }
        });
        bankAddressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 加载地址信息
                if(!TextUtils.isEmpty(region)){
                    // A new picker is built on each tap, seeded with the previous region when one
                    // exists so that it reopens on it.
                    regionPicker = ZonePicker.create(ConfirmInfoActivity.this, "请选择", region);
                }else {
                    regionPicker = ZonePicker.create(ConfirmInfoActivity.this, "请选择");
                }
                regionPicker.show(getContentView());
                regionPicker.setOnSelectionFinishedListener(
                        new ZonePicker.OnSelectionFinishedListener() {
                            @Override
                            public void onSelectionFinished(ZonePicker picker, String value) {
                                regionPicker.dismiss();
                                // The picker's string is stored as is; its space-separated parts
                                // later become province and city.
                                region = value;
                                bankAddressView.setText(region);
                                updateSubmitState();
                            }
                        });
            }
        });
        refundWaysView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh two-item list is built on each tap.
                showRefundWaySelector(buildRefundWays());
            }
        });
    }

    private void fillCardInfo() {
        if (tsmCard == null) {
            return;
        }
        String balance = tsmCard.getBalance();
        String cardNo = tsmCard.getCardNo();
        cardNumberView.setText(cardNo);
        // The balance string is shown as it is, with a yuan sign in front.
        balanceView.setText("￥" + tsmCard.getBalance());
        mobileView.setText(maskPhone(UserPref.getInstance(this).getMobile()));
        issuerView.setText(CityNameResolver.getCardName(tsmCard.getCityCode()));
        // The balance string is parsed as a number: zero or less marks noBalance and hides the
        // refund section, while anything positive defaults the refund way to Alipay.
        if (Double.parseDouble(balance) <= 0) {
            noBalance = true;
            refundWaysLayout.setVisibility(View.GONE);
        } else {
            noBalance = false;
            refundWayName = "支付宝";
            refundType = "2";
        }
        // With no balance, this enables the button straight away; otherwise it stays dim until a
        // name and account are typed.
        updateSubmitState();
    }

    private void showAlipayFields() {
        bankLayout.setVisibility(View.GONE);
        refundAccountNameView.setText("支付宝账号");
        // A plain text keyboard, since an Alipay account need not be numeric.
        bankNumberInput.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    private void showBankFields() {
        bankLayout.setVisibility(View.VISIBLE);
        refundAccountNameView.setText("卡号");
        // A number keyboard for the card number.
        bankNumberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * 给手机号码添加*
     *
     * @param mobileNo
     *            要打码的手机号码
     */
    private String maskPhone(String mobileNo) {
        // Replaces the characters at indexes 3 to 6 with stars: "13812345678" becomes
        // "138****5678", and a shorter "12345" becomes "123**".
        StringBuffer buffer = new StringBuffer();
        char[] chars = mobileNo.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (i >= 3 && i <= 6) {
                buffer.append("*");
            } else {
                buffer.append(chars[i]);
            }
        }
        return buffer.toString();
    }

    private void showRefundWaySelector(final List<ListSelectorWindowValue> items) {
        final ListSelectorWindow window = ListSelectorWindow.create(this);
        // refundWayIndex is always 0 or more here, since it starts at 0 and only takes selector
        // positions.
        if (refundWayIndex >= 0) {
            window.selectItem(refundWayIndex);
        }
        window.setItems(items);
        window.setOnItemSelectedListener(new ListSelectorWindow.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                refundWayIndex = position;
                // The code of the picked item becomes refundType, which isInputComplete and
                // DeleteCardParam then use.
                refundType = items.get(refundWayIndex).getCode();
                refundWayName = items.get(position).getContent();
                refundWaysView.setText(refundWayName);
                // Choosing Alipay hides the bank row but does not clear bankName or the typed
                // account, so a bank picked earlier is still sent in DeleteCardParam.
                switch (refundType) {
                    case REFUND_TYPE_ALIPAY:
                        showAlipayFields();
                        break;
                    case REFUND_TYPE_BANK:
                        showBankFields();
                    default:
                    // no-op
                }
                window.dismiss();
                // Re-checked because switching to the bank option adds the bank name as a required
                // field.
                updateSubmitState();
            }
        });
        window.showAtLocation(getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showBankSelector(final List<ListSelectorWindowValue> items) {
        final ListSelectorWindow window = ListSelectorWindow.create(this);
        if (bankIndex >= 0) {
            window.selectItem(bankIndex);
        }
        window.setItems(items);
        window.setOnItemSelectedListener(new ListSelectorWindow.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                bankIndex = position;
                // The displayed bank name, taken from pname, is what gets sent; the code is not
                // kept.
                bankName = items.get(bankIndex).getContent();
                bankNameView.setText(bankName);
                window.dismiss();
                updateSubmitState();
            }
        });
        window.showAtLocation(getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
