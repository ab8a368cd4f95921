/*
 * Shows the result screen after a card is opened, moved or opened and recharged, chosen by the
 * "open_card_result_type" extra (10 when absent, 11 or 12). initData binds the views, reads the
 * card and type from the launching intent, draws the card, wires the buttons and then sets a
 * preference flag for a coupon dialog. The card button goes to the NFC bus card screen, while
 * toolbar back and hardware back both go to the main screen on tab 0; each of these paths finishes
 * this screen after starting the next one. The invoice button is shown only when the issuer and
 * type match and InvoiceHelper reports a match.
 */
package com.obrinor.justgo.lib.ui.common.opencard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.base.BaseThemeActivity;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.log.db.LogDbHelper;
import com.obrinor.justgo.lib.navigation.routes.OpenCardNavigator;
import com.obrinor.justgo.lib.utils.invoice.InvoiceHelper;
import com.obrinor.justgo.lib.view.CommonCardView;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.weconexbaselibrary.module.Module;

public class OpenCardSuccessActivity extends BaseThemeActivity {
	
	/**
	 * Only type 11 overwrites this text; types 10 and 12 keep whatever text the layout gives it.
	 */
	private TextView resultView;
	/** 卡面 */
	private CommonCardView cardView;
	/**
	 * Deserialized from "key_card_info" and null when that extra is absent, which showCard checks
	 * before drawing.
	 */
	private TsmCard tsmCard;
	private int resultType;
	
	/** 领取发票按钮 */
	private Button receiveInvoiceButton;

	/**
	 * Must run before anything touches the views, which is why initData calls it first.
	 */
	private void bindViews() {
		resultView = findViewById(R.id.tv_result);
		cardView = findViewById(R.id.cardView);
		receiveInvoiceButton = findViewById(R.id.btn_receive_invoice);
	}

	@Override
	protected Class<? extends Module> getPresenterClass() {
		return OpenCardNavigator.class;
	}

	private void showInvoiceButtonIfSupported() {
		//	显示发票入口
		InvoiceHelper invoiceHelper = new InvoiceHelper(this);
		// The answer arrives through the callback, so the button stays at its layout visibility
		// until onMatch or onMismatch runs.
		invoiceHelper.checkInvoiceSupport(true, new InvoiceHelper.InvoiceCheckCallback() {
			@Override
			public void onMatch() {
				receiveInvoiceButton.setVisibility(View.VISIBLE);
			}
			@Override
			public void onMismatch() {
				receiveInvoiceButton.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * 标记需显示开卡成功领券弹框
	 */
	private void saveCouponDialogFlag() {
		// commit writes synchronously and its boolean result is ignored; the key is set to true on
		// every initData call, including a recreated activity.
		SharedPreferences sp = getSharedPreferences("open_card", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean("show_get_coupon_dialog", true);
		edit.commit();
	}

	private void showCard() {
		if (tsmCard != null){
			cardView.setTsmCard(tsmCard);
			// The invoice check runs only for this issuer ID and type 12, the opened-and-recharged
			// case; for example, type 10 with the same issuer never shows the button.
			if ("t_yt_zhengzhou".equals(tsmCard.getIssuerID()) && resultType == 12) {
				showInvoiceButtonIfSupported();
			}
		}
	}
	
	@Override
	public int getPresenter() {
		return R.layout.activity_open_card_success;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		bindViews();
		tsmCard = (TsmCard) getIntent().getSerializableExtra("key_card_info");
		resultType = getIntent().getIntExtra("open_card_result_type", 10);
		if (resultType == 10) {
			// 开卡成功
		} else if (resultType == 11) {
			resultView.setText("移卡成功");
		} else if (resultType == 12) {
			// 开卡并充值成功
		}
		// Must come after resultType is read, because showCard tests it.
		showCard();
		findViewById(R.id.btn_card_pk).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//用户埋点信息
				LogDbHelper.saveDefaultLog();

				Intent intent = new Intent(getActivity(), 
						ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_NFC_BUSCARD));
				// The card is passed under "tsm_card", not under "key_card_info", which is the key
				// this screen reads.
				intent.putExtra("tsm_card", tsmCard);
				startActivity(intent);
				OpenCardSuccessActivity.this.finish();
			}
		});
		toolbar.setToolbarBackListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//用户埋点信息
				LogDbHelper.saveDefaultLog();
				Intent intent = new Intent(OpenCardSuccessActivity.this,
						ActivityRouter.getInstance()
						.getActivityClass(ActivityType.ACT_MAIN));
				intent.putExtra("select_main_tab", 0);
				OpenCardSuccessActivity.this.startActivity(intent);
				OpenCardSuccessActivity.this.finish();
			}
		});
		receiveInvoiceButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InvoiceHelper invoiceHelper = new InvoiceHelper(OpenCardSuccessActivity.this);
				// The button becomes visible only through showCard, which needs a non-null
				// tsmCard; the order id comes straight from the launching intent.
				invoiceHelper.openInvoiceInfo(tsmCard.getCardNo(), getIntent().getStringExtra("order_id"));
			}
		});
		saveCouponDialogFlag();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		LogDbHelper.saveLog("keyCode:" + keyCode);
		// Consuming back stops the default finish. The main screen opens on tab 0 and, like the
		// toolbar back, this path then calls finish().
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this,
					ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MAIN));
			intent.putExtra("select_main_tab", 0);
			startActivity(intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
