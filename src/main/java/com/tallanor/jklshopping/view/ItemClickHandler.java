package com.tallanor.jklshopping.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a drop-down row: the row's text fills the field, the popup closes, and the spinner's
 * selection listener gets the position.
 */
class ItemClickHandler implements AdapterView.OnItemClickListener {

    final CustomSpinner spinner;

    ItemClickHandler(CustomSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        spinner.setText((String) parent.getItemAtPosition(position));
        spinner.dismissPopup();
        if (spinner.itemSelectedListener != null) {
            spinner.itemSelectedListener.onItemSelected(parent, view, position, id);
        }
    }
}
