/*
 * Collects an invoice title, personal or company, and issues an electronic invoice for the card
 * number and order ids passed in the intent. Text watchers copy each field into string fields. The
 * name and phone values are kept apart per type, so switching the radio group brings back each
 * type's own text. The commit button is enabled only when the required fields for the current type
 * are filled. Submitting either saves a new title or updates the one picked from history, and on
 * success both paths call makeInvoice, which opens the result page. The history button fetches
 * saved titles into a bottom popup, which is built on first use and refilled after that. Picking a
 * title fills the form, and deleting one removes its row once the server confirms.
 */
package com.obrinor.justgo.lib.ui.common.lctinvoice;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.adapter.InvoiceHeadAdapter;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseThemeActivity;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.params.DeleteInvoiceHeadParam;
import com.obrinor.justgo.lib.entity.params.MakeInvoiceParam;
import com.obrinor.justgo.lib.entity.result.InvoiceHead;
import com.obrinor.justgo.lib.entity.result.MakeInvoiceResult;
import com.obrinor.justgo.lib.ui.common.member.account.login.SimpleTextWatcher;
import com.obrinor.justgo.lib.utils.ViewUtils;
import com.obrinor.justgo.lib.view.ObrinorClearEditText;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import com.obrinor.weconexrequestsdk.util.JsonUtils;

import java.util.List;

/**
 * 发票信息页
 */

public class InvoiceInfoActivity extends BaseThemeActivity {

    /**
     * 个人
     */
    private static final int TYPE_PERSON = 0;

    /**
     * 公司
     */
    private static final int TYPE_COMPANY = 1;

    /**
     * PopWindow
     */
    private PopupWindow mPopupWindow;

    /**
     * 历史发票选择列表
     */
    private ListView mLvInvoiceHead;

    /**
     * 发票历史信息列表为空
     */
    private TextView mTvNoInvoiceHead;

    /**
     * 发票历史记录适配器
     */
    private InvoiceHeadAdapter mInvoiceHeadAdapter;

    /**
     * 开票页面传递过来的卡号
     */
    private String tsmCardNo;

    /**
     * 开电子发票订单编号
     */
    private List<String> orderIds;

    /**
     * 发票类型标题
     */
    private RadioGroup typeGroup;

    /**
     * 名称（根据开票类型改变，根据selectedHead改变）
     */
    private ObrinorClearEditText nameEdit;

    /**
     * 纳税人识别号（只在企业抬头时显示）
     */
    private ObrinorClearEditText dutyNumberEdit;

    /**
     * 单位地址（只在企业抬头时显示）
     */
    private ObrinorClearEditText addressEdit;

    /**
     * 手机/电话号码（根据开票类型改变，根据selectedHead改变）
     */
    private ObrinorClearEditText phoneEdit;

    /**
     * 开户银行名称（只在企业抬头时显示）
     */
    private ObrinorClearEditText bankNameEdit;

    /**
     * 开户银行账号（只在企业抬头时显示）
     */
    private ObrinorClearEditText bankAccountEdit;

    /**
     * 纳税人识别号父layout
     */
    private RelativeLayout dutyNumberLayout;

    /**
     * 单位地址父Layout
     */
    private RelativeLayout addressLayout;

    /**
     * 开户银行名称父layout
     */
    private RelativeLayout bankNameLayout;

    /**
     * 开户银行账号父layout
     */
    private RelativeLayout bankAccountLayout;

    /**
     * 提交按钮
     */
    private Button commitButton;

    /**
     * 电话号码或联系方式文本
     */
    private TextView phoneLabel;

    /**
     * 历史按钮
     */
    private ImageView historyButton;

    /**
     * 已选择的发票历史信息
     */
    private InvoiceHead selectedHead;

    /**
     * 姓名或公司名称
     */
    private String personName = "", companyName = "";

    /**
     * 纳税人识别号
     */
    private String dutyNumber = "";

    /**
     * 单位地址
     */
    private String unitAddress = "";

    /**
     * 联系方式或电话号码
     */
    private String personPhone = "", companyPhone = "";

    /**
     * 开户银行名称
     */
    private String openingBank = "";

    /**
     * 开户银行账号
     */
    private String bankAccount = "";

    /**
     * 发票类型 0-个人，1-公司
     */
    private int invoiceType = 0;// 默认为个人

