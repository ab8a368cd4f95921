// Stand-in for the WeBank cloud face SDK WbFaceVerifyLoginListener, written from this app's calls.
package com.webank.facelight.listerners;

import com.webank.facelight.contants.WbFaceError;

public interface WbFaceVerifyLoginListener {
    void onLoginSuccess();

    void onLoginFailed(WbFaceError error);
}
