/*
 * Collects a real name and ID number, typed in or filled from an ID-card scan, and runs them
 * through a chain of steps. The chain is a local format check, a server check of the pair, a
 * request for signing values, a face-verification SDK run, and an upload of the SDK result. The
 * last step sends the identity string as a file plus the encrypted key as a form field. The text
 * watchers keep idNumber and realName in step with the inputs, and those fields feed every
 * request. realNameResult stays null until the upload succeeds, and it decides whether leaving the
 * screen reports success or cancel to the shared RealNameCallback.
 */
package com.obrinor.justgo.lib.ui.common.society.faceverify;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.webank.facelight.contants.WbFaceVerifyResult;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseNestedScrollActivity;
import com.obrinor.justgo.lib.entity.params.CheckIdcardInfoParam;
import com.obrinor.justgo.lib.entity.result.WbCloundRealNameResult;
import com.obrinor.justgo.lib.entity.result.WbCloundSign;
import com.obrinor.justgo.lib.log.db.LogDbHelper;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.utils.DateUtils;
import com.obrinor.justgo.lib.utils.PermissionHelper;
import com.obrinor.justgo.lib.utils.ViewUtils;
import com.obrinor.justgo.lib.utils.facerealname.entity.RealNameResult;
import com.obrinor.justgo.lib.utils.realname.RealNameCallback;
import com.obrinor.justgo.lib.utils.realname.RealNameManager;
import com.obrinor.weconexbaselibrary.network.body.MultipartRequestBody;
import com.obrinor.weconexfaceverifysdk.FaceVerifyLauncher;
import com.obrinor.weconexfaceverifysdk.callback.VerifyCallback;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import com.obrinor.weconexrequestsdk.util.JsonUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

public class WbCloundRealNameActivity extends BaseNestedScrollActivity {
    private EditText etIdNumber, etName;
    private ImageView ivScan;
    private Button btnNext;
    private String idNumber;
    private String realName;
    /**
     * Read once when the activity is constructed, from RealNameManager's service; it may be null,
     * so every use below is guarded.
     */
    private RealNameCallback callback = RealNameManager.getInstance().getService().getCallback();
    /**
     * Set only in the upload success path; the toolbar back and the hardware back key both branch
     * on it.
     */
    private WbCloundRealNameResult realNameResult;
    /**
     * Holds the most recent file made by writeKeyFile so that onDestroy can delete it.
     */
    private File keyFile;

    /**
     * Despite the name, this only toggles btnNext: enabled when both fields are non-empty,
     * disabled otherwise. TextUtils.isEmpty treats null as empty, so before any input the button
     * starts disabled.
     */
    private void getContentLayoutId() {
        if (!TextUtils.isEmpty(this.idNumber) && !TextUtils.isEmpty(this.realName)) {
            ViewUtils.setButtonEnabled(this.btnNext, true);
        } else {
            ViewUtils.setButtonDisabled(this.btnNext);
        }
    }

    /**
     * Despite the name, this sends the typed pair to checkIdcardInfo and moves on to
     * requestFaceSign only on success. Errors here only show a toast and do not notify the
     * callback, unlike the later steps.
     */
    private void initBackButton() {
        CheckIdcardInfoParam param = new CheckIdcardInfoParam();
        param.setIdNumber(idNumber);
        param.setRealName(realName);
        ServiceFactory.create(ApiService.class)
                .checkIdcardInfo(true, this, param, new ErrorCallback<Object>() {
                    @Override
                    public void onError(int errCode, String errMsg) {
                        showToast(errMsg);
                    }

                    @Override
                    public void onFailure(String message, Exception e) {
                        showToast(message);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        requestFaceSign();
                    }
                });
    }