    /**
     * 提交一个新的发票抬头
     */
    private void submitInvoiceHead() {
        // Only the fields of the current type are set, so a personal title carries no company
        // fields. Values are trimmed before they are sent.
        InvoiceHead invoiceHead = new InvoiceHead();
        if (invoiceType == TYPE_PERSON) {
            // typeValue "0" or "1" is the string form of TYPE_PERSON or TYPE_COMPANY. The update
            // check below relies on that when it compares invoiceType as a string.
            invoiceHead.setTypeValue("0");
            // 发票抬头为个人
            invoiceHead.setName(personName.trim());
            // 联系方式
            invoiceHead.setPhone(personPhone.trim());
        } else {
            invoiceHead.setTypeValue("1");
            // 发票抬头为公司
            invoiceHead.setName(companyName.trim());
            invoiceHead.setDutyParagraph(dutyNumber.trim());// 纳税人识别号
            invoiceHead.setUnitAddress(unitAddress.trim());// 单位地址
            invoiceHead.setPhone(companyPhone.trim());
            invoiceHead.setOpeningBank(openingBank.trim());// 开户银行名称
            invoiceHead.setBankAccount(bankAccount.trim());// 开户银行账号
        }
        // 如果选择了已有发票抬头，则更新发票抬头
        if (selectedHead != null && (invoiceType + "").equals(selectedHead.getTypeValue())) {
            // Reusing the picked title's id makes the request an update of that title.
            invoiceHead.setId(selectedHead.getId());
            // 更新发票抬头
            updateInvoiceHead(invoiceHead);
            return;
        }
        // 保存一个新的发票抬头
        saveInvoiceHead(invoiceHead);
    }

