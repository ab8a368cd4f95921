/*
 * Captures both sides of an ID card with a camera view. It then either sends them for recognition
 * one after the other or submits both in one real-name request, and reports the outcome to a
 * callback held by RealNameManager. The first tap on the capture button takes the front photo;
 * once frontFile is set, later taps take the back photo, and saving that photo starts the upload
 * step chosen by the scan_type extra. Every network result, the back icon and the back key end by
 * finishing the activity, and onDestroy removes both saved image files.
 */
package com.obrinor.justgo.lib.ui.common.society.faceverify;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseThemeActivity;
import com.obrinor.justgo.lib.entity.params.IdCardImageParam;
import com.obrinor.justgo.lib.entity.result.WbCloundIdCardInfo;
import com.obrinor.justgo.lib.entity.result.WbCloundRealNameResult;
import com.obrinor.justgo.lib.utils.BitmapUtils;
import com.obrinor.justgo.lib.utils.facerealname.entity.RealNameResult;
import com.obrinor.justgo.lib.utils.realname.RealNameCallback;
import com.obrinor.justgo.lib.utils.realname.RealNameManager;
import com.obrinor.weconexfaceverifysdk.view.ScanIdCardView;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import com.obrinor.weconexbaselibrary.network.body.MultipartRequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

/**
 * 扫描身份证
 */

public class ScanIdCardActivity extends BaseThemeActivity {

    private ScanIdCardView cameraView;
    private ImageView backView;
    private TextView titleView;
    private TextView idCardDescView;
    private Button takePicButton;

    /**
     * Whether frontFile is null decides which side the capture button shoots next.
     */
    private File frontFile;//正面身份证图片
    private File backFile;//反面身份证图片

    @Override
    public int getPresenter() {
        return R.layout.activity_scan_id_card;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // An empty or missing value selects the two-step recognition path, and "scan_and_realname"
        // selects verifyRealName. Any other value leaves nothing to run after the back photo.
        scanType = getIntent().getStringExtra("scan_type");
        initViews();
    }

    private String scanType;

    private void initViews() {
        findViews();
        bindListeners();
    }

