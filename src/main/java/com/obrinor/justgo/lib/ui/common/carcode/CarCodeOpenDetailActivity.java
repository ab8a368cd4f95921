/*
 * Drives the payment-method step of opening the ride code, using the Nanjing area code for every
 * request. Each onResume queries the ride status. The open button either re-queries or asks for a
 * WeChat signing URL, depending on the queryStatus flag left by the last successful query. Status
 * "1" stores the returned card number in UserPref, shows a success dialog, disables the button and
 * closes the screen one second later. Status "4" stores "error" and switches the button to
 * re-querying. The handler and finishTask set on success are shared with onDestroy, which cancels
 * the pending close.
 */
package com.obrinor.justgo.lib.ui.common.carcode;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseActivity;
import com.obrinor.justgo.lib.base.JustGoProtocolActivity;
import com.obrinor.justgo.lib.result.OperationResult;
import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.result.environment.ServerConfig;
import com.obrinor.justgo.lib.entity.params.RideStatusParam;
import com.obrinor.justgo.lib.entity.params.WXSignParam;
import com.obrinor.justgo.lib.entity.result.QueryBusCodeStatusResult;
import com.obrinor.justgo.lib.entity.result.WXSignResult;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.utils.ViewUtils;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.justgo.lib.widget.ResultDialog;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

/**
 * 乘车码--支付方式
 */
public class CarCodeOpenDetailActivity extends BaseActivity implements View.OnClickListener {

	private Button	openButton;
	/**
	 * Stays null until a query returns status "1"; onDestroy relies on that null check.
	 */
	private Handler			handler;
	private FinishRunnable	finishTask;
	/**
	 * True only after a successful query returns status "4"; every successful query resets it
	 * first, so any other status sends the next button press back to requesting a signing URL.
	 */
	private boolean queryStatus = false;

	private void requestWxSign() {
		WXSignParam param = new WXSignParam();
		// The area is fixed to Nanjing here, not taken from the selected city.
		param.setAreaNo(CityConfig.City.JS_NANJING.getCityCode());
		param.setPayChannelNo("201011");
		ServiceFactory.create(ApiService.class).getWxSign(true, this, param, new ErrorCallback<WXSignResult>() {

			@Override
			public void onError(int errorCode, String message) {
				// A business error is only toasted, while a transport failure goes through
				// showError; neither changes queryStatus.
				ToastUtils.showShort(message);
			}

			@Override
			public void onFailure(String message, Exception e) {
				showError(message);

			}

			@Override
			public void onSuccess(WXSignResult result) {
				// The redirect URL is not opened directly but handed to a confirmation dialog
				// first.
				openWeChat(result.getRedirect_url());
			}
		});
	}

	private void queryRideStatus() {
		RideStatusParam param = new RideStatusParam();
		param.setAreaNo(CityConfig.City.JS_NANJING.getCityCode());

		ServiceFactory.create(ApiService.class).queryRideStatus(true, this, param, new ErrorCallback<QueryBusCodeStatusResult>() {
			@Override
			public void onError(int errorCode, String message) {
				showError(message);
				// Both error paths record "error" as the card number, the same marker written for
				// status "4".
				UserPref.getInstance(getContext()).setBusCodeCardNumber("error");
			}

			@Override
			public void onFailure(String message, Exception e) {
				showError(message);
				UserPref.getInstance(getContext()).setBusCodeCardNumber("error");
			}

			@Override
			public void onSuccess(QueryBusCodeStatusResult result) {
				// Reset before the switch so that statuses "0" and unknown values leave the button
				// in signing mode.
				queryStatus = false;
				switch (result.getStatus()) {
					case "1":
						ResultDialog dialog = new ResultDialog(getContext());
						dialog.showFor(OperationResult.SET_SUCCESS, 900);
						dialog.show();
						UserPref.getInstance(getContext()).setBusCodeCardNumber(result.getCardNo());
						handler = new Handler();
						finishTask = new FinishRunnable();
						// The success dialog is shown first, and finish is posted 1000 ms later so
						// the dialog is visible before the screen closes.
						handler.postDelayed(finishTask, 1000);
						// Disabling the button stops further signing or query requests during the
						// delay before closing.
						ViewUtils.disable(openButton);
						break;
					case "4":
						UserPref.getInstance(getContext()).setBusCodeCardNumber("error");
						queryStatus = true;
						break;
					case "0":
						break;
					default:
						break;
				}
			}
		});
	}

	/**
	 * A named Runnable is kept in a field so the same instance can be passed to removeCallbacks in
	 * onDestroy.
	 */
	private class FinishRunnable implements Runnable {
		public void run() {
			finish();
		}
	}

	@Override
	public int getPresenter() {
		return R.layout.activity_car_code_open_detail;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		toolbar.setTitleText("设置支付方式");
		
		openButton = (Button) findViewById(R.id.btnNowOpen);

		bindListeners();
	}

	private void bindListeners() {
		openButton.setOnClickListener(this);
		findViewById(R.id.tv_protocol).setOnClickListener(this);
	}
	/**
	 * 拼接两段各自带颜色和字号的 HTML 文本
	 */
	private String buildFontText(String color1, String text1, int size1, String color2, String text2, int size2) {
		String result = "<font color=\"" + color1 + "\" font-size:" + SizeUtils.dp2px(size1) + ">" + text1 + "</font>";
		result += "<font color=\"" + color2 + "\" font-size:" + SizeUtils.dp2px(size2) + ">" + text2 + "</font>";
		return result;
	}


	/**
	 * The url is captured as final so the dialog's confirm listener can use it later; nothing is
	 * sent to WeChat unless the user taps the allow button.
	 */
	private void openWeChat(final String url) {
		CommonDialog dialog = CommonDialog.create(this);
		dialog.withMessage("\"悦行APP\"想打开\"微信\"");
		dialog.withConfirm(true, "允许", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OpenWebview.Req req = new OpenWebview.Req();
				req.url = url;
				// The API object and the OpenWebview request are built on each tap of allow, and
				// the request carries the signing URL.
				IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
				api.sendReq(req);
			}
		});
		// A null listener means cancel only closes the dialog, with no request made.
		dialog.withCancel(true, "取消", null);
		dialog.show();
	}

	
	@Override
	public void onClick(View v) {
		// One listener serves both the open button and the protocol label, and it branches on the
		// view id.
		if (v.getId() == R.id.btnNowOpen) {
			if (queryStatus) {
				queryRideStatus();
			} else {
				requestWxSign();
			}
		} else if (v.getId() == R.id.tv_protocol) {
			Intent intent = new Intent(this, JustGoProtocolActivity.class);
			intent.putExtra("title", "悦行APP乘车码使用协议");
			intent.putExtra("url", ServerConfig.getInstance().getSecondaryUrl() + "/statics/appProtocol/qrcode.html");
			startActivityForResult(intent, 9527);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		//页面销毁的时候让随后的任务取消
		if (handler != null) {
			handler.removeCallbacks(finishTask);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Querying on every resume, including the return from WeChat, refreshes the status after
		// the user may have finished signing there.
		queryRideStatus();
	}

}
