// Stand-in for the WeBank cloud face SDK WbFaceVerifyResultListener, written from this app's calls.
package com.webank.facelight.listerners;

import com.webank.facelight.contants.WbFaceVerifyResult;

public interface WbFaceVerifyResultListener {
    void onFinish(WbFaceVerifyResult result);
}
