/*
 * Declares the connect and disconnect pair that WalletManager forwards to ServiceController.
 */
package wallet.nfc.api.service;

import android.content.Context;

/**
 * 钱包相关操作
 */
public interface WalletOperations {
    void connect(Context context, String appId);
    void disconnect(Context context);
}
