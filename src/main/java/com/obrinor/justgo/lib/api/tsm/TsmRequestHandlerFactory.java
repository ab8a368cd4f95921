/*
 * Exposes the package-private TsmRequestHandler as a TsmService bound to the given delegate.
 */
package com.obrinor.justgo.lib.api.tsm;

import app.ui.base.ActivityDelegate;
import com.obrinor.justgo.nfc.tsm.TsmService;

public class TsmRequestHandlerFactory {

    public static TsmService create(ActivityDelegate callback) {
        return new TsmRequestHandler(callback);
    }
}
