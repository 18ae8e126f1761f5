/*
 * Joins a base URL with query parameters, URL-encoding each value as UTF-8.
 */
package com.tallanor.jklshopping.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UrlBuilder {

    private String baseUrl;

    /**
     * Raw map: build casts each value to String, so a value of any other type throws
     * ClassCastException.
     */
    private Map params;

    public UrlBuilder(String baseUrl) {
        this.baseUrl = baseUrl;
        this.params = new HashMap();
    }

    public String build() {
        String url = "";
        // With no parameters, the base URL is returned as it is, without a '?'.
        if (!this.params.isEmpty()) {
            url = this.baseUrl + "?";
            Set keySet = this.params.keySet();
            // HashMap iteration order is unspecified, so the order of parameters in the URL can
            // vary.
            for (Object key : keySet) {
                // Keys with null values are skipped, and keys are never encoded.
                if (this.params.get(key) != null) {
                    String encodedValue;
                    try {
                        encodedValue = URLEncoder.encode((String) this.params.get(key), "UTF-8");
                    } catch (UnsupportedEncodingException ex) {
                        ex.printStackTrace();
                        encodedValue = "";
                    }
                    url = url + key + "=" + encodedValue + "&";
                }
            }
            // Drops the last '&', so base?a=1& becomes base?a=1; if every value was null, it drops
            // the '?' instead.
            url = url.substring(0, url.length() - 1);
        } else {
            url = this.baseUrl;
        }

        return url;
    }

}
