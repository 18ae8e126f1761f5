/*
 * Holds one value text view together with the AccountQueryActivity that created the holder.
 */
package com.tallanor.jklshopping;

import android.widget.TextView;

class AccountViewHolder {

    final AccountQueryActivity activity;

    TextView valueView;

    AccountViewHolder(AccountQueryActivity activity) {
        this.activity = activity;
    }

}
