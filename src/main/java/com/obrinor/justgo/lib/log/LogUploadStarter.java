/*
 * Starts LogUploadService through the shared ServiceConnectionManager with the START flag;
 * PushNotifier calls it when a silent message arrives.
 */
package com.obrinor.justgo.lib.log;

import android.content.Context;

import com.obrinor.justgo.lib.manager.ServiceConnectionManager;
import com.obrinor.justgo.lib.service.log.LogUploadService;

/**
 * 日志上传启动类
 */

public class LogUploadStarter {

    /**
     * 启动日志上传服务
     */
    public static void startLogUpload(Context context) {
        ServiceConnectionManager.getInstance().startService(ServiceConnectionManager.ConnFlags.START,
                                                            context,
                                                            LogUploadService.class,
                                                            null);
    }

}
