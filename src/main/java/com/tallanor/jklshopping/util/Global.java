/*
 * Static fields shared across the app, plus a warning logger with one fixed tag.
 */
package com.tallanor.jklshopping.util;

import android.util.Log;

public class Global {

    public static String message = "";

    public static boolean debugEnabled = false;

    public static boolean verbose = false;

    /**
     * Cookie pair that HttpUtil.post stores and sends back; while it is null, no Cookie header is
     * sent.
     */
    public static String sessionId = null;

    public static boolean loggingEnabled = false;

    public static void warn(String msg) {
        Log.w("@@@@", msg);
    }

}
