/*
 * Singleton that binds to the installed wallet's service and owns the AppletClient and command
 * sender used by WalletManager. connect checks for a wallet and binds with an intent. Once bound,
 * invokeCommand gives the remote to both helpers, registers this app and installs serviceCallback.
 * The service then answers through that callback. A successful result for command 140 carries the
 * session id, which is pushed to both helpers. Every result is normalised into a code and a
 * message and sent to the ResultCallback, so the callback should be set before connect.
 */
package wallet.nfc.api.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.cmcc.wallet.nfc.api.core.operate.AppletClient;

import wallet.nfc.aidl.WalletService;

import app.nfc.wallet.WalletDetector;

import wallet.nfc.api.ResultCallback;
import wallet.nfc.api.command.AppletCommandSender;

/**
 * 服务管理器, 负责与钱包服务通信.
 */
public class ServiceController implements WalletOperations {
    // ********************************** instance ***********************************
    private static ServiceController instance;

    /**
     * Double-checked lazy creation; the constructor also builds both helpers and the service
     * callback.
     */
    public static ServiceController getInstance() {
        if (instance == null) {
            synchronized (ServiceController.class) {
                if (instance == null) {
                    instance = new ServiceController();
                }
            }
        }
        return instance;
    }

    // *********************************** field ***********************************
    private boolean bound = false;
    /**
     * One instance for the whole lifetime, registered after every successful bind.
     */
    private ServiceCallbackBase serviceCallback;

    // 远程服务接口
    private WalletService walletService;
    /**
     * Both empty strings serve as the message or detail in error callbacks.
     */
    public static final String EMPTY_DETAIL = "";
    public static final String EMPTY_TEXT = "";

    private static final String WALLET_PACKAGE_NAME = "com.cyber.wallet";

    // ==================================== NFC ======================================
    private AppletClient nfcOperator;

    // ======================================= Service ======================================
    private AppletCommandSender commandSender;


    /**
     * Saved by connect and reused for re-binding, disconnecting and launching the SDK entry from
     * the callback.
     */
    private Context appContext;
    /**
     * Created lazily by bindWalletService and nulled by disconnect, so the next connect builds a
     * new one.
     */
    private ServiceConnection serviceConnection;
    /**
     * 0 before any connect result, -1 after a failed one, positive once the service has issued a
     * session.
     */
    private long sessionId = 0;
    private static final int DEFAULT_CODE = 0;
    private static final int DEFAULT_FLAG = 0;
    // 默认服务密钥
    private String secretKey = "12345";
    /**
     * Set only through setAppId; connect passes its own appId argument directly instead.
     */
    private String appId = "";
    // 默认服务动作
    private static final String SERVICE_ACTION = "com.cmcc.wallet.intent.ACT_NFC_SERVICE";
    // 调用方包名的键
    private static final String EXTRA_PACKAGE_KEY = "key-Package";

    /**
     * Makes the binding start the service if it is not already running.
     */
    private static final int BIND_AUTO_CREATE_FLAG = Context.BIND_AUTO_CREATE;


    /**
     * Also forwarded to both helpers by setResultCallback.
     */
    private ResultCallback resultCallback;

    // ========================================== public =======================================
    // ==================================== NFC ======================================
    public AppletClient getNfcOperator() {
        // Built in the constructor, so never null.
        return nfcOperator;
    }

    // ======================================= Service ======================================
    public AppletCommandSender getCommandSender() {
        // Built in the constructor and shared with WalletManager.
        return commandSender;
    }

    /***
     * connect to SDK service.
     * bind wallet appPackage service.
     * @param context app Context
     */
    @Override
    public void connect(Context context, String appId) {
        // Must be stored before binding, because invokeCommand and the callback read it later.
        appContext = context;
        // Without a detected wallet, the caller gets code 10002 with operation type 140 and a JSON
        // detail holding "downloadUrl"; without a callback, nothing is reported.
        boolean hasWalletInstalled = WalletDetector.hasInstalledWallet(context);
        if (hasWalletInstalled) {
            bindWalletService(appContext, appId);
        } else {
            if (resultCallback != null) {
                Map<String, Object> map =new HashMap<>();
                map.put("downloadUrl","http://tsm.wallet.example/html/commons/?m=getmocam&os=Android");
                JSONObject json= new JSONObject(map);
                String commandJsonFinal = json.toString();
                // 未安装钱包
                resultCallback.onResult(10002, EMPTY_TEXT, 140,commandJsonFinal);
            }
        }
    }


