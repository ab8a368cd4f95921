package com.cmcc.wallet.nfc.api.core.operate;

import android.content.Context;

/**
 * 和包小应用操作接口
 */

public interface AppletApi extends AppletLauncher {

    /**
     * 向和包安全组件直接传递APDU
     *
     * @param capp: 需要交互的小应用Id
     * @param apdu: 需要发送的APDU指令
     */
    int transmitApdu(String capp, String apdu);

    /**
     * 打开小应用
     *
     * @param context    : 上下文
     * @param capp: 需要操作的小应用id
     */
    void openApplet(Context context, String capp);

    /**
     * 安装小应用
     *
     * @param context : 上下文
     * @param capp:      小应用id
     * @param interval: 写入请求的isUpdate字段
     */
    void installApplet(Context context, String capp, boolean interval);

    /**
     * 强制写入小应用
     *
     * @param context：  上下文
     * @param plugin:   小应用id
     * @param overWrite:是否强制写入
     */
    void forceSetApplet(Context context, String plugin, boolean overWrite);

    /**
     * 删除和包中的小应用
     *
     * @param context    ： 上下文
     * @param cap: 小应用Id
     */
    void deleteApplet(Context context, String cap);
}
