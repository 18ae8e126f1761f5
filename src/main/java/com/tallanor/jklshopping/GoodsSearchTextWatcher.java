/*
 * Toggles GoodsSearchActivity.cleanButton after each edit. The button is visible for one or more
 * characters and gone, taking no layout space, when the box is empty.
 */
package com.tallanor.jklshopping;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button of the search screen while the search box holds text.
 */
class GoodsSearchTextWatcher implements TextWatcher {
    final GoodsSearchActivity activity;

    GoodsSearchTextWatcher(GoodsSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the text after the edit matters, so the two earlier callbacks stay empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.cleanButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
