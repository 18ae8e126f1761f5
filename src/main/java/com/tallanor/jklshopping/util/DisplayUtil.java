package com.tallanor.jklshopping.util;

import android.content.Context;

public class DisplayUtil {

    /** Density-independent pixels to pixels, rounded. */
    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