    /**
     * 查询发票抬头列表
     */
    private void loadHistoryHeads() {
        // The query sends no parameters.
        ServiceFactory.create(ApiService.class)
                .queryInvoiceHeads(true, this, null, new ErrorCallback<List<InvoiceHead>>() {

                    @Override
                    public void onError(int code, String message) {
                        // 提示业务错误信息
                        showMessage(message);
                    }

                    @Override
                    public void onFailure(String message, Exception e) {
                        // 提示请求错误信息
                        showMessage(message);
                    }

                    @Override
                    public void onSuccess(List<InvoiceHead> result) {
                        // 如果是第一次加载，就需要去初始化view并绑定adapter
                        if (mPopupWindow == null) {
                            showHistoryPopup(result);
                            return;
                        }
                        // The empty state is set before refilling, so a now-empty list shows the
                        // no-data text instead of a blank list.
                        updateHistoryEmptyState(result);
                        // 如果不是第一次加载，则只需要清洗数据之后重新添加数据就好了～
                        mInvoiceHeadAdapter.clear();
                        mInvoiceHeadAdapter.addAllAndNotify(result);
                        // 显示
                        mPopupWindow.showAtLocation(getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                });
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        typeGroup = (RadioGroup) findViewById(R.id.rg_info_type);
        nameEdit = (ObrinorClearEditText) findViewById(R.id.et_name);
        dutyNumberEdit = (ObrinorClearEditText) findViewById(R.id.et_duty_number);
        addressEdit = (ObrinorClearEditText) findViewById(R.id.et_company_address);
        phoneEdit = (ObrinorClearEditText) findViewById(R.id.et_phone_number);
        bankNameEdit = (ObrinorClearEditText) findViewById(R.id.et_bank_name);
        bankAccountEdit = (ObrinorClearEditText) findViewById(R.id.et_bank_number);
        commitButton = (Button) findViewById(R.id.btn_commit);
        // The single-argument call is the one used below for an unfilled form, so the button
        // starts in the same state as an empty personal title.
        ViewUtils.updateButtonState(commitButton);
        phoneLabel = (TextView) findViewById(R.id.tv_phone_number);
        dutyNumberLayout = (RelativeLayout) findViewById(R.id.rl_duty_number);
        bankNameLayout = (RelativeLayout) findViewById(R.id.rl_bank_name);
        bankAccountLayout = (RelativeLayout) findViewById(R.id.rl_bank_number);
        addressLayout = (RelativeLayout) findViewById(R.id.rl_company_address);
        historyButton = (ImageView) findViewById(R.id.iv_history);
        // 初始化为个人信息
        showPersonFields();
    }

    /**
     * 判断是否要更新发票按钮
     */
    private void updateCommitButton() {
        // A personal title needs only a name. A company title needs both a name and a duty number,
        // and address, phone and bank fields are optional. A company name with an empty duty
        // number keeps the button in its unfilled state.
        if (invoiceType == TYPE_PERSON) {
            boolean isEnable = !TextUtils.isEmpty(personName);
            if (isEnable) {
                ViewUtils.updateButtonState(commitButton, true);
            } else {
                ViewUtils.updateButtonState(commitButton);
            }
            return;
        }
        boolean isEnable = !TextUtils.isEmpty(companyName) && !TextUtils.isEmpty(dutyNumber);
        if (isEnable) {
            ViewUtils.updateButtonState(commitButton, true);
        } else {
            ViewUtils.updateButtonState(commitButton);
        }
    }

    /**
     * 绑定点击事件
     */
    private void bindListeners() {
        // 类型变更事件
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rb_person is treated as company.
                if (checkedId == R.id.rb_person) {
                    // invoiceType is set before the fields are shown, because their setText calls
                    // fire the watchers. Those watchers file text by invoiceType, so set in this
                    // order they write each type's own value back to itself.
                    invoiceType = TYPE_PERSON;
                    // 显示个人开票信息
                    showPersonFields();

                } else {
                    invoiceType = TYPE_COMPANY;
                    // 显示公司开票信息
                    showCompanyFields();

                }
                // 判断是否禁用提交按钮
                updateCommitButton();
            }

        });
        // 名称输入框变更事件
        nameEdit.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Typed text goes to the name field of the current type, so the personal and
                // company names never overwrite each other.
                if (invoiceType == TYPE_PERSON) {
                    personName = s.toString();
                } else {
                    companyName = s.toString();
                }
                // 判断是否禁用提交按钮
                updateCommitButton();
            }
        });
        // 纳税人识别号变更
        dutyNumberEdit.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // One duty number is kept for both types, since only the company form shows it,
                // and it counts toward enabling the button.
                dutyNumber = s.toString();
                // 判断是否禁用提交按钮
                updateCommitButton();
            }

        });
        // 单位地址变更
        addressEdit.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // The address is stored but takes no part in enabling the button.
                unitAddress = s.toString();
            }

        });
        // 手机或电话变更
        phoneEdit.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Phone text is filed per type, the same way as the name.
                if (invoiceType == TYPE_PERSON) {
                    personPhone = s.toString();
                } else {
                    companyPhone = s.toString();
                }
            }
        });
        // 开户银行名称
        bankNameEdit.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                openingBank = s.toString();
            }

        });
        // 银行开户账号
        bankAccountEdit.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                bankAccount = s.toString();
            }

        });
        // 发票提交
        commitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 提交新的发票抬头
                submitInvoiceHead();
            }

        });
        // 查询发票抬头
        historyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 查询历史发票抬头
                loadHistoryHeads();
            }

        });
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_invoice_info;
    }

    /**
     * 显示公司开票信息
     */
    private void showCompanyFields() {
        // The shared edit boxes are refilled with the company values. Their watchers then store
        // the same values again.
        nameEdit.setHint("公司名称");
        nameEdit.setText(companyName);
        dutyNumberLayout.setVisibility(View.VISIBLE);// 纳税人识别号
        addressLayout.setVisibility(View.VISIBLE);// 单位地址
        phoneLabel.setText("电话号码");
        phoneEdit.setHint("公司电话");
        phoneEdit.setText(companyPhone);
        bankNameLayout.setVisibility(View.VISIBLE);// 开户银行名称
        bankAccountLayout.setVisibility(View.VISIBLE);// 开户银行账号
    }

    /**
     * 显示个人开票信息
     */
    private void showPersonFields() {
        // The shared edit boxes are refilled with the personal values, and the company-only rows
        // are hidden.
        nameEdit.setHint("个人信息");
        nameEdit.setText(personName);
        dutyNumberLayout.setVisibility(View.GONE);// 纳税人识别号
        addressLayout.setVisibility(View.GONE);// 单位地址
        phoneLabel.setText("联系方式");
        phoneEdit.setHint("联系方式");
        phoneEdit.setText(personPhone);
        bankNameLayout.setVisibility(View.GONE);// 开户银行名称
        bankAccountLayout.setVisibility(View.GONE);// 开户银行账号
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // 设置头部标题
        toolbar.setTitleText("发票信息");
        // 初始化视图
        initViews();
        // 获取上一页传递过来的卡号及所有充值订单编号
        tsmCardNo = getIntent().getStringExtra("tsm_card_no");
        // The order ids stay a list here and are turned into JSON only when the invoice is made.
        orderIds = getIntent().getStringArrayListExtra("make_invoice_orderids");
        // 绑定各个按钮点击事件
        bindListeners();
    }

    /**
     * 填充UI控件
     */
    private void fillFromHead(InvoiceHead head) {
        // The picked title is kept so that submitInvoiceHead can decide between update and save.
        selectedHead = head;
        // Any type other than "0" is treated as company. Checking the radio first runs
        // onCheckedChanged when the type changes, so invoiceType is already right when the edit
        // boxes are set and their watchers fire.
        if ("0".equals(head.getTypeValue())) {
            // 个人发票抬头
            ((RadioButton) typeGroup.getChildAt(0)).setChecked(true);
            // 姓名
            nameEdit.setText(head.getName());
            personName = head.getName();
            // 电话
            phoneEdit.setText(head.getPhone());
            // A null phone is stored as "" because submitInvoiceHead calls trim on these strings.
            personPhone = head.getPhone() == null ? "" : head.getPhone();
        } else {
            // 公司发票抬头
            ((RadioButton) typeGroup.getChildAt(1)).setChecked(true);
            // 公司名称
            nameEdit.setText(head.getName());
            companyName = head.getName();
            // 公司电话
            phoneEdit.setText(head.getPhone());
            companyPhone = head.getPhone() == null ? "" : head.getPhone();
            // 纳税人识别号
            dutyNumberEdit.setText(head.getDutyParagraph());
            dutyNumber = head.getDutyParagraph();
            // 公司地址
            addressEdit.setText(head.getUnitAddress());
            unitAddress = head.getUnitAddress() == null ? "" : head.getUnitAddress();
            // 开户银行
            bankNameEdit.setText(head.getOpeningBank());
            openingBank = head.getOpeningBank() == null ? "" : head.getOpeningBank();
            // 银行账号
            bankAccountEdit.setText(head.getBankAccount());
            bankAccount = head.getBankAccount() == null ? "" : head.getBankAccount();
        }
    }

    /**
     * 更新发票历史抬头
     */
    private void updateInvoiceHead(final InvoiceHead invoiceHead) {
        // On success the same head, which carries the picked id, is used to make the invoice.
        ServiceFactory.create(ApiService.class)
                .updateInvoiceHead(true, this, invoiceHead, new ErrorCallback<Object>() {

                    @Override
                    public void onError(int code, String message) {
                        // 业务错误，提示错误信息
                        showMessage(message);
                    }

                    @Override
                    public void onFailure(String message, Exception e) {
                        // 请求错误，提示错误信息
                        showMessage(message);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // 更新成功，开电子发票
                        makeInvoice(invoiceHead);
                    }
                });
    }

    /**
     * 根据集合结果是否为空，控制显示状态(注意防空指针)
     */
    private void updateHistoryEmptyState(List<InvoiceHead> result) {
        // A null list is treated the same as an empty one.
        if (result == null || result.isEmpty()) {
            mTvNoInvoiceHead.setVisibility(View.VISIBLE);
            mLvInvoiceHead.setVisibility(View.GONE);
            return;
        }
        mTvNoInvoiceHead.setVisibility(View.GONE);
        mLvInvoiceHead.setVisibility(View.VISIBLE);
    }

    /**
     * 开电子发票
     */
    private void makeInvoice(InvoiceHead invoiceHead) {
        // The head sent here is the one just saved or updated. The card number and order ids come
        // from the intent read in initData.
        MakeInvoiceParam param = new MakeInvoiceParam();
        // 开票抬头（填写之后传过来的）
        param.setInvoiceHead(invoiceHead);
        // 卡号
        param.setCardNo(tsmCardNo);
        // 订单编号（JSON字符串）
        param.setMainOrderIdsListJson(JsonUtils.toJson(orderIds));
        ServiceFactory.create(ApiService.class)
                .makeInvoice(true, this, param, new ErrorCallback<MakeInvoiceResult>() {

                    @Override
                    public void onError(int code, String message) {
                        // Business code 1001 opens the result page with status 3001. Any other
                        // business error, and any request failure, opens it with 3002. A success
                        // opens it with 3000 and the result.
                        if (code == 1001) {
                            openResultPage(null, 3001);
                        } else {
                            openResultPage(null, 3002);
                        }
                    }

                    @Override
                    public void onFailure(String message, Exception e) {
                        // 请求错误，打开开票失败结果页
                        openResultPage(null, 3002);
                    }

                    @Override
                    public void onSuccess(MakeInvoiceResult result) {
                        openResultPage(result, 3000);
                    }

                });
    }

    /**
     * 显示历史发票弹出页面
     */
    private void showHistoryPopup(List<InvoiceHead> headEntities) {
        // 加载历史发票弹出页面的布局文件
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_invoice_popupwindow, null);
        // The popup fills the screen. Tapping the view_out area outside the list dismisses it.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // 获取ListView对象和没有发票抬头信息视图
        mLvInvoiceHead = (ListView) contentView.findViewById(R.id.lv_invoice_head);
        mTvNoInvoiceHead = (TextView) contentView.findViewById(R.id.tv_no_invoice_head);
        // 获取半透明窗体
        View out = contentView.findViewById(R.id.view_out);
        updateHistoryEmptyState(headEntities);
        // 点击窗体关闭Popup
        out.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // The adapter subclass passes itself and the row index to deleteHistoryHead whenever a
        // row's delete is triggered.
        mInvoiceHeadAdapter = new InvoiceHeadAdapter(this) {

            @Override
            protected void onDeleteItem(int index) {
                deleteHistoryHead(this, index);
            }
        };
        // 绑定适配器
        mLvInvoiceHead.setAdapter(mInvoiceHeadAdapter);
        mInvoiceHeadAdapter.addAllAndNotify(headEntities);
        mPopupWindow.setAnimationStyle(R.style.common_popupwindow_anim_style);
        // 显示在底部，水平居中
        mPopupWindow.showAtLocation(getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The clicked position indexes the adapter's own items, so the title filled in is the row
        // that was tapped.
        mLvInvoiceHead.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 关闭弹出窗口
                mPopupWindow.dismiss();
                // 填充UI控件
                fillFromHead(mInvoiceHeadAdapter.getItems().get(position));
            }
        });
    }

    /**
     * 删除一个历史发票抬头
     */
    private void deleteHistoryHead(final InvoiceHeadAdapter adapter, final int index) {
        DeleteInvoiceHeadParam param = new DeleteInvoiceHeadParam();
        // The id is read from the row at call time, and the success callback removes that same
        // index.
        param.setId(adapter.getItems().get(index).getId());
        ServiceFactory.create(ApiService.class)
                .deleteInvoiceHead(true, this, param, new ErrorCallback<Object>() {

                    @Override
                    public void onError(int code, String message) {
                        // 业务错误，提示错误信息
                        showMessage(message);
                    }

                    @Override
                    public void onFailure(String message, Exception e) {
                        // 请求错误，提示错误信息
                        showMessage(message);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // The row is removed locally only after the server confirms, with no new
                        // query.
                        adapter.getItems().remove(index);
                        adapter.notifyDataSetChanged();
                    }

                });
    }

    /**
     * 保存发票抬头
     */
    private void saveInvoiceHead(final InvoiceHead invoiceHead) {
        // A new title is saved, and on success an invoice is made with it.
        ServiceFactory.create(ApiService.class)
                .saveInvoiceHead(true, this, invoiceHead, new ErrorCallback<Object>() {

                    @Override
                    public void onError(int code, String message) {
                        showMessage(message);
                    }

                    @Override
                    public void onFailure(String message, Exception e) {
                        // 请求错误，提示错误信息
                        showMessage(message);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // 保存成功，开启开电子发票
                        makeInvoice(invoiceHead);
                    }
                });
    }

    /**
     * 打开发票结果页面
     *
     * @param result 开票结果（如果开票失败，可以设置为null～）
     * @param status 开票结果状态
     */
    private void openResultPage(MakeInvoiceResult result, int status) {
        // result is null for both failure statuses. The result page's class comes from
        // ActivityRouter, and it is started for a result.
        Intent intent = new Intent(getContext(),
                ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MAKE_INVOICE_RESULT));
        intent.putExtra("make_invoice_result", result);
        intent.putExtra("make_invoice_status", status);
        startForResult(intent);
    }

    @Override
    protected boolean shouldReturnResult() {
        return true;
    }

}
