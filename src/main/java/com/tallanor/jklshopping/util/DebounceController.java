package com.tallanor.jklshopping.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Tells a second press within two seconds of the first from a new one.
 */
public class DebounceController {

    boolean busy;

    public boolean isSecondPress() {
        return busy;
    }

    public void recordPress() {
        busy = true;
        new Handler(Looper.getMainLooper()).postDelayed(new FlagResetTask(this), 2000);
    }
}
