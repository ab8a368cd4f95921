/*
 * Issues a transit card to the phone through TsmProxy and, when an amount was paid, recharges it,
 * while a shared progress manager reports a percentage to the screen. initData reads the amount,
 * order id and city code, starts the progress manager and calls readCard. readCard stops with a
 * dialog if a card number is already present; otherwise, or if the read fails, enrollCard issues
 * the card, syncs it, saves it, then either recharges or calls finishProgress. When the listener
 * sees 100 it opens the success page; failures open the fail page for a result, where 1111 retries
 * from readCard and 2222 finishes. The NFC listener is tied to the lifecycle only for one issue
 * service class.
 */
package com.obrinor.justgo.lib.ui.common.opencard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.api.buscard.BusCardDbHelper;
import com.obrinor.justgo.lib.base.BaseNestedScrollActivity;
import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.params.QueryOrderInfoParam;
import com.obrinor.justgo.lib.entity.result.OrderInfoResult;
import com.obrinor.justgo.lib.log.db.LogDbHelper;
import com.obrinor.justgo.lib.navigation.routes.OpenCardNavigator;
import com.obrinor.justgo.lib.service.busCard.airIssue.JsyktCmccWalletAirIssueService;
import com.obrinor.justgo.lib.manager.tsm.TsmProxy;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.utils.OpenCardProgressManager;
import com.obrinor.justgo.lib.utils.customerservice.CustomerServiceHelper;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.justgo.nfc.entity.EnrollCardTsmRequest;
import com.obrinor.justgo.nfc.entity.RechargeRequest;
import com.obrinor.justgo.nfc.entity.TsmApduResult;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.justgo.nfc.manager.NfcManager;
import com.obrinor.justgo.nfc.service.Callback2;
import com.obrinor.weconexbaselibrary.input.Logger;
import com.obrinor.weconexbaselibrary.module.Module;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.lang.ref.WeakReference;

public class OpenTheCardActivity extends BaseNestedScrollActivity {
	
	/** 充值金额 */
	int rechargeAmount;
	/** 订单编号 */
	private String orderId;
	/**
	 * Taken from "flag_city_code" and used to create the proxy for the read and the enrollment;
	 * recharge reads the same extra again.
	 */
	private String cityCode;
	
	private TextView progressView;
	
	/** 卡片信息 */
	TsmCard tsmCard;

 	/**
 	 * Holds the activity weakly so the singleton progress manager does not keep a finished
 	 * activity alive; callbacks after collection are dropped silently.
 	 */
 	private static class ProgressCallback implements OpenCardProgressManager.ProgressListener {
		private WeakReference<OpenTheCardActivity> activityRef;

		ProgressCallback(OpenTheCardActivity activity) {
			this.activityRef = new WeakReference<>(activity);
		}

		@Override
		public void onProgress(int progress) {
			final OpenTheCardActivity activity = this.activityRef.get();
			if (activity == null) return;
			activity.setProgressText(progress);
			// Only exactly 100 schedules navigation, 100 ms later on the activity's handler; for
			// example, 99 just updates the text.
			if (progress == 100) {		//	延时跳转结果页
				activity.getHandler().postDelayed(new Runnable() {
					@Override
					public void run() {
						Logger.logError("OpenTheCardActivity", "goToSuccess");
						activity.goToSuccessPage();
					}
				}, 100L);
			}
		}
	}

	public void setProgressText(int progress) {
		// Concatenating turns the int into text, for example 42 becomes "42", so setText never
		// treats the number as a resource id.
		progressView.setText("" + progress);
	}
	
	private void cancelProgress() {
		//用户埋点信息
		LogDbHelper.saveDefaultLog();
		OpenCardProgressManager.INSTANCE.cancel();
	}
	
	final void finishProgress() {
		//用户埋点信息
		LogDbHelper.saveDefaultLog();
		Logger.logError("OpenTheCardActivity", "finishProgress");
		OpenCardProgressManager.INSTANCE.finish();
	}

