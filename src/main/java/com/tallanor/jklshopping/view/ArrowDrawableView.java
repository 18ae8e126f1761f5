package com.tallanor.jklshopping.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.tallanor.jklshopping.R;

/**
 * Holds the drop-down arrow a CustomSpinner shows at the right end of its text, sized to that
 * text.
 */
class ArrowDrawableView extends View {

    final CustomSpinner spinner;

    private final Drawable drawable;

    ArrowDrawableView(CustomSpinner spinner, Context context, AttributeSet attrs, CustomSpinner editText) {
        super(context, attrs);
        this.spinner = spinner;
        drawable = context.getResources().getDrawable(R.drawable.spinner_arrow);
        int size = (int) editText.getTextSize();
        drawable.setBounds(0, 0, size, size);
    }

    Drawable getDrawable() {
        return drawable;
    }
}
