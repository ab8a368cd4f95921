/*
 * Adapts SEService.CallBack by forwarding serviceConnected to the abstract onServiceConnected that
 * subclasses implement.
 */
package com.obrinor.justgo.nfc.lib.se;

import org.simalliance.openmobileapi.SEService;

public abstract class ObrinorSECallback implements SEService.CallBack {

    @Override
    public void serviceConnected(SEService seService) {
        onServiceConnected(seService);
    }

    public abstract void onServiceConnected(SEService seService);
}
