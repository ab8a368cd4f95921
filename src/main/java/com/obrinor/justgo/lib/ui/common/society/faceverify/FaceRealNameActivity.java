/*
 * Sets up a real-name form screen. initData sets the toolbar title, reads an optional type extra
 * into verifyType, then finds the name field, the ID-number field and the submit button.
 */
package com.obrinor.justgo.lib.ui.common.society.faceverify;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.base.BaseThemeActivity;
import com.obrinor.justgo.lib.view.MySuperEditText;

/**
 * 人脸识别实名验证
 */

public class FaceRealNameActivity extends BaseThemeActivity {

    private MySuperEditText realNameEdit;//真实姓名

    private MySuperEditText idCardNoEdit;//身份证

    private Button verifyButton;//提交

    private void initViews() {

        realNameEdit = (MySuperEditText) findViewById(R.id.et_real_name);
        // Input is capped at 20 characters for the name and 18 for the ID number.
        realNameEdit.setEditMaxLength(20);

        idCardNoEdit = (MySuperEditText) findViewById(R.id.et_idcardNo);
        idCardNoEdit.setEditMaxLength(18);

        verifyButton = (Button) findViewById(R.id.btn_verify);
        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_face_real_name;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        toolbar.setTitleText(getString(R.string.name_realname));
        // verifyType stays 0 when the intent carries no type extra, and getIntExtra falls back to
        // 0 as well.
        if (getIntent().hasExtra("type")) {
            verifyType = getIntent().getIntExtra("type", 0);
        }
        initViews();
    }

    int verifyType = 0;//验证类型
}
