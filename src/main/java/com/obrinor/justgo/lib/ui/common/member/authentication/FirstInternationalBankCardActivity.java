/*
 * Collects international card details on the first of two screens and passes them to the second:
 * card number, type, issuing bank, expiry, security code, given name and surname. initData looks
 * up the views, prefills every field through initBackButton, and builds a FormValidator in
 * attach-only mode. That validator enables the next button once all seven fields are non-empty and
 * disables it when one is emptied. Tapping next reruns the same builder with validation turned on.
 * It toasts invalid fields or, when all are valid, packages the values with getContentLayoutId and
 * opens the second screen through the TsmPayOrderNavigator module.
 */
package com.obrinor.justgo.lib.ui.common.member.authentication;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.base.BaseNestedScrollActivity;
import com.obrinor.justgo.lib.entity.params.InternationCardInfo;
import com.obrinor.justgo.lib.entity.params.TsmPayOrderParam;
import com.obrinor.justgo.lib.navigation.routes.TsmPayOrderNavigator;
import com.obrinor.justgo.lib.result.ShareConfig;
import com.obrinor.justgo.lib.ui.common.member.authentication.bankcard.BankCardAuthDialogFactory;
import com.obrinor.justgo.lib.ui.common.member.authentication.bankcard.OnDateSelectedListener;
import com.obrinor.justgo.lib.ui.common.member.authentication.bankcard.ResultCallback;
import com.obrinor.justgo.lib.utils.ViewUtils;
import com.obrinor.justgo.lib.utils.form.FormValidator;
import com.obrinor.justgo.lib.utils.form.listener.FormErrorListener;
import com.obrinor.justgo.lib.utils.form.listener.FormListenerAdapter;
import com.obrinor.justgo.lib.utils.validator.NotEmptyValidator;
import com.obrinor.justgo.lib.view.MySuperEditText;
import com.obrinor.weconexbaselibrary.module.Module;
import com.obrinor.weconexbaselibrary.module.ModuleRegistry;

/**
 * 绑定国际银行卡第一页
 */
public class FirstInternationalBankCardActivity extends BaseNestedScrollActivity implements View.OnClickListener {


    private TextView validText;//有效期
    private View safeCodeLineTop;//安全码的横线
    private View validLineTop;
    private FormValidator.Builder inputChecker;
    private Button nextButton;

    private MySuperEditText surnameEdit;
    private MySuperEditText nameEdit;

    private ImageView validIcon;

    private LinearLayout validLayout;

    private LinearLayout safeCodeLayout;
    private TextView safeCodeText;
    private ImageView safeCodeIcon;
    private MySuperEditText cardNumberEdit;
    private TextView cardTypeText;
    /**
     * Numeric card type, sent to the server as text. The prefill sets it to 2; after that the
     * card-type dialog's callback sets it.
     */
    private int cardType;
    private MySuperEditText issuingBankEdit;
    /**
     * Expiry as sent: the year followed by the month. It is kept apart from validText, which shows
     * month/yy once a date is picked.
     */
    private String expireDate;
    /**
     * Set only by initBackButton and carried into the order param as the main order ID.
     */
    private String mainOrderId;

    private BankCardAuthDialogFactory bankPicker;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("填写银行卡信息");
        // The factory supplies the card-type dialog, the date picker and the two tip listeners
        // used below.
        bankPicker=BankCardAuthDialogFactory.getInstance();

        safeCodeLayout = (LinearLayout) findViewById(R.id.llSafeCode);
        safeCodeIcon = (ImageView) findViewById(R.id.ivSafeCode);
        safeCodeText = (TextView) findViewById(R.id.etSafeCode);

        validLayout = (LinearLayout) findViewById(R.id.llValid);
        validIcon = (ImageView) findViewById(R.id.ivValid);
        validText = (TextView) findViewById(R.id.tvValid);

        nextButton = (Button) findViewById(R.id.btnNext);
        surnameEdit= (MySuperEditText) findViewById(R.id.etSurname);
        nameEdit= (MySuperEditText) findViewById(R.id.etName);

        safeCodeLineTop = findViewById(R.id.viewSafeCodeLineTop);
        validLineTop = findViewById(R.id.viewValidLineTop);

        issuingBankEdit= (MySuperEditText) findViewById(R.id.etcIdName);

        cardTypeText= (TextView) findViewById(R.id.tvCardType);
        cardNumberEdit= (MySuperEditText) findViewById(R.id.etCardNumber);
        // The card number field takes numbers; the issuing bank field is switched to plain text on
        // the next line.
        cardNumberEdit.setNumberInputType();
        issuingBankEdit.getEditTextView().setInputType(InputType.TYPE_CLASS_TEXT);

        // Fields are prefilled and the button disabled before the validator is built below.
        initBackButton();
        ViewUtils.disableButton(nextButton);

