/*
 * Lets the user enter a card name; an empty input gets a prompt toast, while any other input is
 * shown in a toast together with a save-success status dialog, and the screen then closes after
 * one second. The name is kept only in the cardName field.
 */
package com.obrinor.justgo.lib.ui.common.transport.card;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.base.BaseThemeActivity;
import com.obrinor.justgo.lib.utils.LoadingStatus;
import com.obrinor.justgo.lib.widget.StatusDialog;

public class ChangeCardNameActivity extends BaseThemeActivity {

	EditText cardNameInput;
	Button confirmButton;
	private StatusDialog loadingDialog;

	private String cardName;
	private Handler handler = new Handler();
	private StatusDialog resultDialog;

	@Override
	public int getPresenter() {
		return R.layout.activity_change_card_name;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		toolbar.setTitleText("卡片名称");
		cardNameInput = (EditText) findViewById(R.id.et_card_name);
		confirmButton = (Button) findViewById(R.id.btnOk);

		setListeners();

	}

	/**
	 * 设置点击事件
	 */
	private void setListeners() {
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cardName = cardNameInput.getText().toString();
				// TextUtils.isEmpty only rejects null or zero length, so a name of spaces is
				// accepted.
				if (TextUtils.isEmpty(cardName)) {
					showToast("请输入卡片名称");
				} else {
					showToast("卡片名称为：" + cardName);
					resultDialog = new StatusDialog(ChangeCardNameActivity.this);
					resultDialog.setStatus(LoadingStatus.SAVE_SUCCESS);
					resultDialog.show();
					// The 1000 ms delay keeps the success dialog on screen before the activity
					// finishes and the dialog is dismissed.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							finish();
							resultDialog.dismiss();
						}
					}, 1000);
				}
			}
		});

	}
}
