/*
 * Caches a category row's CheckedTextView for reuse and keeps the owning adapter.
 */
package com.tallanor.jklshopping.adapter;

import android.widget.CheckedTextView;

class CategoryViewHolder {
    final CategoryAdapter adapter;
    CheckedTextView label;

    CategoryViewHolder(CategoryAdapter adapter) {
        this.adapter = adapter;
    }
}
