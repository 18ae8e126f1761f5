/*
 * Sends form-encoded POST requests over HTTPS and returns the response body as text. post adds two
 * fixed fields to the caller's map and encodes it. It attaches Global.sessionId as a cookie when
 * that is set, and on HTTP 200 it stores any new session_id cookie there before reading the body
 * through readBytes. Any other status yields an empty string, and any exception yields
 * HTTP_RESPONSE_ERROR.
 */
package com.tallanor.jklshopping.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class HttpUtil {


    public static String post(String path, Map<String, String> param) {
        String result = "";
        StringBuilder data = new StringBuilder();
        try {
            // This changes the caller's map. A null or empty map sends an empty body without the
            // two extra fields.
            if (param != null && !param.isEmpty()) {
                param.put("HTTP_MOBILEHEADER", "mobile");
                param.put("version", "1.0");
                for (Map.Entry<String, String> entry : param.entrySet()) {
                    // Keys go out unencoded and only values are URL-encoded, so "x y" is sent as
                    // x+y. A null value throws and yields HTTP_RESPONSE_ERROR.
                    data.append(entry.getKey()).append("=")
                            .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                    data.append("&");
                }
                // Drops the '&' appended after the last pair.
                data.deleteCharAt(data.length() - 1);
            }
            Global.warn("url ===" + path + "?" + data.toString());
            byte[] entity = data.toString().getBytes();
            URL url = new URL(path);
            Global.warn("url.getProtocol().toLowerCase() = " + url.getProtocol().toLowerCase());
            // The cast throws for an http URL, and the catch then returns HTTP_RESPONSE_ERROR.
            HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
            conn.setHostnameVerifier(hostnameVerifier);
            // The connection may take 10 s to open, and each read may wait up to 50 s.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(50000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            if (Global.sessionId != null) {
                conn.setRequestProperty("Cookie", Global.sessionId);
                Global.warn("=========================PARAM.sessionID set");
            }
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The length is counted in bytes of the encoded body, not in characters.
            conn.setRequestProperty("Content-Length", entity.length + "");
            conn.setRequestProperty("Accept", "application/vnd.ravenpod+json;version=1");
            OutputStream out = conn.getOutputStream();
            out.write(entity);
            // The first getResponseCode sends the request and reads the status; the next call
            // reuses the cached code.
            Global.warn("=========================ResponseCode:" + conn.getResponseCode());
            if (conn.getResponseCode() == HttpsURLConnection.HTTP_OK) {
                String cookieval = conn.getHeaderField("Set-cookie");
                if (cookieval != null && cookieval.contains("session_id")) {
                    // Keeps the name=value pair before the first ';'. A cookie without ';' throws
                    // and yields the error result.
                    Global.sessionId = cookieval.substring(0, cookieval.indexOf(";"));
                }
                Global.warn("=========================cookieval present:" + (cookieval != null));
                // The body is read only on 200, so other statuses leave result as the empty
                // string.
                InputStream inStream = conn.getInputStream();
                byte[] body = readBytes(inStream);
                result = new String(body, "UTF-8");
            }
        } catch (Exception e) {
            result = "HTTP_RESPONSE_ERROR";
            Global.warn("                   =========================联网返回异常:" + e.getMessage());
        }
        return result;
    }

    static TrustManager[] trustManagers = new TrustAllManager[]{new TrustAllManager(new HttpUtil())};
    /**
     * post sets this verifier on each connection it opens.
     */
    static HostnameVerifier hostnameVerifier = new PlatformHostnameVerifier();

    private static void installTrustAllSsl() {
        SSLContext sslContext;
        try {
            sslContext = javax.net.ssl.SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());
            javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies the stream in 1 KB chunks until end of stream, then closes the stream, so callers get
     * it back consumed and closed.
     */
    public static byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        while ((len = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, len);
        }
        outputStream.close();
        inputStream.close();
        return outputStream.toByteArray();
    }

    public static String readString(InputStream inputStream) throws IOException {
        byte[] data = readBytes(inputStream);
        // Decodes the bytes as UTF-8 whatever the response's declared charset.
        return new String(data, "UTF-8");
    }
}
