package com.tallanor.jklshopping.view;

import android.view.View;
import android.widget.AdapterView;

/** What CustomSpinner tells when one of its items is chosen. */
public interface ItemSelectListener {

	void onItemSelected(AdapterView<?> parent, View view, int position, long id);
}
