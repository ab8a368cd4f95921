/*
 * Exposes one entry point that forwards every call to the ServiceController singleton, which owns
 * the connection to the wallet service. Calls that take a Context go to its AppletClient. Calls
 * that take only an AID or JSON go to its AppletCommandSender, which sends them through the bound
 * service. Results arrive through the listener passed to setResultListener, so set the listener
 * before connect to also receive connection failures. Command-style calls only reach the service
 * after connect has produced a positive session id.
 */
package wallet.nfc.api;

import android.content.Context;

import com.cmcc.wallet.nfc.api.core.operate.AppletApi;
import com.cmcc.wallet.nfc.api.core.operate.AppletClient;

import wallet.nfc.api.command.AppletCommandSender;
import wallet.nfc.api.command.AppletCommands;
import wallet.nfc.api.service.ServiceController;
import wallet.nfc.api.service.WalletOperations;

/**
 * a wrapper to the underline SDK.
 * So your code don't need to worry about the specific implementation of the bottom.
 * @see AppletApi
 */
public class WalletManager implements AppletCommands, WalletOperations, AppletApi {
    /**
     * Created lazily by getInstance and dropped by clearInstance.
     */
    private static WalletManager instance;
    private String appletAid;
    /**
     * Kept here and also pushed into ServiceController, which hands it on to both the AppletClient
     * and the command sender.
     */
    private ResultCallback resultListener;

    private WalletManager() {}

    // 获取服务管理器实例
    private ServiceController getServiceController() {
        return ServiceController.getInstance();
    }

    private AppletClient getNfcOperator() {
        return getServiceController().getNfcOperator();
    }
    private AppletCommandSender getCommandSender() {
        return getServiceController().getCommandSender();
    }

    /***
     * clear the singleton instance.
     */
    public static void clearInstance() {
        // Only this facade is dropped: the ServiceController singleton keeps its binding, session
        // and result callback, so a new facade sees the same connection.
        instance = null;
    }

    /**
     * Double-checked creation under the class lock, so concurrent first calls share one instance.
     */
    public static WalletManager getInstance() {
        if (instance == null) {
            synchronized (WalletManager.class) {
                if (instance == null) {
                    instance = new WalletManager();
                }
            }
        }
        return instance;
    }



    @Override
    public int transmitApdu(String appletAid,String Apdu) {
        // The int returned by AppletClient is passed back unchanged.
        return getNfcOperator().transmitApdu(appletAid,Apdu);
    }


    public void clearResultListener() {
        this.resultListener = null;
        // Clears the callback down the chain as well; from then on every error report is skipped,
        // because each report site checks for null.
        getServiceController().setResultCallback(null);
    }

    // ******************* main wallet interface ***************************

    /**
     * connect SDK to wallet service.
     * @param context   Android Context
     * @param appId app id sent to the wallet service
     */
    @Override
    public void connect(Context context, String appId) {
        // Completes asynchronously: success or failure arrives later through the result listener,
        // with operation type 140.
        getServiceController().connect(context,appId);
    }

    /***
     * disconnect the SDK from wallet service.
     * @param context app Context
     */
    @Override
    public void disconnect(Context context) {
        getServiceController().disconnect(context);
    }


    /**
     * set the listener for operation results
     * @param callback
     */
    public void setResultListener(ResultCallback callback) {
        resultListener = callback;
        // Replaces the callback in ServiceController, the AppletClient and the command sender at
        // once.
        getServiceController().setResultCallback(resultListener);
    }

    // ******************* applet operation APIs *************************************
    // ==================================== NFC ======================================
    @Override
    public void forceSetApplet(Context context, String appletAID, boolean simFirst) {
        // The Context-taking overloads here and below go to AppletClient, not to the command JSON
        // path.
        getNfcOperator().forceSetApplet(context, appletAID, simFirst);
    }

    // 系统发卡
    @Override
    public void installApplet(Context activityContext, String appletAID, boolean simFirst) {
        getNfcOperator().installApplet(activityContext, appletAID, simFirst);
    }

    @Override
    public void deleteApplet(Context activityContext, String appletAID) {
        getNfcOperator().deleteApplet(activityContext, appletAID);
    }

    @Override
    public void launchSdkEntry(Context context, String commandJson) {
        getNfcOperator().launchSdkEntry(context, commandJson);
    }


    // =======> 开放API, 命令请求方式
    // ==================================== Service ======================================
    // 开放
    @Override
    public void selectApplet(String appletAID) {
        // These AID-only calls become command JSON; without a bound service or a positive session,
        // they end in an error callback instead of being sent.
        getCommandSender().selectApplet(appletAID);
    }

    @Override
    public void deleteApplet(String appletAID) {
        // Same name as deleteApplet(Context, String), but it goes through the command sender and
        // needs a session.
        getCommandSender().deleteApplet(appletAID);
    }

    @Override
    public void lockApplet(String appletAID) {
        getCommandSender().lockApplet(appletAID);
    }

    @Override
    public void unlockApplet(String appletAID) {
        getCommandSender().unlockApplet(appletAID);
    }

    @Override
    public void installApplet(String appletAID) {
        getCommandSender().installApplet(appletAID);
    }

    // 开放
    @Override
    public void sendCommandJson(String commandJson) {
        // The JSON must hold an integer "commandID" or the sender reports a parse failure.
        getCommandSender().sendCommandJson(commandJson);
    }

    @Override
    public void openApplet(Context context, String appletAID) {
        // Goes through AppletClient like the other Context-taking calls.
        getNfcOperator().openApplet(context, appletAID);
    }


}
