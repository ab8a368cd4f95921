/*
 * Lets the user bind a transit card to the account, either by typing its number or by tapping the
 * card through the NFC base class. The addCardType extra picks one of two card kinds, addLnt or
 * addNjk. That choice sets the card image, the input length cap, the accepted lengths, the city id
 * sent to the server and which NFC readers are accepted. The add button validates the number and
 * calls bindCard, which posts a bind request and, on success, opens the bus-card list after one
 * second. On a tag read, onError checks the primary NFC service and may query the card and open a
 * confirmation screen whose result 1002 ends this one.
 */
package com.obrinor.justgo.lib.ui.common.transport.card;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.NfcIntentFragment;
import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.params.BindTrafficCardParam;
import com.obrinor.justgo.lib.ui.common.transport.nfc.NfcCallback;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.utils.LoadingStatus;
import com.obrinor.justgo.lib.utils.ViewUtils;
import com.obrinor.justgo.lib.view.ObrinorClearEditText;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.justgo.lib.widget.StatusDialog;
import com.obrinor.justgo.nfc.NfcTransactions;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.justgo.nfc.service.Callback2;
import com.obrinor.justgo.nfc.service.NfcService;
import com.obrinor.justgo.nfc.card.city.TsmCardReader;
import com.obrinor.justgo.nfc.card.nanjing.NanJingCardReader;
import com.obrinor.justgo.nfc.card.service.UnionCardService;
import com.obrinor.weconexbaselibrary.nfc.NfcHelper;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

/**
 * 添加交通卡页面
 */

public class AddCardActivity extends NfcIntentFragment implements NfcCallback {

    private LinearLayout nfcSupportLayout;
    ObrinorClearEditText cardNumberEdit;
    TextView nfcHintText;
    Button addButton;
    private ImageView cardBgImage;
    /**
     * Comes from the addCardType extra; any non-empty value other than addLnt or addNjk keeps the
     * default image and input length and makes bindCard show a parameter error.
     */
    private String addCardType;
    private StatusDialog loadingDialog;
    private TextView cardNumberTitle;
    private View divider;

    /**
     * 卡号
     */
    String cardNumber;

    private StatusDialog progressDialog;

    /**
     * Created along with the activity, so its delayed runnables run on the UI thread; used to
     * delay leaving the screen after a successful bind.
     */
    private Handler handler = new Handler();

    /**
     * Set to true once the server confirms the bind.
     */
    private boolean cardAdded = false;

