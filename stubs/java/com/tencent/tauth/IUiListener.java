// Stand-in for the Tencent QQ SDK IUiListener, written from this app's calls.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
