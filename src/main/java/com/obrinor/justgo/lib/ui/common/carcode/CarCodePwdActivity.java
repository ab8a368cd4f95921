/*
 * Collects the payment password in PayPwdEditText and, once the field reports a finished entry,
 * sends it with the selected city's area code to open a traffic card. On success it shows a toast
 * and starts CarCodeActivity with the returned card number, without finishing this screen. Error
 * codes 11, 12, 13 and 30028 open a password dialog built by showPwdError; other business errors
 * are toasted. The dialog offers re-entry, which clears the input and reopens the keyboard, and a
 * reset that goes to the screen registered for ACT_RESET_PAY_PW.
 */
package com.obrinor.justgo.lib.ui.common.carcode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseActivity;
import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.params.TrafficCardOpenParam;
import com.obrinor.justgo.lib.entity.params.UserRideBizParam;
import com.obrinor.justgo.lib.entity.result.TrafficCardOpenResult;
import com.obrinor.justgo.lib.utils.ToastUtils;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.justgo.lib.widget.PayPwdEditText;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

/**
 * 乘车码---支付密码页面
 */
public class CarCodePwdActivity extends BaseActivity {

	private PayPwdEditText pwdEditText;

	/**
	 * Read from the "bean" serializable extra, and only when the activity has an intent.
	 */
	UserRideBizParam userBizParam;
	/**
	 * Kept in a field so the dialog's own button listeners can dismiss it; each error replaces the
	 * previous reference.
	 */
	private CommonDialog pwdDialog; // 密码失败dialog

	
	/**
	 * 请求开通一卡通卡
	 */
	private void requestOpenCard(String password) {

		TrafficCardOpenParam param = new TrafficCardOpenParam();
		param.setAreaNo(CityConfig.getSelectedCity(this).getCityCode());
		param.setPassword(password);
		ServiceFactory.create(ApiService.class).openTrafficCard(true, this, param, new ErrorCallback<TrafficCardOpenResult>() {
			@Override
			public void onError(int errorCode, String message) {
				// These four codes get the dialog with re-entry and reset choices; any other
				// business error only shows the server message as a toast.
				if (errorCode == 11 || errorCode == 12 || errorCode == 13 || errorCode == 30028) {
					showPwdError(errorCode);
				} else {
					ToastUtils.show(getContext(), message);
				}
			}

			@Override
			public void onFailure(String message, Exception e) {
				// A transport failure only toasts the message; the entered password is not
				// cleared.
				com.blankj.utilcode.util.ToastUtils.showShort(message);
			}

			@Override
			public void onSuccess(TrafficCardOpenResult result) {
				com.blankj.utilcode.util.ToastUtils.showShort("开通成功");
				Intent intent = new Intent(CarCodePwdActivity.this, CarCodeActivity.class);
				intent.putExtra("cardNo", result.getCardNo());
				startActivity(intent);
			}
		});
	}

	@Override
	public int getPresenter() {
		return R.layout.activity_car_code_pwd;
	}

	private void showPwdError(int errorCode) {
		// These are defaults; only the switch below sets the message, and the default branch
		// leaves it null.
		boolean isShowCancel = false;
		boolean isCancelable = true;
		String message = null;
		switch (errorCode) {
			// For 30028 the re-entry button is shown but the dialog cannot be cancelled, so the
			// user has to pick a button.
			case 30028:
				isShowCancel = true;
				isCancelable = false;
				message = "支付密码输入错误,请重新输入";
				break;
			case 11:
				isShowCancel = true;
				isCancelable = true;
				message = "支付密码错误，你还有1次输入机会，连续输错3次支付密码自动失效";
				break;
			case 12:
				isShowCancel = true;
				isCancelable = true;
				message = "支付密码错误，你还有2次输入机会，连续输错3次支付密码自动失效";
				break;
			case 13:
				// For 13 there is no re-entry button and the dialog cannot be cancelled, which
				// leaves the reset as the only way out.
				isShowCancel = false;
				isCancelable = false;
				message = "支付密码连续输错3次，密码已失效，请重置支付密码";
				break;
			default:
				isShowCancel = true;
				break;
		}
		pwdDialog = CommonDialog.create(this).withMessage(message).withCancel(isShowCancel, "重新输入",
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Re-entry empties the field and reopens the keyboard before the dialog
						// closes, so the user can type the full password again.
						pwdEditText.clear();
						pwdEditText.showKeyboard();
						pwdDialog.dismiss();
					}
				}).withConfirm(true, "重置支付密码", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The reset screen's class is looked up through ActivityRouter, and the input is
				// cleared before the dialog closes.
				startActivitySafely(new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_RESET_PAY_PW)));

				pwdEditText.clear();

				pwdDialog.dismiss();
			}
		}).withCancelable(isCancelable);
		pwdDialog.show();
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		toolbar.setTitleText("身份验证");
		contentLayout.setVisibility(View.VISIBLE);
		Intent intent = getIntent();
		if (intent != null) {
			userBizParam = (UserRideBizParam) intent.getSerializableExtra("bean");
		}
		pwdEditText = (PayPwdEditText) this.findViewById(R.id.payPwdEditText);
		//初始化控件样式
		pwdEditText.setStyle(R.drawable.shape_c1_rectangle, 6, 0.33f, R.color.color_C1, R.color.color_C1,  20);
		pwdEditText.showKeyboard();
		pwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {

			@Override
			public void onTextFinish(String text) {
				// Each finished entry is sent as the password in its own open-card request.
				requestOpenCard(text);
			}
		});
	}
}