    /**
     * Failure codes passed to the callback follow a fixed scheme: the server's numeric code as a
     * string, "-1" for a transport failure, and "-2" when the face SDK itself reports failure.
     */
    private void requestFaceSign() {
        ServiceFactory.create(ApiService.class)
                .getWbCloundSign(true, this, null, new ErrorCallback<WbCloundSign>() {
                    @Override
                    public void onError(int errCode, String errMsg) {
                        if (callback != null)
                            callback.onRealNameFailure(errCode + "", errMsg);
                        showToast(errMsg);
                    }

                    @Override
                    public void onFailure(String message, Exception e) {
                        if (callback != null)
                            callback.onRealNameFailure("-1", message);
                        showToast(message);
                    }

                    @Override
                    public void onSuccess(WbCloundSign result) {
                        // The server-issued signing values are handed to the SDK in this order:
                        // nonce sign, nonce string, app id, user id, licence.
                        new FaceVerifyLauncher(activity).verify(result.getNonceSign(),
                                result.getNonceStr(),
                                result.getAppid(),
                                result.getUserId(),
                                result.getSdkLicense(),
                                new VerifyCallback() {
                                    @Override
                                    public void onVerifyFailed(String errorMsg) {
                                        if (callback != null)
                                            callback.onRealNameFailure("-2", errorMsg);
                                        showToast(errorMsg);
                                    }

                                    @Override
                                    public void onVerifySuccess(WbFaceVerifyResult result) {
                                        uploadFaceResult(result);
                                    }
                                });
                    }
                });
    }

