/*
 * Draws a coupon card as a RelativeLayout whose child views are all created in code and placed by
 * hand. The constructor builds the views and applies the showType attribute. onMeasure derives the
 * height from the background bitmap's aspect ratio and scales text by the card's width relative to
 * the screen, and onLayout then places each child at fixed fractions of that width and height.
 * Callers fill the card through one of the info setters, each of which rewrites texts,
 * visibilities, the background image and the right-hand button. Views a setter does not touch keep
 * whatever an earlier call left on them.
 */
package com.obrinor.justgo.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.entity.result.CouponResult;
import com.obrinor.justgo.lib.entity.result.GoodsResult;
import com.obrinor.justgo.lib.entity.result.TicketListResult;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.weconexbaselibrary.nfc.NfcHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CouponView extends RelativeLayout {

    public static final String TYPE_CODE_21 = "21";
    public static final String TYPE_CODE_31 = "31";
    public static final String TYPE_CODE_2 = "2";

    /**
     * Values of the showType attribute, which defaults to TYPE_NORMAL; any other value leaves the
     * views as initViews built them.
     */
    private static final int TYPE_NORMAL = 1000;
    private static final int TYPE_USED = 1001;
    private static final int TYPE_USED_SHOW_GIFT = 1002;
    /**
     * Read in onLayout: when false, the gift button gets no new bounds. Only set912CouponInfo
     * clears it, and no shown method sets it back.
     */
    boolean showGift = true;
    private ImageView backgroundImage;
    private TextView amountText;
    private TextView unitText;
    private TextView nameText;
    private TextView validityText;
    private TextView mileageText;
    private TextView giftButton;
    private TextView exchangeButton;
    private TextView deductionText;
    private TextView huaweiNoteText;
    private ImageView badgeImage;
    /**
     * Measured width divided by baseWidth, recomputed on each onMeasure; it scales every text size
     * and the gap after the amount.
     */
    private float scaleRatio;
    /**
     * Screen width in pixels, the reference width at which text sizes equal their base values.
     */
    private float baseWidth;
    /**
     * Only its width and height are used, to derive the view height in onMeasure.
     * setCouponBackgroud replaces it, but the info setters change only the shown image, so the
     * height keeps the ratio of the last decoded bitmap.
     */
    private Bitmap backgroundBitmap;
    /**
     * Amount text size in sp at full screen width. onMeasure reapplies it on every pass, so a
     * change shows after the next measure.
     */
    private int baseTextSize = 44; // 默认大小
    private AttributeSet attrs;
    /**
     * Last coupon handed to one of the info setters.
     */
    private CouponResult.CouponInfo couponInfo;

    public CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
        initViews();
    }

    private void initViews() {
        // The attribute is read before any view exists and applied at the end through
        // setCoupneType, once every view it changes has been created.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CouponView);
        int type = ta.getInteger(R.styleable.CouponView_showType, TYPE_NORMAL);
        ta.recycle();

        baseWidth = getResources().getDisplayMetrics().widthPixels;
        // Decoded here because onMeasure divides by this bitmap's width, so it must exist before
        // the first measure pass.
        backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.spend_bg_recharge);

        setPadding(0, 0, 0, 0);

        // Children are added in drawing order, so the background added first sits behind
        // everything else.
        backgroundImage = new ImageView(getContext());
        backgroundImage.setImageBitmap(backgroundBitmap);
        addView(backgroundImage);

        amountText = new TextView(getContext());
        amountText.setTypeface(Typeface.DEFAULT_BOLD);
        amountText.setTextColor(getResources().getColor(R.color.color_C1));
        setAmount("15");
        addView(amountText);

        deductionText = new TextView(getContext());
        deductionText.setTextColor(getResources().getColor(R.color.color_C1));
        deductionText.setBackgroundResource(R.drawable.shape_open_card_recharge_amount_bg);
        // Hidden until an open-card setter finds a positive deduction.
        deductionText.setVisibility(GONE);
        addView(deductionText);

        unitText = new TextView(getContext());
        unitText.setTypeface(Typeface.DEFAULT_BOLD);
        unitText.setTextColor(getResources().getColor(R.color.color_C1));
        unitText.setText("元 ");
        addView(unitText);

        nameText = new TextView(getContext());
        nameText.setTextColor(getResources().getColor(R.color.color_C1));
        setCouponName("充值券");
        addView(nameText);

        validityText = new TextView(getContext());
        validityText.setTextColor(Color.parseColor("#44cdde"));
        setValidity("不限制");
        addView(validityText);

        // White bold note view; only setHWOpenCardCouponInfo gives it text, and
        // setRechargeCouponInfo hides it.
        huaweiNoteText = new TextView(getContext());
        huaweiNoteText.setTextColor(Color.WHITE);
        huaweiNoteText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        setValidity("不限制");
        addView(huaweiNoteText);

        mileageText = new TextView(getContext());
        mileageText.setTextColor(Color.parseColor("#44cdde"));
        setMileage("100");
        addView(mileageText);

        // Gift button with its icon on the left; setCoupneType and later the info setters decide
        // whether it shows.
        giftButton = new TextView(getContext());
        giftButton.setTypeface(Typeface.DEFAULT_BOLD);
        giftButton.setTextColor(Color.WHITE);
        giftButton.setText("赠送");
        giftButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.my_icon_gift),
                null,
                null,
                null);
        giftButton.setBackgroundResource(R.drawable.shape_whit_round_retagle);
        giftButton.setGravity(Gravity.CENTER);
        addView(giftButton);

        // Right-hand action button; onMeasure sets its size, and the info setters set its text,
        // background and enabled state.
        exchangeButton = new TextView(getContext());
        exchangeButton.setText("兑换");
        exchangeButton.setTextColor(Color.WHITE);
        exchangeButton.setGravity(Gravity.CENTER);
        exchangeButton.setTypeface(Typeface.DEFAULT_BOLD);
        exchangeButton.setClickable(true);
        exchangeButton.setBackgroundResource(R.mipmap.my_bnt_coupon_default);
        addView(exchangeButton);

        badgeImage = new ImageView(getContext());
        badgeImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(badgeImage);
        // Hidden by default, though onLayout still gives it a square frame at the left edge.
        badgeImage.setVisibility(View.GONE);

        setCoupneType(type);
    }

    /**
     * TYPE_NORMAL hides only the gift button. Both used types hide the mileage text and relabel
     * the action button, and they differ only in whether the gift button shows. INVISIBLE keeps
     * each view's measured size, so onLayout still places it.
     */
    private void setCoupneType(int type) {
        switch (type) {
            case TYPE_NORMAL:
                giftButton.setVisibility(View.INVISIBLE);
                break;
            case TYPE_USED:
                mileageText.setVisibility(View.INVISIBLE);
                giftButton.setVisibility(View.INVISIBLE);
                exchangeButton.setText("去使用");
                break;
            case TYPE_USED_SHOW_GIFT:
                giftButton.setVisibility(View.VISIBLE);
                mileageText.setVisibility(View.INVISIBLE);
                exchangeButton.setText("去使用");
                break;
        }

    }

    /**
     * super places the children by RelativeLayout rules first, then every child gets new bounds
     * here, so those rules do not shape the result. Positions are fractions of the measured size:
     * for a card 670 px wide and 180 px high, left is 100, the validity and mileage top is 110,
     * and the amount top is 6.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        float width = getMeasuredWidth();
        float height = getMeasuredHeight();
        backgroundImage.layout(0, 0, (int) width, (int) height);

        int left = (int) (width * 100 / 670f);
        int t1 = (int) (height * 5.51f / 9);
        validityText.layout(left, t1, left + validityText.getMeasuredWidth(), t1 + validityText.getMeasuredHeight());

        int top = (int) (height * 0.15 / 4.0);
        amountText.layout(left, top, left + amountText.getMeasuredWidth(), top + amountText.getMeasuredHeight());

        // The deduction label starts a tenth of the height from the top, 18 px on a 180 px card.
        int deductionTextTop = (int) (height / 10);
        deductionText.layout(left,
                deductionTextTop,
                left + deductionText.getMeasuredWidth(),
                deductionTextTop + deductionText.getMeasuredHeight());

        // The unit follows the amount after a 2 px gap at full screen width, a gap that shrinks
        // with scaleRatio on narrower cards.
        left = (int) (left + amountText.getMeasuredWidth() + 2 * scaleRatio);
        // The unit and name bottoms line up with the amount's bottom raised by height/14, about 12
        // px on a 180 px card.
        int unitTop = (int) (top + amountText.getMeasuredHeight() - unitText.getMeasuredHeight() - height / 14);
        unitText.layout(left, unitTop, left + unitText.getMeasuredWidth(), unitTop + unitText.getMeasuredHeight());

        left = left + unitText.getMeasuredWidth();
        top = (int) (top + amountText.getMeasuredHeight() - nameText.getMeasuredHeight() - height / 14);
        nameText.layout(left, top, left + nameText.getMeasuredWidth(), top + nameText.getMeasuredHeight());

        huaweiNoteText.layout(0,0,0,0);

        //固定到左下角
        int mileageLeft = (int) (width * 100 / 670f);
        // Mileage shares validity's left and top, so the two take the same spot; which one shows
        // depends on the setters hiding the other.
        mileageText.layout(mileageLeft,
                (int) t1,
                mileageLeft + mileageText.getMeasuredWidth(),
                (int) (t1 + mileageText.getMeasuredHeight()));


        // The gift button's bottom sits 10 dp above the card's bottom, and its right edge is
        // width/3.5 from the right, which is 500 on a 700 px card.
        top = (int) (height - DisplayUtils.dp2px(getContext(), 10f) - giftButton.getMeasuredHeight());
        left = (int) (width / 3.5f);
        // When showGift is false this is skipped, and the button keeps whatever bounds it had
        // before.
        if (showGift) {
            giftButton.layout((int) (width - (giftButton.getMeasuredWidth() + left)),
                    top,
                    (int) (width - left),
                    top + giftButton.getMeasuredHeight());
        }
        // The action button is right-aligned with a width/40 margin and centred vertically.
        left = (int) (width * 3f / 120);
        top = (int) ((height - exchangeButton.getMeasuredHeight()) / 2f);
        exchangeButton.layout((int) (width - (exchangeButton.getMeasuredWidth() + left)),
                top,
                (int) (width - left),
                top + exchangeButton.getMeasuredHeight());
        // The badge is a square whose side is the height minus twice height/8. On a 160 px card,
        // top is 20 and the square spans 120 px, starting width/40 from the left.
        left = (int) (width / 40f);
        top = (int) (height / 8f);
        badgeImage.layout(left, top, (int) (height - top * 2 + left), (int) (height - top));
    }

    /**
     * Height comes from the width and the background bitmap's aspect ratio, and the height spec is
     * ignored: a 1080 px width with a 690x240 bitmap gives 375 px. measureChildren runs before the
     * button size and text sizes below are set, so the children are measured with the values from
     * the previous pass.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        float width = MeasureSpec.getSize(widthMeasureSpec);
        float height = (width * backgroundBitmap.getHeight()) / backgroundBitmap.getWidth();

        // At full screen width the ratio is 1. A card half the screen wide gets 0.5, so the 44 sp
        // amount becomes 22 sp.
        scaleRatio = width / baseWidth;
        LayoutParams params = (LayoutParams) exchangeButton.getLayoutParams();
        // The button takes 72/345 of the width and 22/43 of the height, for example 144 px wide on
        // a 690 px card.
        params.width = (int) (width * 72 / 345);
        params.height = (int) (height * 22 / 43);
        exchangeButton.setLayoutParams(params);
        //这边基准文字乘以比率，因为比率是相对baseWidth的，所以要在base基础上求得比例
        amountText.setTextSize(baseTextSize * scaleRatio);
        unitText.setTextSize(16 * scaleRatio);
        nameText.setTextSize(16 * scaleRatio);
        validityText.setTextSize(14 * scaleRatio);
        huaweiNoteText.setTextSize(12 * scaleRatio);
        deductionText.setTextSize(12 * scaleRatio);
        mileageText.setTextSize(14 * scaleRatio);
        giftButton.setTextSize(12 * scaleRatio);
        exchangeButton.setTextSize(14 * scaleRatio);
        // Gift padding and icon gap scale with the height: at 168 px high, the padding is 15 px
        // across and 8 px vertically, with a 5 px gap.
        giftButton.setCompoundDrawablePadding((int) (height * 5 / 168));
        giftButton.setPadding((int) (height * 15 / 168),
                (int) (height * 8 / 168),
                (int) (height * 15 / 168),
                (int) (height * 8 / 168));

        // Deduction padding stays in fixed dp, unlike the scaled sizes above.
        deductionText.setPadding(DisplayUtils.dp2px(getContext(), 3), DisplayUtils.dp2px(getContext(), 1),
                DisplayUtils.dp2px(getContext(), 3), DisplayUtils.dp2px(getContext(), 1));
        setMeasuredDimension((int) width, (int) height);
    }

    /**
     * Shows the coupon name in the amount view in place of an amount, cut to seven characters plus
     * an ellipsis, so a ten-character name keeps only its first seven. It also stops the gift
     * button from being laid out and halves the amount's base size; none of the other setters
     * restore either.
     */
    public void set912CouponInfo(CouponResult.CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
        if (couponInfo.getCouponName().length() > 7) {
            amountText.setText(couponInfo.getCouponName().substring(0, 7) + "...");
        } else {
            amountText.setText(couponInfo.getCouponName());
        }

        showGift = false;
        baseTextSize = 22;

        unitText.setText(" " + couponInfo.getCouponTypeName());
        nameText.setVisibility(GONE);
        giftButton.setVisibility(GONE);
        mileageText.setVisibility(GONE);
        // Use status "1" means used and "2" means expired, and both disable the button. Any other
        // value, null included, leaves it enabled; the other coupon setters follow the same rule.
        if ("1".equals(couponInfo.getUseStatus())) {
            exchangeButton.setBackgroundResource(R.mipmap.home_bnt_disabled);
            exchangeButton.setEnabled(false);
            exchangeButton.setText("已使用");
        } else if ("2".equals(couponInfo.getUseStatus())) {
            exchangeButton.setBackgroundResource(R.mipmap.home_bnt_disabled);
            exchangeButton.setEnabled(false);
            exchangeButton.setText("已过期");
        } else {
            exchangeButton.setBackgroundResource(R.drawable.selector_btn_exchange);
            exchangeButton.setEnabled(true);
            exchangeButton.setText("使用");
        }

        // The invalid time arrives as a 14-digit yyyyMMddHHmmss string and is shown as its date
        // only. An empty value, or one that fails to parse, leaves the validity text as it was.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            if (!TextUtils.isEmpty(couponInfo.getInvalidTime())) {
                Date invalidDate = sdf.parse(couponInfo.getInvalidTime());
                validityText.setText("有效期：" + format.format(invalidDate));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        backgroundImage.setImageResource(R.mipmap.spend_bg_recharge);
    }


    public void setAmount(String amount) {
        amountText.setText(amount);
    }

    /**
     * Re-decodes the bitmap as well as showing it, so the next measure uses the new image's aspect
     * ratio.
     */
    public void setCouponBackgroud(int couponBackgroud) {
        backgroundBitmap = BitmapFactory.decodeResource(getResources(), couponBackgroud);
        backgroundImage.setImageResource(couponBackgroud);
    }


    public void setCouponName(String couponName) {
        nameText.setText(couponName);
    }

    /**
     * A null listener is ignored, and any listener already set stays in place.
     */
    public void setExchangeButtonClickListener(OnClickListener onClickListener) {
        if (null != onClickListener) {
            exchangeButton.setOnClickListener(onClickListener);
        }
    }


    /**
     * The price is turned into a string before formatting. A stock of exactly zero disables the
     * button, and any other value, negative included, enables it. Only validity and gift are
     * hidden, so mileage keeps whatever visibility it had.
     */
    public void setGoodsInfo(GoodsResult.Goods goods) {
        amountText.setText(DisplayUtils.formatAmount(goods.getPrice() + ""));
        nameText.setText(goods.getGiftCateName());
        mileageText.setText(goods.getMileage() + "里程");
        validityText.setVisibility(GONE);
        giftButton.setVisibility(GONE);
        if (goods.getStock() == 0) {
            exchangeButton.setEnabled(false);
            exchangeButton.setBackgroundResource(R.mipmap.home_bnt_disabled);
        } else {
            exchangeButton.setEnabled(true);
            exchangeButton.setBackgroundResource(R.mipmap.my_bnt_coupon_default);
        }
        backgroundImage.setImageResource(R.mipmap.my_bg_couponwty);
    }

    /**
     * The amount shows the sum of the service price and the deduction, both parsed as integers:
     * 2000 and 500 give "2500" before formatting. A non-numeric price throws NumberFormatException
     * partway through, after earlier views have already changed. A deduction of zero or less hides
     * the deduction label.
     */
    public void setHWOpenCardCouponInfo(CouponResult.CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
        //开卡卡券，如果有减免则显示
        setCouponName(couponInfo.getCouponTypeName());
        int deduction = Integer.parseInt(couponInfo.getDeductionPrice());
        if (deduction <= 0) {
            deductionText.setVisibility(View.GONE);
        } else {
            deductionText.setVisibility(View.VISIBLE);
            deductionText.setText("含" + DisplayUtils.formatAmount(couponInfo.getDeductionPrice()) + "元充值券");
        }

        nameText.setText(couponInfo.getCouponTypeName());
        //显示总价
        amountText.setText(DisplayUtils.formatAmount((Integer.parseInt(couponInfo.getServicePrice()) + Integer.parseInt
                (couponInfo.getDeductionPrice()) + "")));

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            if (!TextUtils.isEmpty(couponInfo.getInvalidTime())) {
                Date invalidDate = sdf.parse(couponInfo.getInvalidTime());
                validityText.setText("有效期：" + format.format(invalidDate));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        giftButton.setVisibility(View.GONE);
        backgroundImage.setImageResource(R.mipmap.my_bg_addcard);

        if ("1".equals(couponInfo.getUseStatus())) {
            exchangeButton.setBackgroundResource(R.mipmap.home_bnt_disabled);
            exchangeButton.setEnabled(false);
            exchangeButton.setText("已使用");
        } else if ("2".equals(couponInfo.getUseStatus())) {
            exchangeButton.setBackgroundResource(R.mipmap.home_bnt_disabled);
            exchangeButton.setEnabled(false);
            exchangeButton.setText("已过期");
        } else {
            exchangeButton.setBackgroundResource(R.drawable.selector_btn_exchange);
            exchangeButton.setEnabled(true);
            exchangeButton.setText("使用");
        }

        // Only this setter gives the note view text and makes it visible.
        huaweiNoteText.setText("【*限华为手机使用】");
        huaweiNoteText.setVisibility(VISIBLE);
    }

    public void setMileage(String mileage) {
        mileageText.setText(mileage + "里程");
    }


    public void setOnPresentClickListener(OnClickListener onPresentClickListener) {
        if (null != onPresentClickListener) {
            giftButton.setOnClickListener(onPresentClickListener);
        }
    }


    /**
     * Handles price and date the same way as setHWOpenCardCouponInfo, but with its own background
     * and no note text. The gift button shows only for a usable coupon and is hidden when used; an
     * expired coupon leaves its visibility unchanged.
     */
    public void setOpenCardCouponInfo(CouponResult.CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
        //开卡卡券，如果有减免则显示
        setCouponName(couponInfo.getCouponTypeName());
        int deduction = Integer.parseInt(couponInfo.getDeductionPrice());
        if (deduction <= 0) {
            deductionText.setVisibility(View.GONE);
        } else {
            deductionText.setVisibility(View.VISIBLE);
            deductionText.setText("含" + DisplayUtils.formatAmount(couponInfo.getDeductionPrice()) + "元充值券");
        }

        //显示总价
        amountText.setText(DisplayUtils.formatAmount((Integer.parseInt(couponInfo.getServicePrice()) + Integer.parseInt
                (couponInfo.getDeductionPrice()) + "")));

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            if (!TextUtils.isEmpty(couponInfo.getInvalidTime())) {
                Date invalidDate = sdf.parse(couponInfo.getInvalidTime());
                validityText.setText("有效期：" + format.format(invalidDate));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        backgroundImage.setImageResource(R.mipmap.my_bg_card);

        if ("1".equals(couponInfo.getUseStatus())) {
            exchangeButton.setBackgroundResource(R.mipmap.home_bnt_disabled);
            exchangeButton.setEnabled(false);
            exchangeButton.setText("已使用");
            giftButton.setVisibility(View.GONE);
        } else if ("2".equals(couponInfo.getUseStatus())) {
            exchangeButton.setBackgroundResource(R.mipmap.home_bnt_disabled);
            exchangeButton.setEnabled(false);
            exchangeButton.setText("已过期");
        } else {
            exchangeButton.setBackgroundResource(R.drawable.selector_btn_exchange);
            exchangeButton.setEnabled(true);
            exchangeButton.setText("使用");
            giftButton.setVisibility(View.VISIBLE);
        }
        // Without NFC, the gift button is hidden and the action button reads "赠送" whatever the use
        // status, replacing "已使用" or "已过期". Its enabled state still follows the status.
        if (!NfcHelper.getInstance().isNfcSupported(getContext())) {
            giftButton.setVisibility(View.GONE);
            exchangeButton.setText("赠送");
        }
    }

    /**
     * 设置充值卡券信息
     */
    public void setRechargeCouponInfo(CouponResult.CouponInfo couponInfo) {
        // Hides every optional view, including the deduction and note labels an open-card setter
        // may have shown, so a reused card drops them. A usable coupon gets the default button
        // image and reads "去使用".
        this.couponInfo = couponInfo;
        amountText.setText(DisplayUtils.formatAmount(couponInfo.getReducePrice()));
        nameText.setText(couponInfo.getCouponTypeName());
        giftButton.setVisibility(GONE);
        mileageText.setVisibility(GONE);
        deductionText.setVisibility(GONE);
        huaweiNoteText.setVisibility(GONE);
        //充值卡恢复按钮 已使用未使用已过期
        if ("1".equals(couponInfo.getUseStatus())) {
            exchangeButton.setBackgroundResource(R.mipmap.home_bnt_disabled);
            exchangeButton.setEnabled(false);
            exchangeButton.setText("已使用");
        } else if ("2".equals(couponInfo.getUseStatus())) {
            exchangeButton.setBackgroundResource(R.mipmap.home_bnt_disabled);
            exchangeButton.setEnabled(false);
            exchangeButton.setText("已过期");
        } else {
            exchangeButton.setBackgroundResource(R.mipmap.my_bnt_coupon_default);
            exchangeButton.setEnabled(true);
            exchangeButton.setText("去使用");
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            if (!TextUtils.isEmpty(couponInfo.getInvalidTime())) {
                Date invalidDate = sdf.parse(couponInfo.getInvalidTime());
                validityText.setText("有效期：" + format.format(invalidDate));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        backgroundImage.setImageResource(R.mipmap.my_bg_couponwty);
    }

    public void setRightBtnText(String btnText) {
        exchangeButton.setText(btnText);
    }

    /**
     * Works like setRechargeCouponInfo with a different button style and background, but leaves
     * the deduction and note labels as they were.
     */
    public void setSpecialCouponInfo(CouponResult.CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
        amountText.setText(DisplayUtils.formatAmount(couponInfo.getReducePrice()));
        nameText.setText(couponInfo.getCouponTypeName());
        giftButton.setVisibility(View.GONE);
        mileageText.setVisibility(View.GONE);
        if ("1".equals(couponInfo.getUseStatus())) {
            exchangeButton.setBackgroundResource(R.mipmap.home_bnt_disabled);
            exchangeButton.setEnabled(false);
            exchangeButton.setText("已使用");
        } else if ("2".equals(couponInfo.getUseStatus())) {
            exchangeButton.setBackgroundResource(R.mipmap.home_bnt_disabled);
            exchangeButton.setEnabled(false);
            exchangeButton.setText("已过期");
        } else {
            exchangeButton.setBackgroundResource(R.drawable.selector_btn_exchange);
            exchangeButton.setEnabled(true);
            exchangeButton.setText("使用");
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            if (!TextUtils.isEmpty(couponInfo.getInvalidTime())) {
                Date invalidDate = sdf.parse(couponInfo.getInvalidTime());
                validityText.setText("有效期：" + format.format(invalidDate));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        backgroundImage.setImageResource(R.mipmap.spend_bg_rechargezhuanshu);
    }

    /**
     * The end time is an epoch-millisecond number held as a string, and a non-numeric value throws
     * NumberFormatException. The action button is always enabled, and no use status is checked.
     */
    public void setTicketInfo(TicketListResult.Ticket ticket) {
        amountText.setText(DisplayUtils.formatAmount(ticket.getDeductibleAmount()));
        nameText.setText(ticket.getGroupName());
        giftButton.setVisibility(View.GONE);
        mileageText.setVisibility(View.GONE);
        exchangeButton.setBackgroundResource(R.mipmap.my_bnt_coupon_default);
        exchangeButton.setEnabled(true);
        exchangeButton.setText("去乘车");

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        if (!TextUtils.isEmpty(ticket.getEndTime())) {
            Date invalidDate = new Date(new Long(ticket.getEndTime()));
            validityText.setText("有效期：" + format.format(invalidDate));
        }
        backgroundImage.setImageResource(R.mipmap.my_bg_ticket);
    }

    public void setValidity(String validity) {
        validityText.setText("有效期：" + validity);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 10 dp at density 2.75 gives
     * 27.5 + 0.5 = 28 px.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
