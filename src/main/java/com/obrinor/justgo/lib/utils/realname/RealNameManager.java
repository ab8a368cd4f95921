/*
 * Process-wide holder for the real-name service. getInstance lazily creates the single manager,
 * which builds one RealNameServiceImpl, and init and getService both act on that same service
 * object.
 */
package com.obrinor.justgo.lib.utils.realname;

import android.content.Context;

import com.obrinor.justgo.lib.utils.realname.api.RealNameService;
import com.obrinor.justgo.lib.utils.realname.impl.RealNameServiceImpl;

/**
 * 实名认证管理类
 *
 */

public class RealNameManager {

    private static RealNameManager instance;

    private RealNameService service;

    private RealNameManager() {
        service = new RealNameServiceImpl();
    }

    public static RealNameManager getInstance() {
        // Checked again inside the lock, so threads that race past the first test still create
        // only one manager.
        if (null == instance) {
            synchronized (RealNameManager.class) {
                if (null == instance) {
                    instance = new RealNameManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        service.init(context);
    }

    /**
     * Every caller gets the same service object, so a callback stored by one flow is visible
     * through this accessor everywhere.
     */
    public RealNameService getService() {
        return service;
    }
}
