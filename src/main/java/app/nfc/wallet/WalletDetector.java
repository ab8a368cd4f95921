/*
 * Checks the package manager for three wallet packages in a fixed order. Both lookups go through
 * isPackageInstalled, which reports a missing package as false instead of throwing.
 */
package app.nfc.wallet;

import android.content.Context;
import android.content.pm.PackageManager;

public final class WalletDetector {

    // Returns the first installed wallet package, falling back to hebao when none is installed.
    public static String getInstalledWalletPackage(Context context) {
        if (isPackageInstalled(context, WalletConstants.CMCC_HEBAO_PACKAGE)) {
            return WalletConstants.CMCC_HEBAO_PACKAGE;
        }
        if (isPackageInstalled(context, WalletConstants.CMCC_WALLET_PACKAGE)) {
            return WalletConstants.CMCC_WALLET_PACKAGE;
        }
        if (isPackageInstalled(context, WalletConstants.CYBER_WALLET_PACKAGE)) {
            return WalletConstants.CYBER_WALLET_PACKAGE;
        }
        // Reached only when none of the three is installed, so this result looks the same as a
        // real install; use hasInstalledWallet to tell the two apart.
        return WalletConstants.CMCC_HEBAO_PACKAGE;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean isInstalled = false;
        try {
            // An unknown package name throws NameNotFoundException, which the catch below turns
            // into false.
            if (context.getPackageManager().getPackageInfo(packageName, 0) != null) {
                isInstalled = true;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return isInstalled;
    }

    /**
     * Checks the same packages in the same order as getInstalledWalletPackage and stops at the
     * first one found.
     */
    public static boolean hasInstalledWallet(Context context) {
        if (isPackageInstalled(context, WalletConstants.CMCC_HEBAO_PACKAGE)) {
            return true;
        }
        if (isPackageInstalled(context, WalletConstants.CMCC_WALLET_PACKAGE)) {
            return true;
        }
        return isPackageInstalled(context, WalletConstants.CYBER_WALLET_PACKAGE);
    }
}
