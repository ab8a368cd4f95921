// Stand-in for the SIMalliance Open Mobile API Channel (over android.se.omapi.Channel), written from this app's calls.
package org.simalliance.openmobileapi;

import java.io.IOException;

public class Channel {
    private final Session session;
    private final android.se.omapi.Channel platform;

    Channel(Session session, android.se.omapi.Channel platform) {
        this.session = session;
        this.platform = platform;
    }

    public Session getSession() {
        return session;
    }

    public byte[] transmit(byte[] command) throws IOException {
        return platform.transmit(command);
    }

    public byte[] getSelectResponse() {
        return platform.getSelectResponse();
    }

    public void close() {
        platform.close();
    }

    public boolean isClosed() {
        return !platform.isOpen();
    }
}
