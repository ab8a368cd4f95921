// Stand-in for the SIMalliance Open Mobile API Session (over android.se.omapi.Session), written from this app's calls.
package org.simalliance.openmobileapi;

import java.io.IOException;

public class Session {
    private final Reader reader;
    private final android.se.omapi.Session platform;

    Session(Reader reader, android.se.omapi.Session platform) {
        this.reader = reader;
        this.platform = platform;
    }

    public Reader getReader() {
        return reader;
    }

    public Channel openBasicChannel(byte[] aid) throws IOException {
        android.se.omapi.Channel channel = platform.openBasicChannel(aid);
        return channel == null ? null : new Channel(this, channel);
    }

    public Channel openLogicalChannel(byte[] aid) throws IOException {
        android.se.omapi.Channel channel = platform.openLogicalChannel(aid);
        return channel == null ? null : new Channel(this, channel);
    }

    public void close() {
        platform.close();
    }

    public boolean isClosed() {
        return platform.isClosed();
    }
}
