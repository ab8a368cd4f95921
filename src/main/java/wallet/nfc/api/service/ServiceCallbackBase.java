/*
 * Turns both service callbacks into abstract methods, so ServiceController must supply both in its
 * anonymous instance.
 */
package wallet.nfc.api.service;

import wallet.nfc.aidl.ServiceCallback;

public abstract class ServiceCallbackBase extends ServiceCallback.ServiceCallbackStub {
    @Override
    public abstract int onRequest(int callId, int code, String message);

    @Override
    public abstract void onResult(int commandID, int state, int resultInfo, String message);
}