        cardTypeText.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // The icons open tip dialogs from the factory, while the expiry text opens the date picker
        // through onClick.
        validIcon.setOnClickListener(bankPicker.getValidDateTipListener(this));
        validText.setOnClickListener(this);
        safeCodeIcon.setOnClickListener(bankPicker.getCvvTipListener(this));
        // Each rule checks only that its field is non-empty. The card number format, the expiry
        // and the code length are not checked here.
        inputChecker = new FormValidator.Builder()
                .addRule(cardNumberEdit.getEditTextView(),new NotEmptyValidator("请输入银行卡号"))
                .addRule(cardTypeText,new NotEmptyValidator("请选择卡类型"))
                .addRule(issuingBankEdit.getEditTextView(),new NotEmptyValidator("请输入发卡银行"))
                .addRule(validText,new NotEmptyValidator("请选择卡片有效期"))
                .addRule(safeCodeText,new NotEmptyValidator("请输入卡背面后三位数字"))
                .addRule(nameEdit.getEditTextView(),new NotEmptyValidator("请输入名"))
                .addRule(surnameEdit.getEditTextView(),new NotEmptyValidator("请输入姓"))
                .setAttachOnly(true).setCheckOnChange(true)
                .setListener(new FormListenerAdapter() {
                    // Any emptied field disables next; onAllFilled re-enables it once every rule
                    // passes.
                    @Override
                    public void onEmptyField(TextView emptyTextView) {
                        ViewUtils.disableButton(nextButton);
                    }

                    @Override
                    public void onAllFilled() {
                        ViewUtils.setButtonEnabled(nextButton, true);
                    }
                });

        inputChecker.build();
    }

    private void initBackButton() {
        // Prefills every field, including the order ID, card type code 2 and expiry "202012", so
        // the form starts complete.
        mainOrderId ="20320180920143800001";
        cardNumberEdit.setEditText("5111111111111111");
        cardTypeText.setText("贷记卡");
        cardType = 2;
        issuingBankEdit.setEditText("Bank of China");
        expireDate="202012";
        validText.setText(expireDate);
        safeCodeText.setText("123");
        nameEdit.setEditText("Jane");
        surnameEdit.setEditText("Doe");
    }

    /**
     * The card-type dialog reports the chosen type through onError: the message becomes the shown
     * label and the code becomes cardType. A null message, or a missing label view, leaves both
     * unchanged.
     */
    private ResultCallback cardTypeListener=new ResultCallback() {
        @Override
        public void onError(int errorCode, String errorMessage) {
            if (errorMessage != null && cardTypeText != null) {
                cardTypeText.setText(errorMessage);
                cardType = errorCode;
            }
        }
    };

    private OnDateSelectedListener expireDateListener =new OnDateSelectedListener() {
        @Override
        public void onDateSelected(int year, int month) {
            // Example: year 2020 and month 3 give expireDate "20203" and the label "3/20". Months
            // are not zero-padded, so month 12 gives "202012" and "12/20". The substring keeps the
            // last two digits of a four-digit year.
            String yearStr = String.valueOf(year);
            String monthStr = String.valueOf(month);
            expireDate=yearStr+monthStr;
            String last2Str = yearStr.substring(2, yearStr.length());
            validText.setText(monthStr + "/" + last2Str);
        }
    };

    /**
     * Builds a fresh order param on each call: payment type "3", the stored order ID, the app name
     * as goods info, and an InternationCardInfo read from the fields at that moment.
     */
    public TsmPayOrderParam getContentLayoutId() {
        TsmPayOrderParam tsmPayOrderParam = new TsmPayOrderParam();
        tsmPayOrderParam.setPaymentType("3");
        tsmPayOrderParam.setMainOrderId(mainOrderId);
        tsmPayOrderParam.setGoodsInfo(ShareConfig.getInstance().getAppName());
        String bankCardCode = cardNumberEdit.getEditText();
        // Type and expiry come from the fields, not the labels. The values sent are therefore the
        // numeric code and the year-plus-month string, not the text on screen.
        String bankCardType =String.valueOf(cardType);
        String issuingBank =issuingBankEdit.getEditText();
        String CardExpireTime =expireDate;
        String Cvv2 =safeCodeText.getText().toString();
        // The given-name field fills FirstName and the surname field fills LastName.
        String FirstName =nameEdit.getEditText();
        String LastName =surnameEdit.getEditText();
        InternationCardInfo internationCardInfo=new InternationCardInfo();
        internationCardInfo.setBankCardCode(bankCardCode);
        internationCardInfo.setBankCardType(bankCardType);
        internationCardInfo.setIssuingBank(issuingBank);
        internationCardInfo.setCardExpireTime(CardExpireTime);
        internationCardInfo.setCvv2(Cvv2);
        internationCardInfo.setFirstName(FirstName);
        internationCardInfo.setLastName(LastName);

        tsmPayOrderParam.setInternationCardInfo(internationCardInfo);

        return tsmPayOrderParam;
    }



    @Override
    public int getPresenter() {
        return R.layout.activity_international_bank_card_first;

    }
    @Override
    protected Class<? extends Module> getPresenterClass() {
        // The same navigator class is looked up in ModuleRegistry when next is tapped.
        return TsmPayOrderNavigator.class;
    }



    @Override
    public void onClick(View view) {
        if (view == cardTypeText) {
            // The picker results arrive in cardTypeListener and expireDateListener, which update
            // both the shown label and the value sent.
            bankPicker.showCallbackDialog(this,cardTypeListener);
        } else if (view == validText) {
            bankPicker.showDateSelector(this, expireDateListener);

        }else  if (view == nextButton) {
            // Reconfigures the same builder on every tap: attach-only off, validate-on-check on,
            // and a new error listener in place of the one that toggled the button. onInvalidField
            // toasts the message. onValid opens the second screen with params built at that
            // moment.
            inputChecker.setAttachOnly(false).setValidateOnCheck(true).setListener(new FormErrorListener() {
                @Override
                public void onInvalidField(TextView label, String message) {
                    showToast(message);
                }

                @Override
                public void onValid() {
                    ModuleRegistry.getInstance().getModule(TsmPayOrderNavigator.class).openSecondInternationalBankCard(getActivity(), getContentLayoutId());
                }
            }).build();

        }



    }
}
