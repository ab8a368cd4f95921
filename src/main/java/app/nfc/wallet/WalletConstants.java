/*
 * Fixed strings naming three app packages, an entry activity class and a web address;
 * WalletDetector probes for the three package names.
 */
package app.nfc.wallet;

public final class WalletConstants {
    public static final String CYBER_WALLET_PACKAGE = "com.cyber.wallet";

    public static final String CMCC_WALLET_PACKAGE = "com.cmcc.wallet";
    public static final String CMCC_HEBAO_PACKAGE = "com.cmcc.hebao";
    public static final String SDK_ENTRY_ACTIVITY = "com.cmcc.wallet.mocam.activity.SDKEntryActivity";
    public static final String MOCAM_URL = "http://tsm.wallet.example/html/commons/?m=getmocam&os=Android";
}
