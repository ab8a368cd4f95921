/*
 * Shows the image of one invoice, passed in the intent under "make_invoice_detail", and saves that
 * image to the device on request. initData reads the invoice, finds the views, loads the image and
 * wires the save button. Saving needs both storage permissions. If any is missing, the button asks
 * for them with request code 111, and onRequestPermissionsResult saves once all are granted.
 * InvoiceHelper does the saving, and its callback shows a success or failure message.
 */
package com.obrinor.justgo.lib.ui.common.lctinvoice;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.base.BaseThemeActivity;
import com.obrinor.justgo.lib.entity.Invoice;
import com.obrinor.justgo.lib.utils.AdImageLoader;
import com.obrinor.justgo.lib.utils.PermissionHelper;
import com.obrinor.justgo.lib.utils.invoice.InvoiceHelper;

/**
 * 发票详情页
 */

public class InvoiceDetailActivity extends BaseThemeActivity {

    /**
     * 保存发票的按钮
     */
    private Button saveButton;

    /**
     * 发票图片
     */
    private ImageView invoiceImage;

    /**
     * 发票对象
     */
    private Invoice invoice;

    /**
     * 存储空间权限
     */
    private String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * 保存图片到本地
     */
    private void saveInvoiceImage() {
        // The same imgUrl that is shown on screen is handed to a new helper for each save.
        InvoiceHelper helper = new InvoiceHelper(this);
        helper.saveImage(invoice.getImgUrl(), new InvoiceHelper.InvoiceSaveCallback() {

            @Override
            public void onSuccess() {
                showMessage("保存成功");
            }

            @Override
            public void onFailure(Exception e) {
                showMessage("保存失败");
            }

        });
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // 获取保存按钮
        saveButton = (Button) findViewById(R.id.btn_save);
        // 获取图片控件
        invoiceImage = (ImageView) findViewById(R.id.iv_invoice);
    }

    /**
     * 加载发票图片
     */
    private void loadInvoiceImage() {
        AdImageLoader.loadAdImage(this, invoiceImage, invoice.getImgUrl());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestCode is not checked, so any permission result for this screen starts a save when
        // every requested permission was granted.
        if (PermissionHelper.isAllGranted(grantResults)) {
            // 如果权限被允许，则继续进行后续操作
            saveInvoiceImage();
        } else {
            // 如果没有被授权，提示错误信息
            showMessage("未允许授权");
        }
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_invoice_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // 设置标题
        toolbar.setTitleText("发票详情");
        // 获取上一个页面传递过来的发票信息
        invoice = (Invoice) getIntent().getSerializableExtra("make_invoice_detail");
        // 初始化视图
        initViews();
        // 加载发票图片
        loadInvoiceImage();
        // The listener is set after initViews, because saveButton is only found there.
        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!PermissionHelper.hasAllPermissions(delegate.getContext(), storagePermissions)) {
                    // The method returns here, so saving waits for onRequestPermissionsResult
                    // instead of running without the permissions.
                    PermissionHelper.requestPermissions2(InvoiceDetailActivity.this, storagePermissions,
                            111);
                    return;
                }
                // 保存图片到本地
                saveInvoiceImage();
            }

        });
    }

}
