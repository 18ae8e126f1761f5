/*
 * Trust manager whose client and server checks return without looking at the chain, so no chain is
 * rejected; it also reports no accepted issuers.
 */
package com.tallanor.jklshopping.util;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

class TrustAllManager implements X509TrustManager {
    final HttpUtil httpUtil;

    TrustAllManager(HttpUtil httputil) {
        this.httpUtil = httputil;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
