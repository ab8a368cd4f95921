/*
 * Runs a face verification through the cloud face-verify SDK in two stages. verify packs the
 * caller's credentials into a Bundle and initializes the SDK, and the verification screen starts
 * only after the SDK reports a successful login. Each path, whether a login failure, a failed
 * verification or a success, ends in one call on the VerifyCallback passed in.
 */
package com.obrinor.weconexfaceverifysdk;

import android.content.Context;
import android.os.Bundle;

import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbFaceVerifyLoginListener;
import com.webank.facelight.listerners.WbFaceVerifyResultListener;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.FaceVerifyStatus;
import com.obrinor.weconexfaceverifysdk.callback.VerifyCallback;

public class FaceVerifyLauncher {
    /**
     * Held for the launcher's lifetime and passed to both the SDK init and the verification start,
     * so both stages run against the same Context.
     */
    private Context context;
    private static final String sourceType = "01";

    private static final int RESULT_OK = 1;
    private static final int RESULT_FAILED = 0;

    private static String locationParam = "lgt=100.000000;lat=30.000000";
    private static String ipParam = "ip=172.16.20.133";
    private static String sdkVersion = "1.0.0";

    public FaceVerifyLauncher(Context context) {
        this.context = context;
    }

    private void startFaceVerify(final String nonceSign, String nonceStr, String appId, String userId, String licence, final VerifyCallback callback) {
        Bundle setting = new Bundle();
        // The SDK reads its input from the Bundle key inputData. The constructor's string
        // arguments are positional, so reordering them changes which value the SDK receives
        // without any compile error.
        setting.putSerializable("inputData", new WbCloudFaceVerifySdk.InputData(
                nonceStr,
                appId,
                sdkVersion,
                nonceStr,
                userId,
                nonceSign,
                FaceVerifyStatus.Mode.REFLECTION,
                licence));
        WbCloudFaceVerifySdk.getInstance().init(context, setting, new WbFaceVerifyLoginListener() {
            @Override
            public void onLoginSuccess() {
                // Verification may only start once login has succeeded, which is why it is nested
                // in this callback rather than called after init returns.
                WbCloudFaceVerifySdk.getInstance().startSimpleCloudFaceVerifySdk(context, new WbFaceVerifyResultListener() {
                    @Override
                    public void onFinish(WbFaceVerifyResult result) {
                        if (result.isSuccess()){
                            callback.onVerifySuccess(result);
                        } else {
                            // On failure the caller receives only the SDK error's description
                            // string, not the result object.
                            callback.onVerifyFailed(result.getError().getDesc());
                        }
                    }
                });
            }

            @Override
            public void onLoginFailed(WbFaceError error) {
                // Login failures reach the same onVerifyFailed as verification failures, so the
                // caller cannot tell the two stages apart by method alone.
                callback.onVerifyFailed(error.getDesc());
            }
        });

    }

    public void verify(String nonceSign, String nonceStr, String appId, String userId, String licence, VerifyCallback callback) {
        startFaceVerify(nonceSign, nonceStr, appId, userId, licence, callback);
    }
}
