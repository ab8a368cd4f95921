/*
 * Shows the result of an invoice request from the status code and result object passed in the
 * intent, and on success lets the user save the invoice image. The status picks the icon, texts
 * and what the done button does: on success it saves the image once the storage permissions are
 * held, asking for them first if needed; otherwise it, like the toolbar back button, finishes with
 * a result. The permission callback runs the save when every requested permission is granted.
 */
package com.obrinor.justgo.lib.ui.common.lctinvoice;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.base.BaseThemeActivity;
import com.obrinor.justgo.lib.entity.result.MakeInvoiceResult;
import com.obrinor.justgo.lib.utils.AdImageLoader;
import com.obrinor.justgo.lib.utils.PermissionHelper;
import com.obrinor.justgo.lib.utils.invoice.InvoiceHelper;

/**
 * 开票结果页面，开票成功后可保存发票图片
 */
public class MakeInvoiceResultActivity extends BaseThemeActivity {

	/**
	 * Both storage permissions must be held before the image is saved.
	 */
	private String[] storagePermissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

	private ImageView resultIcon;

	private ImageView invoiceImage;

	private TextView resultText;

	private Button doneButton;

	private TextView makingInfoText;

	private MakeInvoiceResult invoiceResult;

	/**
	 * Result code from the intent: 3000 success, 3001 in progress, 3002 failure.
	 */
	private int status;

	@Override
	public int getPresenter() {
		return R.layout.activity_make_invoice_result;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		toolbarUnderline.setVisibility(View.GONE);
		invoiceResult = (MakeInvoiceResult) getIntent().getSerializableExtra("make_invoice_result");
		// A missing status extra falls back to 3002, so the failure view is shown.
		status = getIntent().getIntExtra("make_invoice_status", 3002);
		initViews();
		updateViewByStatus();
		initListeners();
	}

	/**
	 * 保存发票图片到本地
	 */
	private void saveInvoiceImage() {
		InvoiceHelper helper = new InvoiceHelper(this);
		// Saves the image at the result's URL; only the success path, status 3000, reaches this,
		// and there invoiceResult must be non-null.
		helper.saveImage(invoiceResult.getImgUrl(), new InvoiceHelper.InvoiceSaveCallback() {
			@Override
			public void onSuccess() {
				showToast("保存成功");
			}

			@Override
			public void onFailure(Exception e) {
				showToast("保存失败");
			}
		});
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		resultIcon = findViewById(R.id.iv_result_icon);
		invoiceImage = findViewById(R.id.iv_invoice);
		resultText = findViewById(R.id.tv_result);
		doneButton = findViewById(R.id.btn_done);
		makingInfoText = findViewById(R.id.tv_making_info);
	}

	/**
	 * 初始化监听
	 */
	private void initListeners() {
		doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only status 3000 turns the done button into a save action; every other status
				// simply finishes.
				if (status == 3000) {
					// 判断是否有存储权限
					if (PermissionHelper.hasAllPermissions(getContext(), storagePermissions)) {
						saveInvoiceImage();
					} else {
						// Request code 111 is not checked in onRequestPermissionsResult, which
						// acts on any permission result.
						PermissionHelper.requestPermissions2(MakeInvoiceResultActivity.this, storagePermissions, 111);
					}
				} else{
					finishWithResult();
				}
			}
		});
		toolbar.setToolbarBackListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishWithResult();
			}
		});
	}

	/**
	 * 根据结果状态更新视图
	 */
	private void updateViewByStatus() {
		// Any status other than the three codes leaves the layout as inflated.
		switch (status) {
			case 3000:
				// 开票成功，显示结果并加载发票图片
				resultIcon.setImageResource(R.mipmap.all_icon_success);
				resultText.setText("开票成功");
				invoiceImage.setVisibility(View.VISIBLE);
				// Reads the image URL from invoiceResult, so a success status without a result
				// object fails here.
				AdImageLoader.loadAdImage(this, invoiceImage, invoiceResult.getImgUrl());
				// 开票成功后可以将发票保存到本地
				doneButton.setText("保存到本地");
				break;
			case 3001:
				// 开票处理中，显示开票中提示
				resultIcon.setImageResource(R.mipmap.all_icon_conduct);
				invoiceImage.setVisibility(View.GONE);
				resultText.setText("开票中");
				// The extra in-progress information text is made visible only for status 3001.
				makingInfoText.setVisibility(View.VISIBLE);
				doneButton.setText("返回");
				break;
			case 3002:
				// 开票失败，显示失败提示
				resultIcon.setImageResource(R.mipmap.all_icon_fail);
				invoiceImage.setVisibility(View.GONE);
				resultText.setText("开票失败");
				doneButton.setText("返回");
				break;
			default:
				break;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Saving runs only when every requested permission is granted; otherwise a toast reports
		// the refusal.
		if (PermissionHelper.isAllGranted(grantResults)) {
			// 同意授权，执行保存发票操作
			saveInvoiceImage();
		} else {
			// 拒绝授权
			showToast("未允许授权");
		}
	}

}
