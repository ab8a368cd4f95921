// Stand-in for the SIMalliance Open Mobile API Reader (over android.se.omapi.Reader), written from this app's calls.
package org.simalliance.openmobileapi;

import java.io.IOException;

public class Reader {
    private final SEService service;
    private final android.se.omapi.Reader platform;

    Reader(SEService service, android.se.omapi.Reader platform) {
        this.service = service;
        this.platform = platform;
    }

    public String getName() {
        return platform.getName();
    }

    public SEService getSEService() {
        return service;
    }

    public boolean isSecureElementPresent() {
        return platform.isSecureElementPresent();
    }

    public Session openSession() throws IOException {
        return new Session(this, platform.openSession());
    }
}
