package com.obrinor.weconexbaselibrary.network.ssl;

import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * The platform's own TLS setup: system trust store and default hostname check.
 */
public class SslConfigs {

    public static SslConfig getDefault() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            TrustManager[] trustManagers = factory.getTrustManagers();
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, trustManagers, null);
            SslConfig config = new SslConfig();
            config.setTrustManager(trustManagers[0]);
            config.setSocketFactory(context.getSocketFactory());
            config.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
            return config;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
