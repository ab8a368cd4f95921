// Stand-in for the SIMalliance Open Mobile API SEService: hands on to the platform's android.se.omapi service
// (which answers only on a phone with a secure-element service), written from this app's calls.
package org.simalliance.openmobileapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class SEService {
    public interface CallBack {
        void serviceConnected(SEService service);
    }

    final android.se.omapi.SEService platform;

    public SEService(Context context, final CallBack callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        platform = new android.se.omapi.SEService(context, new Executor() {
            public void execute(Runnable command) {
                main.post(command);
            }
        }, new android.se.omapi.SEService.OnConnectedListener() {
            public void onConnected() {
                if (callBack != null) callBack.serviceConnected(SEService.this);
            }
        });
    }

    public boolean isConnected() {
        return platform.isConnected();
    }

    public Reader[] getReaders() {
        android.se.omapi.Reader[] readers = platform.getReaders();
        Reader[] result = new Reader[readers.length];
        for (int i = 0; i < readers.length; i++) result[i] = new Reader(this, readers[i]);
        return result;
    }

    public void shutdown() {
        platform.shutdown();
    }
}
