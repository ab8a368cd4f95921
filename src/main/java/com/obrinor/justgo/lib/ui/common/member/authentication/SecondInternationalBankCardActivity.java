/*
 * Collects the contact and address details of an international bank card and adds them to the pay
 * order passed in the intent. initData prefills the fields and attaches a validator that keeps the
 * next button enabled only while every rule passes. Tapping the country or province row loads the
 * country list once, builds a two-level Zone tree and shows a picker. The picker's result sets
 * both the displayed names and the stored country and state codes. Tapping next checks the rules
 * again with an email pattern added; if they pass, the fields are written into the card info and
 * the order goes to the TsmPayOrderNavigator module.
 */
package com.obrinor.justgo.lib.ui.common.member.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseNestedScrollActivity;
import com.obrinor.justgo.lib.entity.params.InternationCardInfo;
import com.obrinor.justgo.lib.entity.params.TsmPayOrderParam;
import com.obrinor.justgo.lib.entity.result.CountryListResult;
import com.obrinor.justgo.lib.navigation.routes.TsmPayOrderNavigator;
import com.obrinor.justgo.lib.utils.ViewUtils;
import com.obrinor.justgo.lib.utils.form.FormValidator;
import com.obrinor.justgo.lib.utils.form.listener.FormErrorListener;
import com.obrinor.justgo.lib.utils.validator.CheckBoxValidator;
import com.obrinor.justgo.lib.utils.validator.CountryRequiredValidator;
import com.obrinor.justgo.lib.utils.validator.NotEmptyValidator;
import com.obrinor.justgo.lib.utils.validator.RegexValidator;
import com.obrinor.justgo.lib.view.MySuperEditText;
import com.obrinor.weconexbaselibrary.module.Module;
import com.obrinor.weconexbaselibrary.module.ModuleRegistry;
import com.obrinor.weconexbaselibrary.widget.zone.Zone;
import com.obrinor.weconexbaselibrary.widget.zone.ZonePicker;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 填写国际银行卡的联系及地址信息
 */
public class SecondInternationalBankCardActivity extends BaseNestedScrollActivity implements View.OnClickListener {

    private Button btnNext;
    private TextView tvProtocol;
    private CheckBox agreeCheckBox;

    private MySuperEditText etZip;
    private MySuperEditText etEmail;
    private MySuperEditText etDetailAddress;
    private LinearLayout llProvince;
    private TextView tvProvince;
    private LinearLayout llCountries;
    private TextView tvCountries;
    private MySuperEditText etPhone;
    private MySuperEditText etCity;
    /**
     * Server country list; the name and code lookups read it, so they only work after
     * requestCountries has succeeded.
     */
    private CountryListResult countryList;
    /**
     * Country zones, where only US and CA carry a list of states. It stays empty until the first
     * successful request.
     */
    private List<Zone> countryItems;
    private TsmPayOrderParam orderParam;
    /**
     * These codes are what buildPayOrderParam sends, while the text views show full names after a
     * pick.
     */
    private String selectedCountryCode;
    private String selectedStateCode;
    /**
     * Kept as a Builder so the next-button check can reuse the same validators.
     */
    private FormValidator.Builder validator;

    @Override
    public int getPresenter() {
        return R.layout.activity_international_bank_card_second;
    }

