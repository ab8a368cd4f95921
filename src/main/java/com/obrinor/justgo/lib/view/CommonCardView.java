/*
 * Draws a transit card face in a RelativeLayout: background art, a logo, the card number, the
 * balance, a phone-card or physical-card icon and a status label, all from layout_common_card. The
 * view references are looked up once at construction. setCardBean (card data from a result) and
 * setTsmCard (an NFC TSM card) then choose images by city code and card type, while the small
 * show, hide and set methods toggle single elements. Each setter changes only what it touches, so
 * art or text left by an earlier call stays until a later call replaces it.
 */
package com.obrinor.justgo.lib.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.citycard.CardConfig;
import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.entity.result.CardResult;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.nfc.cardtype.BusCardType;
import com.obrinor.justgo.nfc.entity.TsmCard;

import java.text.DecimalFormat;

public class CommonCardView extends RelativeLayout {
	private Context context;
	private View rootView;
	private ImageView cardBgView;
	private ImageView logoView;
	private ImageView xuniLogoView;
	private ImageView phoneCardIconView;
	private TextView cardIdView;
	private TextView creditCardNumberView;
	private TextView nonRealTimeView;
	private TextView recordView;
	private TextView balanceView;
	private TextView balanceLabelView;
	private LinearLayout balanceLayout;
	private LinearLayout logoLayout;
	private TextView cardNameView;

	public CommonCardView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public CommonCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	private void initView() {
		// Inflated with no parent, so the root's XML layout attributes are dropped and addView
		// below gives it default parameters.
		rootView = LayoutInflater.from(context).inflate(R.layout.layout_common_card, null);
		cardBgView = rootView.findViewById(R.id.iv_card_bg);
		// The cast requires the background image to sit in a RelativeLayout. The image spans the
		// screen width at a 375:212 ratio, so 1080 px gives 1080 * 212 / 375 = 610.56, truncated
		// to 610.
		RelativeLayout.LayoutParams layoutParams = (LayoutParams) cardBgView.getLayoutParams();
		layoutParams.width = DisplayUtils.getScreenWidth(getContext());
		layoutParams.height = (int) (DisplayUtils.getScreenWidth(getContext()) * 212.0 / 375.0);
		cardBgView.setLayoutParams(layoutParams);
		logoView = rootView.findViewById(R.id.iv_logo);
		xuniLogoView = rootView.findViewById(R.id.iv_xuni_logo);
		phoneCardIconView = rootView.findViewById(R.id.ivPhonecard);
		cardIdView = rootView.findViewById(R.id.card_id);
		balanceView = rootView.findViewById(R.id.card_balance);
		balanceLabelView = rootView.findViewById(R.id.tv_bl);
		nonRealTimeView = rootView.findViewById(R.id.non_real_time);
		recordView = rootView.findViewById(R.id.record);
		creditCardNumberView = rootView.findViewById(R.id.credit_card_number);
		balanceLayout = rootView.findViewById(R.id.ll_balance);
		logoLayout = rootView.findViewById(R.id.ll_logo);
		cardNameView = rootView.findViewById(R.id.tv_item_card_name);
		addView(rootView);
	}

	public void hideBalance() {
		// INVISIBLE rather than GONE keeps the balance area's space, so the other elements do not
		// shift.
		balanceLayout.setVisibility(View.INVISIBLE);
		balanceLabelView.setVisibility(View.INVISIBLE);
	}

	public void hideCardId() {
		cardIdView.setVisibility(View.GONE);
	}

	public void showPhoneCardIcon() {
		phoneCardIconView.setVisibility(View.VISIBLE);
	}

	public void showNonRealTime() {
		nonRealTimeView.setVisibility(View.VISIBLE);
	}

	public void showBalanceView() {
		balanceLayout.setVisibility(View.VISIBLE);
		balanceLabelView.setVisibility(View.VISIBLE);
	}

	/**
	 * 不可用状态：状态文字黑底白字
	 */
	public void showDisabled() {
		// Reuses the non-real-time label, and nothing here restores its text or colours, so a
		// later showNonRealTime still shows this disabled styling.
		nonRealTimeView.setText("暂不可用");
		nonRealTimeView.setBackgroundColor(android.graphics.Color.BLACK);
		nonRealTimeView.setTextColor(android.graphics.Color.WHITE);
		nonRealTimeView.setVisibility(View.VISIBLE);
	}

