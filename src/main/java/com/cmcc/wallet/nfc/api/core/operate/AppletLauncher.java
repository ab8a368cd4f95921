package com.cmcc.wallet.nfc.api.core.operate;

import android.content.Context;

/**
 * 和包总入口，其他操作都依赖该操作实现
 */

public interface AppletLauncher {

    /**
     * 打开和包中SDKEntryActivity页面，具体由json请求报文决定
     * {"command" : "100", "appletId" : "AppletID", "isUpdate" : "true", "session":"extraTag" }
     * 其中：
     * session: 会话id
     * command： 表示命令
     * 100:安装小应用：appletId 表示小应用Id, 附带isUpdate
     * 110:删除小应用：appletId 表示小应用Id
     * 120:强制写入小应用：appletId 表示小应用Id, 附带forceSet
     * 200:打开小应用：appletId 表示小应用id
     *
     * @param context
     * @param json
     */
    void launchSdkEntry(Context context, String json);
}
