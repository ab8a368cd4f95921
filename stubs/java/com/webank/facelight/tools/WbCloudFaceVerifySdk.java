// Stand-in for the WeBank cloud face SDK WbCloudFaceVerifySdk. Login checks the input data the app passes; the live
// face check needs a camera and a person, so it ends as "用户取消" unless the person's face answers the next check
// with setNextFaceMatch(true|false) (the console's `face match|nomatch`): a match yields a result with a fresh AES key
// and identify string, a mismatch a failed check. Written from this app's calls.
package com.webank.facelight.tools;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbFaceVerifyLoginListener;
import com.webank.facelight.listerners.WbFaceVerifyResultListener;
import com.webank.facelight.ui.FaceVerifyStatus;

import java.io.Serializable;
import java.security.SecureRandom;

/**
 * One shared instance. init stores the bundle's InputData and posts either login success or a
 * WFS0001 error naming an empty field. startSimpleCloudFaceVerifySdk then posts a result built
 * from that data and the one-shot face answer.
 */
public class WbCloudFaceVerifySdk {

    public static class InputData implements Serializable {
        public final String faceId, agreementNo, openApiAppVersion, openApiNonce, openApiUserId, openApiSign, clientLicence;
        public final FaceVerifyStatus.Mode verifyMode;

        public InputData(String faceId, String agreementNo, String openApiAppVersion, String openApiNonce,
                         String openApiUserId, String openApiSign, FaceVerifyStatus.Mode verifyMode, String clientLicence) {
            this.faceId = faceId;
            this.agreementNo = agreementNo;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
            this.clientLicence = clientLicence;
        }
    }

    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();
    private static Boolean nextFaceMatch;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InputData input;

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    public static void setNextFaceMatch(boolean match) {
        nextFaceMatch = match;
    }

    public void init(Context context, Bundle data, final WbFaceVerifyLoginListener listener) {
        input = data == null ? null : (InputData) data.getSerializable("inputData");
        // Only the first empty field is named, in this order; for example, an empty sign and an
        // empty licence report "sign".
        final String missing = input == null ? "inputData"
                : empty(input.agreementNo) ? "orderNo" : empty(input.openApiUserId) ? "userId"
                : empty(input.openApiSign) ? "sign" : empty(input.clientLicence) ? "licence" : null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (missing == null) listener.onLoginSuccess();
                else listener.onLoginFailed(new WbFaceError("WFS0001", "传入参数有误：" + missing));
            }
        });
    }

    private static boolean empty(String s) {
        return s == null || s.length() == 0;
    }

    public void startSimpleCloudFaceVerifySdk(Context context, final WbFaceVerifyResultListener listener) {
        final InputData data = input;
        final Boolean match = nextFaceMatch;
        // Cleared at once, so each answer serves one check; a second call without a new answer
        // ends as cancelled.
        nextFaceMatch = null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (data == null) {
                    listener.onFinish(new WbFaceVerifyResult(false, new WbFaceError("WFS0002", "未初始化"), null, null, null));
                } else if (match == null) {
                    listener.onFinish(new WbFaceVerifyResult(false, new WbFaceError("WBFaceErrorCodeUserCancle", "用户取消"), data.agreementNo, null, null));
                } else if (!match) {
                    listener.onFinish(new WbFaceVerifyResult(false, new WbFaceError("WBFaceErrorCodeCompareFail", "人脸比对不通过"), data.agreementNo, null, null));
                } else {
                    SecureRandom random = new SecureRandom();
                    byte[] key = new byte[16], identify = new byte[32];
                    random.nextBytes(key);
                    random.nextBytes(identify);
                    listener.onFinish(new WbFaceVerifyResult(true, null, data.agreementNo,
                            Base64.encodeToString(key, Base64.NO_WRAP), Base64.encodeToString(identify, Base64.NO_WRAP)));
                }
            }
        });
    }
}