	public void showRecord() {
		recordView.setVisibility(View.VISIBLE);
	}

	public TextView getRecord() {
		return recordView;
	}

	public void setCardBalance(String cardBalance) {
		// The input must parse as a double or parseDouble throws. It is redrawn with exactly two
		// decimals, so "12.5" becomes "12.50".
		cardBalance = new DecimalFormat("0.00").format(Double.parseDouble(cardBalance));
		balanceLayout.setVisibility(View.VISIBLE);
		balanceLabelView.setVisibility(View.VISIBLE);
		SpannableString ss = new SpannableString(cardBalance);
		// The span covers the last three characters, ".50" in that example, and draws them at 16
		// dip.
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, true);
		ss.setSpan(ass, cardBalance.length() - 3, cardBalance.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		balanceView.setText(ss);
		balanceView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	public void setCardBean(CardResult.CardBean cardBean) {
		// Made visible first because attribute "3" below hides the view, and a later call has to
		// undo that.
		setVisibility(View.VISIBLE);

		// The balance shows only for non-Jiangsu cities with a non-empty balance. setCardBalance
		// parses the formatted string again, so formatBalance has to return a number.
		if (!CityConfig.isJiangsuCode(cardBean.getCityId()) && !TextUtils.isEmpty(cardBean.getCardBalance())) {
			setCardBalance(DisplayUtils.formatBalance(cardBean.getCardBalance()));
		} else {
			hideBalance();
		}

		cardIdView.setText("卡号:" + cardBean.getCardNo());
		// Issued cards take the phone-card art for their city. Otherwise, attribute "1" chooses
		// physical-card art, attribute "3" hides the whole view, and any other attribute keeps the
		// earlier images.
		if (cardBean.isIssue()) {
			setPhoneCardImage(cardBean.getCityId(), cardBean.isUnion());
		} else {
			if ("1".equals(cardBean.getCardAttribute())) {
				// Type "1" picks the union or plain background with one shared logo, type "2"
				// defers to setNJRealCard, and other types change only the icon.
				if ("1".equals(cardBean.getCardType())) {
					if (cardBean.isUnion()) {
						cardBgView.setImageResource(R.mipmap.my_card_lntlh);
					} else {
						cardBgView.setImageResource(R.mipmap.my_card_lnt);
					}
					xuniLogoView.setImageResource(R.mipmap.all_cardlogo_yb);
				} else if ("2".equals(cardBean.getCardType())) {
					setNJRealCard(cardBean.getCardCategory());
				}
				phoneCardIconView.setImageResource(R.mipmap.icon_type_realcard);
			} else if ("3".equals(cardBean.getCardAttribute())) {

				setVisibility(View.GONE);
			}
		}
	}

	public void setCardBg(int cardBgResId) {
		cardBgView.setImageResource(cardBgResId);
	}

	public void setCardNo(String cardNo) {
		cardIdView.setText("卡号:" + cardNo);
	}

	public void setCreditCardNumber(String paramString) {
		creditCardNumberView.setVisibility(View.VISIBLE);
		creditCardNumberView.setText(paramString);
	}

	public void setNJRealCard(String cardCategroy) {
		// Four category codes map to background and logo pairs, and null or any other code falls
		// back to the generic art. For example, "07" picks recharge_card_jinlintongblue and
		// my_cardlogo_zhihuijlt.
		if ("01".equals(cardCategroy)) {
			cardBgView.setImageResource(R.mipmap.recharge_card_ashimincard);
			xuniLogoView.setImageResource(R.mipmap.my_cardlogo_shima);
		} else if ("02".equals(cardCategroy)) {
			cardBgView.setImageResource(R.mipmap.recharge_card_bshimincard);
			xuniLogoView.setImageResource(R.mipmap.my_cardlogo_shimb);
		} else if ("07".equals(cardCategroy)) {
			cardBgView.setImageResource(R.mipmap.recharge_card_jinlintongblue);
			xuniLogoView.setImageResource(R.mipmap.my_cardlogo_zhihuijlt);
		} else if ("08".equals(cardCategroy)) {
			cardBgView.setImageResource(R.mipmap.recharge_card_zijincard);
			xuniLogoView.setImageResource(R.mipmap.my_cardlogo_zhihuizjk);
		} else {
			cardBgView.setImageResource(R.mipmap.my_card_tongyong);
			xuniLogoView.setImageResource(R.mipmap.all_cardlogo_tongyong_shiti);
		}
	}

	public void setName(String name) {
		// Swaps the single logo image for the name layout. setXuniLogo does the reverse, so
		// whichever of the two is called last decides what shows.
		cardNameView.setText(name);
		xuniLogoView.setVisibility(View.GONE);
		logoLayout.setVisibility(View.VISIBLE);
	}

	public void setTsmCard(TsmCard tsmCard) {
		setVisibility(View.VISIBLE);
		cardIdView.setText("卡号:" + tsmCard.getCardNo());
		if (tsmCard.isPhoneCard()) {
			setPhoneCardImage(tsmCard.getCityCode(), tsmCard.isUnion());
		} else {
			// Physical TSM cards use home_icon_type_realcard, not the icon setCardBean sets. Bus
			// types other than the two matched keep the earlier art.
			phoneCardIconView.setImageResource(R.mipmap.home_icon_type_realcard);
			if (BusCardType.LntNfcCard.getCardTypeCode().equals(tsmCard.getBusType())) {

				if (tsmCard.isUnion()) {
					cardBgView.setImageResource(R.mipmap.my_card_lntlh);
				} else {
					cardBgView.setImageResource(R.mipmap.my_card_lnt);
				}
				xuniLogoView.setImageResource(R.mipmap.all_cardlogo_yb);
			} else if (BusCardType.JstNfcCard.getCardTypeCode().equals(tsmCard.getBusType())) {
				cardBgView.setImageResource(R.mipmap.my_card_tongyong);
				xuniLogoView.setImageResource(R.mipmap.all_cardlogo_tongyong_shiti);
			}
		}
		// Runs on every call with no city or empty check, unlike setCardBean, so getBalance must
		// return a parseable number.
		setCardBalance(tsmCard.getBalance());
	}

	public void setXuniLogo(int xuniLogoResId) {
		logoLayout.setVisibility(View.INVISIBLE);
		xuniLogoView.setVisibility(View.VISIBLE);
		xuniLogoView.setImageResource(xuniLogoResId);
	}

	public void setPhoneCardVisible(boolean paramBoolean) {
		// Passing false uses INVISIBLE, so the icon's space is kept.
		phoneCardIconView.setVisibility(paramBoolean ? View.VISIBLE : View.INVISIBLE);
	}

	public void setPhoneCardImage(String cityCode, boolean isUnion) {
		// The phone-card icon set here stays unless a city branch replaces it. Guangdong codes
		// take their logo from CardConfig, and union cards get a separate background.
		phoneCardIconView.setImageResource(R.mipmap.home_icon_type_phonecard);
		if (CityConfig.isGuangdongCode(cityCode)) {
			int cardImgResId = CardConfig.findCardByCityCode(cityCode).getCardImg();
			xuniLogoView.setImageResource(cardImgResId);
			if (isUnion) {
				cardBgView.setImageResource(R.mipmap.my_card_lnttklh);
			} else {
				cardBgView.setImageResource(R.mipmap.my_card_lntphone);
			}
		} else if (CityConfig.City.JS_NANJING.getCityCode().equals(cityCode)) {
			xuniLogoView.setImageResource(R.mipmap.all_cardlogo_jlt_shouji);
			cardBgView.setImageResource(R.mipmap.recharge_card_jlt_shouji);
		} else if (CityConfig.City.HN_ZHENGZHOU.getCityCode().equals(cityCode)) {
			// HN_ZHENGZHOU blanks both the logo and the icon with a transparent shape, overriding
			// the icon set above.
			cardBgView.setImageResource(R.mipmap.my_card_lctphone);
			xuniLogoView.setImageResource(R.drawable.shape_transparent);
			phoneCardIconView.setImageResource(R.drawable.shape_transparent);
		} else if (CityConfig.City.JS_CHANZHOU.getCityCode().equals(cityCode)) {
			// JS_NANJING, JS_CHANZHOU and JS_YANCHENG share one background and differ only in
			// logo. A code that matches no branch changes just the icon.
			xuniLogoView.setImageResource(R.mipmap.all_cardlogo_czt_shouji);
			cardBgView.setImageResource(R.mipmap.recharge_card_jlt_shouji);
		} else if (CityConfig.City.JS_YANCHENG.getCityCode().equals(cityCode)) {
			xuniLogoView.setImageResource(R.mipmap.all_cardlogo_hht_shouji);
			cardBgView.setImageResource(R.mipmap.recharge_card_jlt_shouji);
		}
	}

}
