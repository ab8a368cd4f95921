package com.obrinor.weconexbaselibrary.network.ssl;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.TrustManager;

/**
 * TLS配置实体类
 */

public class SslConfig {
    private SocketFactory socketFactory;
    private TrustManager trustManager;
    private HostnameVerifier hostnameVerifier;

    public HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    public void setSocketFactory(SocketFactory socketFactory) {
        this.socketFactory = socketFactory;
    }

    public void setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        this.hostnameVerifier = hostnameVerifier;
    }

    public void setTrustManager(TrustManager trustManager) {
        this.trustManager = trustManager;
    }

    public SocketFactory getSocketFactory() {
        return socketFactory;
    }

    public TrustManager getTrustManager() {
        return trustManager;
    }

}