	private void goToSuccessPage() {
		Intent intent = new Intent(getContext(), 
				ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_OPEN_CARD_SUCCESS));
		intent.putExtra("key_card_info", tsmCard);
		// Only the amount decides the type: 0 gives 10 and, for example, 50 gives 12, even when
		// the recharge itself failed.
		if (rechargeAmount > 0) {
			intent.putExtra("open_card_result_type", 12);
		} else {
			intent.putExtra("open_card_result_type", 10);
		}
		intent.putExtra("order_id", orderId);
		startActivity(intent);
		// Finishing here keeps this screen from returning on back from the success page.
		finish();
	}

	final void goToFailPage() {
		cancelProgress();
		Intent intent = new Intent(getContext(),
				ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_OPEN_CARD_FAIL));
		// This screen stays open, waiting for request 1000 in onActivityResult, and the progress
		// has already been cancelled.
		intent.putExtra("from_activity", getIntent().getStringExtra("from_activity"));
		intent.putExtra("order_id", orderId);
		startActivityForResult(intent, 1000);
	}

	private void queryOrderStatus() {
		QueryOrderInfoParam params = new QueryOrderInfoParam();
		params.setOrderId(orderId);
		ServiceFactory.create(ApiService.class).queryOrderInfo(false, this, params,
				new ErrorCallback<OrderInfoResult>() {

					@Override
					public void onError(int errorCode, String errorMsg) {
						goToFailPage();
					}

					@Override
					public void onFailure(String errorId, Exception e) {
						goToFailPage();
					}

					@Override
					public void onSuccess(OrderInfoResult result) {
						if (result != null) {
							if (!TextUtils.isEmpty(result.getMainOrderStatus())
									&& result.getMainOrderStatus().equals("8")) {
								enrollCard(orderId);
							} else {
								// 发卡失败
								goToFailPage();
							}
						} else {
							goToFailPage();
						}

					}
		});
	}

	/**
	 * 读手机卡号
	 */
	private void readCard() {
		// Defaults to false; together with cityCode it selects the proxy that is created.
		boolean isUnionCard = getIntent().getBooleanExtra("is_union_card", false);
		TsmProxy.create(cityCode, isUnionCard).syncCards(new Callback2<TsmCard>() {

			@Override
			public void onSuccess(TsmCard tsmCard) {
				// A card that already has a number ends the flow here: both buttons finish, and
				// confirm also opens customer service first. A null card, an empty number or a
				// failed read all fall through to enrollment.
				if (tsmCard != null && !TextUtils.isEmpty(tsmCard.getCardNo())) {
					LogDbHelper.saveLog("+++++++++++++++++++++++读卡成功" + tsmCard.getCardNo());
					CommonDialog dialog = CommonDialog.create(OpenTheCardActivity.this.getActivity());
					dialog.withMessage("暂不支持开通多张岭南通手机交通卡，请联系客服进行处理");
					dialog.withCancel(true, "取消", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							finish();
						}
					});
					dialog.withConfirm(true, "确定", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							CustomerServiceHelper.getInstance().contactCustomerService(OpenTheCardActivity.this);
							finish();
						}
					});
					dialog.show();
				} else {
					LogDbHelper.saveLog("++++++++++++++++++++读卡成功但没有拿到手机卡号");
					// 注册
					enrollCard(orderId);
				}
			}
			@Override
			public void onFailure(String code, String message) {
				LogDbHelper.saveLog("++++++++++++++++++++读卡失败");
				// 注册
				enrollCard(orderId);
			}
		});
	}
	
	private void showProgress() {
		// Only initializes the manager; the listener is bound later in enrollCard, so no progress
		// arrives while readCard is running.
		OpenCardProgressManager.INSTANCE.init(this);
	}
	
	private void bindProgressListener() {
		//用户埋点信息
		LogDbHelper.saveDefaultLog();
		OpenCardProgressManager.INSTANCE.start(new ProgressCallback(this));
	}

	private void releaseProgress(){
		OpenCardProgressManager.INSTANCE.release();
	}

	/**
	 * 发卡
	 */
	private void enrollCard(final String orderId) {
		LogDbHelper.saveLog(orderId);
		// Each enrollment binds a new listener, so a retry from the fail page binds again.
		bindProgressListener();
		final EnrollCardTsmRequest request = new EnrollCardTsmRequest();
		request.setOrderID(orderId);
		request.setCityID(cityCode);
		boolean isUnionCard = getIntent().getBooleanExtra("is_union_card", false);
		TsmProxy.create(request.getCityID(), isUnionCard).enrollCard(request, new Callback2<TsmApduResult>() {

			@Override
			public void onSuccess(TsmApduResult tsmApduResult) {
				boolean isUnionCard = getIntent().getBooleanExtra("is_union_card", false);
				// Syncs again after enrollment to obtain the issued card, which is stored for
				// recharge and for the success page.
				TsmProxy.create(request.getCityID(), isUnionCard).syncCards(new Callback2<TsmCard>() {
					@Override
					public void onSuccess(TsmCard tsmCard) {
						OpenTheCardActivity.this.tsmCard = tsmCard;
						BusCardDbHelper.saveBusCard(tsmCard.getCardNo(),
								getIntent().getStringExtra("flag_city_code"), null);
						if (rechargeAmount > 0) { // 充值
							recharge(orderId);
						} else { // 结束
							finishProgress();
						}
					}

					@Override
					public void onFailure(String code, String message) {
						// 读卡失败, 结束
						goToFailPage();
					}
				});
			}
			@Override
			public void onFailure(String code, final String message) {
				// Code "10086" shows the server message with a single confirm that finishes,
				// without the fail page; any other code goes to the fail page.
				if (!TextUtils.isEmpty(code) && code.equals("10086")) {
					CommonDialog.create(getActivity())
						.withMessage(message)
						.withCancel(false, null, null)
						.withConfirm(true, "我知道了", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								finish();
							}
						})
						.show();
				} else {
					goToFailPage();
				}
			}
		});
	}

	private void recharge(final String orderId) {
		final RechargeRequest request = new RechargeRequest();
		request.setCardNumber(tsmCard.getCardNo());
		// Balance is sent as "0" with order type "PRE-ORDER" and the order id from enrollment.
		request.setBalance("0");
		request.setOrderID(orderId);
		request.setOrderType("PRE-ORDER");
		request.setCityID(getIntent().getStringExtra("flag_city_code"));
		boolean isUnionCard = getIntent().getBooleanExtra("is_union_card", false);
		TsmProxy.create(request.getCityID(), isUnionCard).recharge(request, new Callback2<TsmApduResult>() {

			@Override
			public void onSuccess(TsmApduResult tsmApduResult) {
				// The local balance is set from the paid amount formatted by DisplayUtils, not
				// from a read of the card.
				tsmCard.setBalance(DisplayUtils.formatAmount(rechargeAmount + ""));
				finishProgress();
			}

			@Override
			public void onFailure(String code, String message) {
				// A failed recharge still ends the progress, so the flow continues to the success
				// page after the toast.
				activity.showToast("开卡成功，充值失败");
				finishProgress();
			}
		});
	}
	
	@Override
    public void finish() {
        super.finish();
		//	发卡服务为 JsyktCmccWalletAirIssueService 时，在这里注销对卡片感应的监听
		if (CityConfig.getServiceClass(this).getName().equals(JsyktCmccWalletAirIssueService.class.getName())) {
			NfcManager.getInstance().unregisterListener((Context) this);
		}
    }
	
	@Override
	protected Class<? extends Module> getPresenterClass() {
		return OpenCardNavigator.class;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogDbHelper.saveLog("requestCode:" + requestCode + ",resultCode:" + resultCode);
		// Only request 1000 from goToFailPage is handled; any result other than 1111 or 2222
		// leaves this screen open with its progress cancelled.
		if (requestCode == 1000) {
			if (resultCode == 1111) {
				// 重试
				readCard();
			} else if (resultCode == 2222) {
				// 取消
				finish();
			}
		}
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
		releaseProgress();		//	释放资源
		//	发卡服务为 JsyktCmccWalletAirIssueService 时，在这里注销对卡片感应的监听
		if (CityConfig.getServiceClass(this).getName().equals(JsyktCmccWalletAirIssueService.class.getName())) {
			NfcManager.getInstance().unregisterListener((Context) this);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is always consumed, so the user leaves only through the dialogs, the fail page
			// or the success page.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
    protected void onPause() {
        super.onPause();
		//	发卡服务为 JsyktCmccWalletAirIssueService 时，在这里注销对卡片感应的监听
		if (CityConfig.getServiceClass(this).getName().equals(JsyktCmccWalletAirIssueService.class.getName())) {
			NfcManager.getInstance().unregisterListener(this);
		}
    }
	
	@Override
    protected void onResume() {
        super.onResume();
		//	发卡服务为 JsyktCmccWalletAirIssueService 时，在这里注册对卡片感应的监听
		if (CityConfig.getServiceClass(this).getName().equals(JsyktCmccWalletAirIssueService.class.getName())) {
			// Registered on every resume and paired with the unregister in onPause.
			NfcManager.getInstance().registerListener(this);
		}
    }

	@Override
	public int getPresenter() {
		return R.layout.activity_open_the_card;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// Defaults to 0, which skips recharge and sends result type 10.
		rechargeAmount = getIntent().getIntExtra("open_card_recharge_amount", 0);
		orderId = getIntent().getStringExtra("order_id");
		cityCode = getIntent().getStringExtra("flag_city_code");
		
		progressView = findViewById(R.id.tv_progress);
		
		// Must run before readCard so the manager exists when enrollCard binds its listener.
		showProgress();
		
		setTranslucentStatus(false);
		setTitle("正在开卡");
		
		readCard();
	}

}