    private void bindListeners() {
        takePicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once a front file exists, every further tap captures the back side again and
                // reassigns backFile.
                if (frontFile == null) {
                    takeFrontPhoto();
                } else {
                    takeBackPhoto();
                }
            }
        });
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (realNameCallback != null) {
                    realNameCallback.onCancel();
                }
                finish();
            }
        });
    }

    private void findViews() {
        takePicButton = (Button) findViewById(R.id.takePic);
        cameraView = (ScanIdCardView) findViewById(R.id.cameraSurfaceView);
        idCardDescView = (TextView) findViewById(R.id.tv_idcard_desc);
        idCardDescView.setText(Html.fromHtml("请拍摄身份证<font color='#52bad1'>人面像</font>"));
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("用户实名认证");
        backView = (ImageView) findViewById(R.id.iv_back);
    }

    /**
     * 拍摄身份证正面照片
     */
    private void takeFrontPhoto() {
        // Shows a loading dialog and captures a photo. On the photo callback it saves the image to
        // a file, recycles the bitmap and dismisses the dialog, so the bitmap must not be used
        // after the save. The prompt then switches to the emblem side.
        delegate.showLoading("正在处理，请稍后...");
        cameraView.capturePhoto();
        cameraView.setOnTakePhotoListener(new ScanIdCardView.PhotoTakenListener() {
            @Override
            public void onPhotoTaken(Bitmap bitmap) {
                frontFile = BitmapUtils.saveBitmap(activity, bitmap);
                bitmap.recycle();
                delegate.dismissLoading();
                idCardDescView.setText(Html.fromHtml("请拍摄身份证<font color='#52bad1'>国徽像</font>"));
            }
        });
    }

    /**
     * 上传身份证正面照片
     */
    private void uploadFrontIdCard() {
        // Sends the front image with type "0" for recognition. On success, the name and ID number
        // are stored in realNameResult and the back upload starts, so the two sides are sent
        // strictly in that order. Errors report the code as a string, failures report "-1" with
        // the failure text, and both finish the activity.
        Map<String, String> params = new HashMap<>();
        params.put("type", "0");
        List<MultipartRequestBody.FilePart> fileParams = new ArrayList<>();
        // The media type comes from the file extension. For card.jpg, lastIndexOf(".") + 1 skips
        // to jpg, giving image/jpg. A name without a dot gives -1 + 1 = 0, so the whole name is
        // used.
        MultipartRequestBody.FilePart filePart = new MultipartRequestBody.FilePart(MediaType.parse("image/" + frontFile.getName().substring(
                frontFile.getName().lastIndexOf(".") + 1)),
                frontFile, frontFile
                .getName(), "file");
        fileParams.add(filePart);
        ServiceFactory.create(ApiService.class).recognizeIdCard(true, delegate, params, fileParams, new ErrorCallback<WbCloundIdCardInfo>() {
            @Override
            public void onError(int code, String message) {
                if (realNameCallback != null) {
                    realNameCallback.onRealNameFailure(code + "", message);
                }
                finish();
            }

            @Override
            public void onFailure(String errorCode, Exception errorMessage) {
                if (realNameCallback != null) {
                    realNameCallback.onRealNameFailure("-1", errorCode);
                }
                finish();
            }

            @Override
            public void onSuccess(WbCloundIdCardInfo idCardInfo) {
                realNameResult.setRealName(idCardInfo.getRealName());
                realNameResult.setIdCardNO(idCardInfo.getIdNumber());
                uploadBackIdCard();
            }
        });
    }

    /**
     * Filled by the front-side recognition or by verifyRealName, then passed as it is to
     * onRealNameSuccess.
     */
    private RealNameResult realNameResult = new RealNameResult();

    /**
     * 上传身份证反面照片
     */
    private void uploadBackIdCard() {
        // Sends the back image with type "1". Its success result is not read: the callback gets
        // the name and ID number already stored from the front side.
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        List<MultipartRequestBody.FilePart> fileParams = new ArrayList<>();
        MultipartRequestBody.FilePart filePart = new MultipartRequestBody.FilePart(MediaType.parse(
                "image/"
                        + backFile.getName().substring(backFile.getName().lastIndexOf(".") + 1)),
                backFile, backFile.getName(), "file");
        fileParams.add(filePart);
        ServiceFactory.create(ApiService.class).recognizeIdCard(true, delegate, params, fileParams, new ErrorCallback<WbCloundIdCardInfo>() {
            @Override
            public void onError(int code, String message) {
                if (realNameCallback != null) {
                    realNameCallback.onRealNameFailure(code + "", message);
                }
                finish();
            }

            @Override
            public void onFailure(String errorCode, Exception errorMessage) {
                if (realNameCallback != null) {
                    realNameCallback.onRealNameFailure("-1", errorCode);
                }
                finish();
            }

            @Override
            public void onSuccess(WbCloundIdCardInfo idCardInfo) {
                if (realNameCallback != null) {
                    realNameCallback.onRealNameSuccess(realNameResult);
                }
                finish();
            }
        });
    }

    /**
     * Fetched once when the activity is created. It may be null, so each use checks it first.
     */
    private RealNameCallback realNameCallback = RealNameManager.getInstance().getService().getCallback();

    /**
     * 用身份证正反面照片实名认证
     */
    private void verifyRealName() {
        // Submits both files in a single realNameByIdCard request. The result's name and ID number
        // fill realNameResult before success is reported. Error and failure reporting follow the
        // same pattern as the upload methods.
        IdCardImageParam idCardImageParam = new IdCardImageParam();
        idCardImageParam.setBehindFile(backFile);
        idCardImageParam.setFrontFile(frontFile);
        ServiceFactory.create(ApiService.class).realNameByIdCard(true, delegate, idCardImageParam, new ErrorCallback<WbCloundRealNameResult>() {
            @Override
            public void onError(int code, String message) {
                if (realNameCallback != null) {
                    realNameCallback.onRealNameFailure(code + "", message);
                }
                finish();
            }

            @Override
            public void onFailure(String errorCode, Exception errorMessage) {
                if (realNameCallback != null) {
                    realNameCallback.onRealNameFailure("-1", errorCode);
                }
                finish();
            }

            @Override
            public void onSuccess(WbCloundRealNameResult result) {
                realNameResult.setRealName(result.getName());
                realNameResult.setIdCardNO(result.getIdNumber());
                if (realNameCallback != null) {
                    realNameCallback.onRealNameSuccess(realNameResult);
                }
                finish();
            }
        });
    }

    /**
     * 拍摄身份证反面图片
     */
    private void takeBackPhoto() {
        // Uses the same capture sequence as the front side. After saving, it runs the path chosen
        // by scanType: an empty value uploads front then back, and "scan_and_realname" verifies
        // both at once.
        delegate.showLoading("正在处理，请稍后...");
        cameraView.capturePhoto();
        cameraView.setOnTakePhotoListener(new ScanIdCardView.PhotoTakenListener() {
            @Override
            public void onPhotoTaken(Bitmap bitmap) {
                backFile = BitmapUtils.saveBitmap(activity, bitmap);
                bitmap.recycle();
                delegate.dismissLoading();
                if (TextUtils.isEmpty(scanType)) {
                    uploadFrontIdCard();
                } else if ("scan_and_realname".equals(scanType)) {
                    verifyRealName();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The saved images are removed however the activity ends; the exists check skips files
        // that were never written.
        if (frontFile != null && frontFile.exists()) {
            frontFile.delete();
        }
        if (backFile != null && backFile.exists()) {
            backFile.delete();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed here, matching the on-screen back icon: the callback hears
            // onCancel, the activity finishes, and returning true stops the default handling.
            case KeyEvent.KEYCODE_BACK: {
                if (realNameCallback != null) {
                    realNameCallback.onCancel();
                }
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The layout supplies its own title and back views, which findViews sets up.
     */
    @Override
    protected boolean isToolbarVisible() {
        return false;
    }
}