    /***
     * @param context app Context
     */
    @Override
    public void disconnect(Context context) {
        // If the connection object, the bound flag or the remote is missing, this does nothing,
        // for example after onServiceDisconnected has cleared the remote.
        if (serviceConnection != null && bound && walletService != null) {
            try {
                // Closes whatever session id is held, even -1; a failure is only printed and
                // unbinding still goes ahead.
                walletService.closeSession(sessionId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            try {
                // Exceptions from unbinding are swallowed so the local state below is still reset.
                context.unbindService(serviceConnection);
            } catch (Exception e) {
                // do nothing
            }
            // sessionId is kept, but with the remote cleared, sends now end in the not-connected
            // report.
            walletService = null;
            commandSender.setWalletService(null);
            nfcOperator.setRemoteService(null);
            bound = false;
            serviceConnection = null;
        }
    }

    /***
     * get Wallet callback for operation result.
     * @param resultCallback
     */
    public void setResultCallback(ResultCallback resultCallback) {
        // Depends on the helpers built by the constructor; passing null silences all three layers.
        this.resultCallback = resultCallback;
        nfcOperator.setListener(this.resultCallback);
        commandSender.setResultCallback(resultCallback);
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    // ********************** private methods *******************************
    private void invokeCommand(String appId) {
        // Gives the binder to both helpers first, so they can send as soon as the session id
        // arrives.
        commandSender.setWalletService(walletService);
        nfcOperator.setRemoteService(walletService);
        try {
            long classPtr;
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("appaid", appId);
            jsonObj.put("packageName", appContext.getPackageName());
            jsonObj.put("secret", secretKey);
            String jsonStr = jsonObj.toString();
            // Registers with a JSON of the AID, this package's name and the secret; the returned
            // handle identifies this registration for registerCallback.
            classPtr = walletService.register(jsonStr);
            walletService.registerCallback(classPtr, serviceCallback);
        } catch (RemoteException e) {
            e.printStackTrace();
            // For a dead binder, disconnect succeeds because the remote and the bound flag were
            // just set; it clears the connection, so bindWalletService builds a new one and binds
            // again. Other remote errors are only printed.
            if (e instanceof DeadObjectException) {
                disconnect(appContext);
                bindWalletService(appContext, appId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void bindWalletService(Context context, String appId) {
        // Reused across calls, so it keeps the appId captured by the call that created it.
        if (serviceConnection == null) {
            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    // Sets the remote and the flag before invokeCommand, which reads both.
                    WalletService cmccWalletService = WalletService.WalletServiceStub.asInterface(service);
                    walletService = cmccWalletService;
                    bound = true;

                    // Runs the register and callback setup on every (re)connection.
                    invokeCommand(appId);
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    // Leaves the helpers' remote and serviceConnection in place; only a new bind
                    // replaces them.
                    bound = false;
                    walletService = null;
                    if (resultCallback != null) {
                        resultCallback.onResult(10001, EMPTY_TEXT,
                                140, EMPTY_DETAIL);
                    }
                }
            };
        }
        // Already connected: this only registers again, without a second bind.
        if (bound && walletService != null) {
            invokeCommand(appId);
        } else {
            // The intent carries this package's name under EXTRA_PACKAGE_KEY and targets the
            // package of the detected wallet.
            Bundle bundle = new Bundle();
            Intent intent = new Intent(SERVICE_ACTION);
            bundle.putString(EXTRA_PACKAGE_KEY, context.getPackageName());
            intent.putExtras(bundle);
            intent.setPackage(WalletDetector.getInstalledWalletPackage(context));
            boolean bindResult = context.bindService(intent, serviceConnection, BIND_AUTO_CREATE_FLAG);
            // A false result reports code 10006 with the same "downloadUrl" detail as the
            // missing-wallet case.
            if (!bindResult) {
                if (resultCallback != null) {
                    Map<String, Object> map =new HashMap<>();
                    map.put("downloadUrl","http://tsm.wallet.example/html/commons/?m=getmocam&os=Android");
                    JSONObject json= new JSONObject(map);
                    String commandJsonFinal = json.toString();
                    resultCallback.onResult(10006, "钱包不支持NFC开放接口", 140, commandJsonFinal);
                }
            }
        }
    }

    private boolean isWalletInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageList = pm.getInstalledPackages(0);
        boolean isHasWalletApp = false;
        for (PackageInfo packageInfo : packageList) {
            if (WALLET_PACKAGE_NAME.contains(packageInfo.packageName)) {
                isHasWalletApp = true;
                break;
            }
        }
        return isHasWalletApp;
    }

    // 初始化
    private ServiceController() {
        // All service results are processed here and turned into ResultCallback calls.
        serviceCallback = new ServiceCallbackBase() {
            @Override
            public int onRequest(int callId, int code, String message) {
                // Requests from the service are always answered with 0.
                return 0;
            }

            @Override
            public void onResult(int commandID, int state, int resultInfo, String message) {
                // Defaults used when parsing is skipped or fails: the message "msg" and the
                // service's resultInfo as the code.
                String msg = "msg";
                int code = resultInfo;
                // 140: 连接
                if (commandID == 140) {
                    // For command 140, resultInfo 1 means the message holds JSON with the session
                    // and 2 marks a wallet error; the forwarded code becomes the state. Any other
                    // resultInfo is forwarded as the code.
                    if (resultInfo == 1) {
                        try {
                            JSONObject json = new JSONObject(message);
                            // A missing session becomes -1, which is stored here but not passed to
                            // the helpers.
                            sessionId = json.optLong("sessionId", -1);
                            msg = json.optString("msg", EMPTY_TEXT);
                            if (sessionId > 0) {
                                nfcOperator.setSessionId(sessionId);
                                commandSender.setSessionId(sessionId);
                            }
                            // The listener gets the message without the session id, e.g.
                            // {"sessionId":42,"msg":"ok"} with state 0 gives helpers 42 and the
                            // listener (0, "ok", 140, {"msg":"ok"}).
                            json.remove("sessionId");
                            message = json.toString();
                            code = state;
                        } catch (JSONException e) {
                            // With a parse failure, code and msg keep their defaults and the raw
                            // message is forwarded.
                            sessionId = -1;
                            e.printStackTrace();
                        }
                    } else if (resultInfo == 2) {
                        // The helpers keep any earlier positive session, because only positive ids
                        // are pushed to them.
                        sessionId = -1;
                        msg = "钱包客户端错误";
                        code = state;
                    }
                    // 16002 时改为启动 SDK 入口, 不回调结果
                    if (code == 16002) {
                        // Replaces the result callback with an SDK entry launch carrying
                        // {"command":141}; this uses appContext saved by connect.
                        Map<String, Object> map =new HashMap<>();
                        map.put("command",141);
                        JSONObject json= new JSONObject(map);
                        String commandJsonFinal = json.toString();
                        getNfcOperator().launchSdkEntry(appContext, commandJsonFinal);
                        return;
                    }
                } else if (commandID == 160 || commandID == 180
                        || commandID == 150 || commandID == 170
                        || commandID == 190) {
                    // For these commands the message is JSON: success forces code 0, and otherwise
                    // both code and msg come from it.
                    try {
                        if (resultInfo == 1) {
                            JSONObject json = new JSONObject(message);
                            code = 0;
                            msg = json.getString("msg");
                        } else {
                            JSONObject json = new JSONObject(message);
                            code = json.getInt("code");
                            msg = json.getString("msg");
                        }
                    } catch (JSONException e) {
                        // A failure keeps whatever was read before it, e.g. a code parsed before a
                        // missing "msg".
                        e.printStackTrace();
                    }
                }
                // Commands that match no branch arrive with the "msg" default and resultInfo as
                // the code.
                if (resultCallback != null) {
                    resultCallback.onResult(code, msg, commandID, message);
                }
            }
        };
        // Built after the callback, and before any connect can use them.
        nfcOperator = new AppletClient();
        commandSender = new AppletCommandSender();
    }



}