    @Override
    protected void initData(Bundle saveInstanceState) {
        setTitle("填写银行卡信息");
        btnNext = findViewById(R.id.btnNext);
        tvProtocol = findViewById(R.id.tv_protocol);
        agreeCheckBox = findViewById(R.id.cb_agree);
        etZip = findViewById(R.id.etZip);
        etEmail = findViewById(R.id.etEmail);
        etDetailAddress = findViewById(R.id.etDetailAddress);
        llProvince = findViewById(R.id.llProvince);
        tvProvince = findViewById(R.id.tvProvince);
        llCountries = findViewById(R.id.llCountries);
        tvCountries = findViewById(R.id.tvCountries);
        etPhone = findViewById(R.id.etPhone);
        etCity = findViewById(R.id.etCity);
        countryItems = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            orderParam = (TsmPayOrderParam) intent.getSerializableExtra("bank_card_intent_key");
            // A missing order closes the screen with a toast; the return skips the rest of the
            // setup.
            if (orderParam == null) {
                finish();
                showToast("数据异常!");
                return;
            }
        }
        etPhone.setNumberInputType();
        etZip.setNumberInputType();
        etEmail.setTextInputType();
        btnNext.setOnClickListener(this);
        llCountries.setOnClickListener(this);
        llProvince.setOnClickListener(this);
        // Stays disabled until the validator reports that every rule passes.
        ViewUtils.disableButton(btnNext);
        initBackButton();
        validator = new FormValidator.Builder()
                .addRule(etPhone.getEditTextView(), new NotEmptyValidator("请输入电话"))
                .addRule(tvCountries, new NotEmptyValidator("请选择国家"))
                .addRule(tvProvince, new CountryRequiredValidator("请选择州/省", tvCountries.getText().toString()))
                .addRule(etCity.getEditTextView(), new NotEmptyValidator("请输入城市"))
                .addRule(etDetailAddress.getEditTextView(), new NotEmptyValidator("请输入详细地址"))
                .addRule(etEmail.getEditTextView(), new NotEmptyValidator("请输入电子邮箱"))
                .addRule(etZip.getEditTextView(), new NotEmptyValidator("请输入邮政编码"))
                .addRule(agreeCheckBox, new CheckBoxValidator("请同意快捷支付协议"))
                .setAttachOnly(true)
                .setValidateOnCheck(true)
                .setListener(new FormErrorListener() {
                    @Override
                    public void onInvalidField(TextView errorView, String errorMessage) {
                        ViewUtils.disableButton(btnNext);
                    }

                    @Override
                    public void onValid() {
                        ViewUtils.setButtonEnabled(btnNext, true);
                    }
                });
        // Runs the rules once against the prefilled values, so the button state matches them from
        // the start.
        validator.build().validateFields();
    }

    /**
     * Fills every field with fixed values. Country and state are set both as displayed text and as
     * stored codes.
     */
    private void initBackButton() {
        // 预填表单数据
        etPhone.setEditText("13000000000");
        selectedCountryCode = "CN";
        tvCountries.setText(selectedCountryCode);
        selectedStateCode = "NY";
        tvProvince.setText(selectedStateCode);
        etCity.setEditText("BeiJing");
        etDetailAddress.setEditText("BeiJing");
        etEmail.setEditText("tester@mail.example");
        etZip.setEditText("580000");
    }


    /**
     * 构建联动对象集合
     */
    private void buildCountryItems() {
        // Appends to countryItems, which is only built when empty. Countries get type 1 and states
        // type 0; only "CA" and "US" receive sub-zones.
        for (CountryListResult.CountryBean countryBean : countryList.getCountry()) {
            String countryName = countryBean.getFullName();
            String countryAbb = countryBean.getAbbreviation();
            Zone zone = new Zone();
            zone.name = countryName;
            zone.type = 1;

            if ("CA".equals(countryAbb)) {
                List<Zone> provinceItems = new ArrayList<>();
                for (CountryListResult.CABean caBean : countryList.getCA()) {
                    Zone cabean = new Zone();
                    cabean.name = caBean.getFullName();
                    cabean.type = 0;
                    provinceItems.add(cabean);
                }
                zone.subZones = provinceItems;
            } else if ("US".equals(countryAbb)) {
                List<Zone> provinceItems = new ArrayList<>();
                for (CountryListResult.USBean usBean : countryList.getUS()) {
                    Zone cabean = new Zone();
                    cabean.name = usBean.getFullName();
                    cabean.type = 0;
                    provinceItems.add(cabean);
                }
                zone.subZones = provinceItems;
            }
            countryItems.add(zone);
        }
    }

    @Override
    public void onClick(View v) {
        // Both rows open the same combined picker. The current province text is passed as the
        // preselection.
        if (v == llProvince || v == llCountries) {
            String countryName = tvProvince.getText().toString();
            // The first tap fetches the list, and later taps reuse the cached tree.
            if (countryItems == null || countryItems.size() == 0) {
                requestCountries(countryName);
            } else {
                showCountryPicker(countryName);
            }
        } else if (v == btnNext) {
            // Builds a fresh check from the stored validators plus an email pattern. A failure
            // shows its message as a toast instead of disabling the button.
            new FormValidator.Builder()
                    .setValidators(validator.getValidators())
                    .addRule(etEmail.getEditTextView(), new RegexValidator("请输入正确的电子邮箱", RegexValidator.RegexType.EMAIL_REGEX))
                    .setListener(new FormErrorListener() {
                        @Override
                        public void onInvalidField(TextView errorView, String errorMessage) {
                            showToast(errorMessage);
                        }

                        @Override
                        public void onValid() {
                            // Hands the filled-in order to the navigator module to open the pay
                            // password or set-password flow.
                            ModuleRegistry.getInstance().getModule(TsmPayOrderNavigator.class)
                                    .openPayPasswordOrSet(getContext(), buildPayOrderParam());
                        }
                    }).build();
        }
    }

    /**
     * 国家和州/省数据请求
     */
    private void requestCountries(final String selectedCountry) {
        ServiceFactory.create(ApiService.class).getCountryList(true, this, null,
                new ErrorCallback<CountryListResult>() {

                    @Override
                    public void onError(int code, String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onFailure(String ex, Exception e) {
                        showToast(ex);
                    }

                    @Override
                    public void onSuccess(CountryListResult result) {
                        // Caches the result and builds the tree before showing the picker, because
                        // the picker and the lookups all need it.
                        countryList = result;
                        buildCountryItems();
                        showCountryPicker(selectedCountry);
                    }
                });
    }

    /**
     * 显示国家和州/省选择
     */
    private void showCountryPicker(String selectedCountry) {
        // The picker is anchored to the province row and preselects the given text.
        ZonePicker picker = ZonePicker.create(this, "请选择", countryItems, selectedCountry);
        picker.setOnSelectionFinishedListener(pickerListener);
        picker.show(llProvince);
    }

    /**
     * 联动
     */
    private ZonePicker.OnSelectionFinishedListener pickerListener = new ZonePicker.OnSelectionFinishedListener() {
        @Override
        public void onSelectionFinished(ZonePicker picker, String formatedString) {
            // The picker returns one combined string. If it contains "United states" or "Canada",
            // that literal becomes the country name; otherwise the whole string is the country.
            // For example, "Canada" followed by a province name yields country "Canada", and the
            // province is then resolved separately.
            String countryName = "";//国家名称
            if (formatedString.contains("United states")) {
                countryName = "United states";
            } else if (formatedString.contains("Canada")) {
                countryName = "Canada";
            } else {
                countryName = formatedString;
            }

            // Null when no country's full name matches exactly.
            selectedCountryCode = getCountryAbbreviation(countryName);//国家代码
            tvCountries.setText(countryName);
            //判断州／省
            if (formatedString.contains("United states") || formatedString.contains("Canada")) {
                String state = getStateFullName(formatedString);// 州／省名称
                selectedStateCode = getStateAbbreviation(countryName, state);//州／省编码
                tvProvince.setText(state);
            } else {
                // Countries without states clear both the code and the displayed province.
                selectedStateCode = null;
                tvProvince.setText("");
            }
        }
    };

    /**
     * 获取国家代码
     */
    private String getCountryAbbreviation(String formatedString) {
        // Linear scan by exact full name; returns null when nothing matches.
        for (CountryListResult.CountryBean countryItem : countryList.getCountry()) {
            if (formatedString.equals(countryItem.getFullName())) {
                return countryItem.getAbbreviation();
            }
        }
        return null;
    }

    /**
     * 获取州/省名称
     */
    private String getStateFullName(String formatedString) {
        // Matches by substring, so the first state in list order whose full name appears in the
        // picker string is returned.
        if (formatedString.contains("United states")) {
            for (CountryListResult.USBean usItem : countryList.getUS()) {
                if (formatedString.contains(usItem.getFullName())) {
                    return usItem.getFullName();
                }
            }
        } else if (formatedString.contains("Canada")) {
            for (CountryListResult.CABean caItem : countryList.getCA()) {
                if (formatedString.contains(caItem.getFullName())) {
                    return caItem.getFullName();
                }
            }
        }
        return null;
    }

    /**
     * 获取州/省编码
     */
    private String getStateAbbreviation(String countryName, String state) {
        // The country must equal one of these literals exactly, and the state must equal a full
        // name exactly. Otherwise the result is null.
        if (countryName.equals("United states")) {
            for (CountryListResult.USBean usBean : countryList.getUS()) {
                if (state.equals(usBean.getFullName())) {
                    return usBean.getAbbreviation();
                }
            }
        } else if (countryName.equals("Canada")) {
            for (CountryListResult.CABean caBean : countryList.getCA()) {
                if (state.equals(caBean.getFullName())) {
                    return caBean.getAbbreviation();
                }
            }
        }
        return null;
    }

    @Override
    protected Class<? extends Module> getPresenterClass() {
        return TsmPayOrderNavigator.class;
    }

    /**
     * 构建参数
     */
    public TsmPayOrderParam buildPayOrderParam() {
        // Uses the stored codes for country and state, not the displayed text. The state is null
        // for countries without states.
        String strPhone = etPhone.getEditText();//电话
        String strCountry = selectedCountryCode;//国家
        String strState = selectedStateCode;//州/省
        String strStreet = etDetailAddress.getEditText();//详细地址
        String strEmail = etEmail.getEditText();//邮箱
        String strZipCode = etZip.getEditText();//邮政编码
        String strCity = etCity.getEditText();//城市

        // Sets each field on the card info object obtained from orderParam.
        InternationCardInfo cardInfo = orderParam.getInternationCardInfo();
        cardInfo.setMobile(strPhone);
        cardInfo.setCountry(strCountry);
        cardInfo.setState(strState);
        cardInfo.setAddress(strStreet);
        cardInfo.setEmail(strEmail);
        cardInfo.setZip(strZipCode);
        cardInfo.setCity(strCity);

        // The card info is also stored as a JSON string, and the same orderParam instance is
        // returned.
        orderParam.setCardInfoStr(new Gson().toJson(cardInfo));
        return orderParam;
    }
}