    @Override
    public int getPresenter() {
        return R.layout.activity_add_card;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("添加交通卡");
        addCardType = getIntent().getStringExtra("addCardType");

        nfcSupportLayout = (LinearLayout) findViewById(R.id.ll_support_nfc);
        cardNumberEdit = (ObrinorClearEditText) findViewById(R.id.et_card_id);
        nfcHintText = (TextView) findViewById(R.id.tv_support_nfc);
        addButton = (Button) findViewById(R.id.add_bus_card);
        cardBgImage = (ImageView) findViewById(R.id.card_bg);
        cardNumberTitle = (TextView) findViewById(R.id.tv_title_cardnumber);
        divider = findViewById(R.id.view_line);
        cardNumberEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Highlights the underline and the title while the number field has focus, and
                // restores the muted colours when focus leaves.
                if (hasFocus) {
                    divider.setBackgroundResource(R.color.color_C1);
                    cardNumberTitle.setTextColor(getResources().getColor(R.color.color_B3));
                } else {
                    divider.setBackgroundResource(R.color.color_B5);
                    cardNumberTitle.setTextColor(getResources().getColor(R.color.color_B2));
                }
            }
        });
        // Without a card type no city can be chosen, so the screen shows a parameter error and
        // finishes.
        if (!TextUtils.isEmpty(addCardType)) {
            if ("addLnt".equals(addCardType)) {
                cardBgImage.setImageResource(R.mipmap.my_bg_addcard);
                // addLnt numbers are capped at 19 characters here, and addNjk numbers at 20 in the
                // next branch.
                cardNumberEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
            } else if ("addNjk".equals(addCardType)) {
                cardBgImage.setImageResource(R.mipmap.my_bg_nstaddcard);
                cardNumberEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            }
        } else {
            showToast("参数错误");
            finish();
        }
        ViewUtils.setupButton(addButton);
        ViewUtils.setupInput(cardNumberEdit, addButton, 10);

        updateNfcHint();

        // Only devices that have NFC hardware with NFC switched off get this prompt; it cannot be
        // closed by back or by an outside tap, so the user must pick one of its buttons.
        if (NfcHelper.getInstance().isNfcSupported(this)) {
            // 设备支持NFC
            if (!NfcHelper.getInstance().isNfcEnabled(this)) {
                // 如果NFC未打开，提示用户打开
                CommonDialog.create(this)
                        .withMessage("需要开启NFC")
                        .withCancelable(false)
                        .withCanceledOnTouchOutside(false)
                        .withCancel(true, "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .withConfirm(true, "开启", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sends the user to the system NFC settings.
                                NfcHelper.getInstance().openNfcSettings(AddCardActivity.this);
                            }
                        }).show();
            }
        }

        progressDialog = new StatusDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: empty, then shorter than 10, then for addLnt only an exact
                // length of 10 or 19. For example, 15 characters are accepted for addNjk (10 to 20
                // under its filter) but rejected for addLnt, while 10 or 19 pass for both kinds.
                if (TextUtils.isEmpty(cardNumberEdit.getText())) {
                    showToast("请输入卡号");
                } else if (cardNumberEdit.getText().length() < 10) {
                    showToast("请输入正确的卡号");
                } else if ("addLnt".equals(addCardType) && !(cardNumberEdit.getText().length() == 10 ||
                        cardNumberEdit.getText().length() == 19)) {
                    showToast("请输入正确的卡号");
                } else {
                    bindCard();
                }
            }
        });
    }

    /**
     * 发送绑定交通卡请求
     *
     */
    private void bindCard() {
        // The number is read from the field at click time and kept in cardNumber for the request.
        cardNumber = cardNumberEdit.getText().toString();

        BindTrafficCardParam param = new BindTrafficCardParam();

        param.setCardNo(cardNumber);
        // Maps the card type to the city sent with the number: Guangzhou for addLnt, Nanjing for
        // addNjk.
        if ("addLnt".equals(addCardType)) {
            param.setCityId(CityConfig.City.GD_GUANGZHOU.getCityCode());
        } else if ("addNjk".equals(addCardType)) {
            param.setCityId(CityConfig.City.JS_NANJING.getCityCode());
        } else {
            showToast("参数错误");
            finish();
        }
        // Both error callbacks only show the returned message, so the screen stays open with the
        // number still entered.
        ServiceFactory.create(ApiService.class).bindTrafficCard(true, this, param, new ErrorCallback<Object>() {

            @Override
            public void onError(int statusCode, String message) {
                showToast(message);
            }

            @Override
            public void onFailure(String message, Exception exception) {
                showToast(message);
            }

            @Override
            public void onSuccess(Object result) {
                // Shows a success status, then after 1000 ms opens the bus-card list with isTo set
                // to false, sets the result, finishes and closes the status dialog.
                cardAdded = true;
                loadingDialog = new StatusDialog(AddCardActivity.this);
                loadingDialog.setStatus(LoadingStatus.ADD_SUCCESS);
                loadingDialog.show();

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(AddCardActivity.this, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MY_BUS_CARD));
                        intent.putExtra("isTo", false);
                        startActivity(intent);
                        finishWithResult();
                        finish();
                        // finish returns at once and the activity is destroyed later, so this
                        // dismiss still runs after finish is requested.
                        loadingDialog.dismiss();
                    }
                }, 1000L);
            }
        });
    }

    /**
     * 更新Nfc提示
     *
     */
    private void updateNfcHint() {
        CharSequence nfcHint = "";
        int nfcVisibility;
        // The hint outcome depends on the card kind. With NFC, addLnt gets a tap hint plus a guide
        // link and other kinds get a plain tap hint. Without NFC, addLnt shows only the guide
        // link, addNjk hides the row, and any other type shows the row with empty text.
        if (NfcHelper.getInstance().isNfcSupported(this)) {
            nfcVisibility = View.VISIBLE;
            if ("addLnt".equals(addCardType)) {
                nfcHint = buildNfcHint("本机支持NFC功能，请直接贴卡添加；" +
                        " 如多次添加卡不成功，请查看添加卡指引", "添加卡指引");
            } else {
                nfcHint = "本机支持NFC功能，请直接贴卡添加";
            }

        } else {
            if ("addLnt".equals(addCardType)) {
                nfcVisibility = View.VISIBLE;
                nfcHint = buildNfcHint("如多次添加卡不成功，请查看添加卡指引", "添加卡指引");
            } else if ("addNjk".equals(addCardType)) {
                nfcVisibility = View.GONE;
            } else {
                nfcVisibility = View.VISIBLE;
            }

        }

        nfcSupportLayout.setVisibility(nfcVisibility);
        // LinkMovementMethod lets the ClickableSpan from buildNfcHint receive taps; without it the
        // guide text would not respond.
        nfcHintText.setMovementMethod(LinkMovementMethod.getInstance());
        nfcHintText.setText(nfcHint);
        int margin;
        // The card image sits 8 dp below a visible hint row and has no top margin when the row is
        // gone.
        if (nfcVisibility != View.GONE) {
            margin = DisplayUtils.dpToPx(this, 8.0F);
        } else {
            margin = 0;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cardBgImage.getLayoutParams();
        params.setMargins(0, margin, 0, 0);
        cardBgImage.setLayoutParams(params);
    }

    private CharSequence buildNfcHint(String str, String buyAddress) {
        //取得特定字符串的位置
        String nfcHint = str;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(nfcHint);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().
                getColor(R.color.color_B2));
        // buyAddress must occur in str. For "如多次添加卡不成功，请查看添加卡指引" the first match of "添加卡指引" is at
        // index 13 of 18 characters, so characters 0 to 13 are grey and 13 to 18 become the bold
        // link.
        int index = str.indexOf(buyAddress);
        builder.setSpan(foregroundColorSpan, 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens a web view titled with the guide name at the given relative page path.
                DisplayUtils.openWebView(getContext(), "添加交通卡指引", "/flyCharge/flyCharge.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link in color_C1 without an underline instead of the default link
                // style.
                ds.setColor(getResources().getColor(R.color.color_C1));
                ds.setUnderlineText(false);
            }
        };
        builder.setSpan(clickableSpan, index, nfcHint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(styleSpan, index, nfcHint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }


    @Override
    protected boolean canShowNfcDialog() {
        // Returns false so the base class's own NFC dialog is declined on this screen.
        return false;
    }

    @Override
    protected void onNfcTagRead() {
      // Every tag read goes to onError, which decides from the card kind and the primary service
      // whether the card can be queried.
      onError();
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public boolean isReady() {
        // Reports not ready; the session and result callbacks below have empty bodies.
        return false;
    }

    @Override
    public void startNfcSession() {

    }

    @Override
    public void stopNfcSession() {

    }

    @Override
    public void notifyResult(String errorCode, String resultCode, String msg) {

    }

    public void showNfcDisabledDialog() {
        // Queries the tapped card; only a non-null card with a non-empty balance leads on, and a
        // card without a balance produces no message.
        getPrimaryService().queryCard(new Callback2<TsmCard>() {
            @Override
            public void onSuccess(TsmCard tsmCard) {
                if (tsmCard != null && !TextUtils.isEmpty(tsmCard.getBalance())) {
                    Intent intent = new Intent(AddCardActivity.this, ActivityRouter.getInstance().getActivityClass
                            (ActivityType.ACT_READ_CARD_ADD));
                    intent.putExtra("tsmCardInfo", tsmCard);
                    // Request code 1001 is the one matched in onActivityResult.
                    AddCardActivity.this.startActivityForResult(intent, 1001);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                showToast("该卡不支持");
            }
        });
    }

    @Override
    public NfcService getSecondaryService() {
        // Supplies an APDU-based service as the secondary NFC service.
        return NfcTransactions.createApduService();
    }

    @Override
    protected void onNfcError(String err) {
        showToast(err);
    }

    @Override
    public void onError() {
        // addLnt accepts only a TsmCardReader primary service, and addNjk accepts a
        // UnionCardService or NanJingCardReader. Any other service shows that the card is
        // unsupported, and any other card type does nothing.
        if ("addLnt".equals(addCardType)) {
            if (getPrimaryService() instanceof TsmCardReader) {
                showNfcDisabledDialog();
            } else {
                showToast("该卡不支持");
            }
        } else if ("addNjk".equals(addCardType)) {
            if (getPrimaryService() instanceof UnionCardService
                    || getPrimaryService() instanceof NanJingCardReader) {
                showNfcDisabledDialog();
            } else {
                showToast("该卡不支持");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001 returning result 1002 counts as a card added by NFC; any other result
        // leaves this screen open.
        if (requestCode == 1001 && resultCode == 1002) {
            finishWithResult();
        }
    }
}
