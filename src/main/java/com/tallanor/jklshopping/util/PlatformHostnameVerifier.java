package com.tallanor.jklshopping.util;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Delegates every check to the platform's default hostname verifier, whose answer decides.
 */
class PlatformHostnameVerifier implements HostnameVerifier {
    PlatformHostnameVerifier() {
    }

    @Override
    public boolean verify(String s, SSLSession sslsession) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslsession);
    }
}
