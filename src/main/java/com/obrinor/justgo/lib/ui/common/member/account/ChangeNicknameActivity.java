/*
 * Lets the user edit a nickname and save it through ApiService.changeUserInfo. An input filter
 * limits what can be typed, and the save button checks the length with isNicknameInvalid before
 * anything is sent. On success the nickname returned by the server is stored in UserPref and the
 * screen finishes with a result. Failures show the server message as a toast.
 */
package com.obrinor.justgo.lib.ui.common.member.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseTitleActivity;
import com.obrinor.justgo.lib.entity.params.ChangeUserInfoParam;
import com.obrinor.justgo.lib.entity.result.MemberInfoResult;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.utils.ToastUtils;
import com.obrinor.justgo.lib.view.ObrinorClearEditText;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.util.regex.Pattern;

/**
 * 修改昵称
 */
public class ChangeNicknameActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * 昵称编辑框
     */
    private ObrinorClearEditText nicknameEdit;

    /**
     * Empty; saving is handled by the listener given to setRightButton in initData.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public int getPresenter() {
        return R.layout.activity_change_nickname;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitle("修改昵称");

        setRightButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String changedNickname = nicknameEdit.getText().toString();

                if (isNicknameInvalid(changedNickname)) {
                    ToastUtils.showShort(getContext(), "昵称" + getString(R.string.tip_change_nickname));
                } else {
                    submitNickname(changedNickname);
                }
            }
        });

        // The edit box is looked up after the save listener is registered, which works because the
        // listener only reads it when clicked.
        nicknameEdit = (ObrinorClearEditText) findViewById(R.id.etNickname);

        setupNicknameFilter();
    }

    /**
     * 设置昵称规则
     */
    private void setupNicknameFilter() {
        // Runs on every insertion. If the inserted text is non-empty and does not match the
        // pattern in full, the box shakes and returning an empty string drops the insertion.
        // Returning null keeps the input as typed, which also lets deletions (empty source)
        // through.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source,
                                       int start,
                                       int end,
                                       Spanned dest,
                                       int dstart,
                                       int dend) {
                // 不为空、且不通过正则表达式匹配，则返回空
                // 仅做英文字母、数字、汉字及下划线匹配
                if (!StringUtils.isEmpty(source) && !Pattern.compile("[0-9|a-zA-Z|\\u4e00-\\u9fa5|_]+")
                        .matcher(source.toString())
                        .matches()) {
                    nicknameEdit.shake();
                    return "";
                } else {
                    return null;
                }
            }
        };

        // The character filter runs first, then the length filter caps the text at 10 characters,
        // so an eleventh character is silently ignored.
        nicknameEdit.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(10)});
    }

    /**
     * 提交昵称到服务器
     */
    private void submitNickname(String changedNickname) {
        ChangeUserInfoParam param = new ChangeUserInfoParam();
        param.setNickName(changedNickname);

        ServiceFactory.create(ApiService.class).changeUserInfo(true, this, param, new ErrorCallback<MemberInfoResult>() {
            // The nickname saved locally is the one in the server response, not the typed text.
            @Override
            public void onSuccess(MemberInfoResult result) {
                // 保存昵称到本地
                UserPref.getInstance(getContext()).setNickname(result.getCustomerInfo().getCustomerNickname());

                // 返回个人资料页面
                Intent intent = new Intent(ChangeNicknameActivity.this, PersonalDataActivity.class);
                // Hands the intent back as result data with RESULT_CANCELED before closing the
                // screen.
                setResult(RESULT_CANCELED, intent);
                finish();
            }

            @Override
            public void onFailure(String msg, Exception e) {
                ToastUtils.showShort(getContext(), msg);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                ToastUtils.showShort(getContext(), errMsg);
            }
        });
    }

    /**
     * 昵称是否禁止
     */
    public boolean isNicknameInvalid(String changedNickname) {
        // Rejects empty text and lengths outside 2 to 10; for example "a" is invalid and "ab" is
        // valid. The emptiness check comes first, so length() is only reached for non-empty text.
        return StringUtils.isEmpty((CharSequence) changedNickname) // 为空
               || changedNickname.length() < 2 // 小于2
               || changedNickname.length() > 10; // 大于10
    }
}
