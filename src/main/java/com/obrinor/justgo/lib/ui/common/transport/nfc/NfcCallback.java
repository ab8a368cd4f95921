/*
 * Declares the callbacks an NFC session owner implements to report results, take intents, start
 * and stop a session, report readiness and signal errors.
 */
package com.obrinor.justgo.lib.ui.common.transport.nfc;

import android.content.Intent;

public interface NfcCallback {

  void notifyResult(String action, String errorCode, String message);

  void handleIntent(Intent intent);

  boolean isReady();

  void startNfcSession();

  void stopNfcSession();

  void onError();
}