    /**
     * Last step of the chain, reached only from a successful face verification.
     */
    private void uploadFaceResult(WbFaceVerifyResult result) {
        LogDbHelper.saveLog("实名认证" + JsonUtils.toJson(result));
        Map<String, String> map = new HashMap<>();
        map.put("realName", realName);
        map.put("idNumber", idNumber);
        map.put("encryptedAesKey", result.getEncryptAESKey());
        List<MultipartRequestBody.FilePart> files = new ArrayList<>();
        // The identity string goes to the server as a multipart file, so it is first written to a
        // private file. The file name looks like "EncryptAESKey123.txt".
        File file = writeKeyFile(result.getIdentifyStr());
        // The media type comes from the text after the last dot of the file name. For
        // "EncryptAESKey123.txt" this gives "image/txt", and the part field name is "file".
        files.add(new MultipartRequestBody.FilePart(MediaType.parse("image/" + file.getName()
                .substring(file.getName().lastIndexOf(".") + 1)), file, file.getName(), "file"));
        ServiceFactory.create(ApiService.class)
                .wbCloundRealName(true, this, map, files, new ErrorCallback<WbCloundRealNameResult>() {
                    @Override
                    public void onError(int errCode, String errMsg) {
                        if (callback != null)
                            callback.onRealNameFailure(errCode + "", errMsg);
                        showToast(errMsg);
                    }

                    @Override
                    public void onFailure(String message, Exception e) {
                        if (callback != null)
                            callback.onRealNameFailure("-1", message);
                        showToast(message);
                    }

                    @Override
                    public void onSuccess(WbCloundRealNameResult result) {
                        // Keeping the result lets either back path re-report success instead of
                        // cancel after this point.
                        realNameResult = result;
                        // The stored name comes from the server result, not from what the user
                        // typed.
                        UserPref.getInstance(getContext()).setIsAuthFlag("1");
                        UserPref.getInstance(getContext()).setRealName(result.getName());
                        showToast("实名认证成功");
                        if (callback != null) {
                            RealNameResult realResult = new RealNameResult();
                            realResult.setIdCardNO(result.getIdNumber());
                            realResult.setRealName(result.getName());
                            callback.onRealNameSuccess(realResult);
                        }
                        // A Handler built with no argument posts to the calling thread's Looper.
                        // The 3000 ms delay leaves the success toast visible before
                        // finishWithResult closes the screen.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finishWithResult();
                            }
                        }, 3000);
                    }
                });
    }


    /**
     * Calls getContentLayoutId at the end so the button state matches the still-empty fields.
     */
    private void findViews() {
        this.etIdNumber = (EditText) findViewById(R.id.et_idnumber);
        this.etName = (EditText) findViewById(R.id.et_name);
        this.ivScan = (ImageView) findViewById(R.id.iv_scan);
        this.btnNext = (Button) findViewById(R.id.btn_next);
        getContentLayoutId();
    }

    @Override
    protected boolean shouldReturnResult() {
        return true;
    }

    /**
     * A failed format check shows a toast and returns false, which stops the server check from
     * being sent.
     */
    private boolean checkIdNumber() {
        if (!DateUtils.isIdCardNumber(this.idNumber)) {
            showToast("输入的身份证错误，请核实后重新输入");
            return false;
        }
        return true;
    }

    /**
     * Despite the name, this starts the ID-card scan. On success it overwrites both fields and the
     * inputs. setText also fires the text watchers, which store the same values again.
     */
    private void startFaceVerify() {
        RealNameManager.getInstance().getService().startIdCardScan(this, this, new RealNameCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onRealNameSuccess(RealNameResult realNameResult) {
                idNumber = realNameResult.getIdCardNO();
                realName = realNameResult.getRealName();
                etIdNumber.setText(idNumber);
                etName.setText(realName);
                getContentLayoutId();
            }

            @Override
            public void onRealNameFailure(String errCode, String errMsg) {
                showToast(errMsg);
            }
        });
    }

    private void bindListeners() {
        this.ivScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 10086 must match the case in onRequestPermissionsResult, which
                // restarts the scan once the camera is granted.
                if (PermissionHelper.hasAllPermissions(WbCloundRealNameActivity.this, new String[]{Manifest.permission.CAMERA})) {
                    startFaceVerify();
                } else {
                    PermissionHelper.requestPermissions2(WbCloundRealNameActivity.this, new String[]{Manifest.permission.CAMERA}, 10086);
                }
            }
        });
        this.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a valid-looking ID number reaches the server check.
                if (checkIdNumber()) {
                    initBackButton();
                }
            }
        });

        this.etIdNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs on every edit, so the field always mirrors the input and
                // the button state is rechecked each time.
                idNumber = s.toString();
                getContentLayoutId();
            }
        });
        this.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                realName = s.toString();
                getContentLayoutId();
            }
        });
        // Leaving after a successful upload reports success again and finishes with a result.
        // Otherwise the callback gets onCancel and the activity finishes plainly. onKeyDown
        // repeats the same logic.
        setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (realNameResult != null) {
                    if (callback != null) {
                        RealNameResult result = new RealNameResult();
                        result.setIdCardNO(realNameResult.getIdNumber());
                        result.setRealName(realNameResult.getName());
                        callback.onRealNameSuccess(result);
                    }
                    finishWithResult();
                } else {
                    if (callback != null)
                        callback.onCancel();
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the last key file is tracked. An earlier one written by a repeated upload in the
        // same session is not referenced here.
        if (keyFile != null && keyFile.exists()) {
            keyFile.delete();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled the same way as the toolbar button, and super.onKeyDown is still called
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (realNameResult != null) {
                if (callback != null) {
                    RealNameResult result = new RealNameResult();
                    result.setIdCardNO(realNameResult.getIdNumber());
                    result.setRealName(realNameResult.getName());
                    callback.onRealNameSuccess(result);
                }
                finishWithResult();
            } else {
                if (callback != null)
                    callback.onCancel();
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            //相机权限
            case 10086:
                // If any permission is denied, nothing happens and no message is shown.
                if (PermissionHelper.isAllGranted(grantResults)) {
                    startFaceVerify();
                }
                break;
        }
    }

    @Override
    public int getPresenter() {
        // Despite the name, this returns this screen's layout resource.
        return R.layout.activity_wb_clound_real_name;
    }

    /**
     * Creates a uniquely named file in the app's private files directory by appending the current
     * millisecond time, then writes the content. On an IOException the error is logged. Because
     * the return sits in finally, the caller gets the file whether or not the write succeeded.
     */
    private File writeKeyFile(String content) {
        keyFile = new File(activity.getFilesDir(), "EncryptAESKey" + "" +
                System.currentTimeMillis() + ".txt");
        FileWriter fileWriter = null;//写入文件流
        try {
            fileWriter = new FileWriter(keyFile);
            fileWriter.write(content);
        } catch (IOException e) {
            LogDbHelper.saveLog("实名认证" + e.toString());
            e.printStackTrace();
        } finally {
            try {
                fileWriter.flush();
                fileWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return keyFile;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // findViews must run before bindListeners, because the listeners are attached to the views
        // it looks up.
        setTitle("用户实名认证");
        findViews();
        bindListeners();
    }
}
