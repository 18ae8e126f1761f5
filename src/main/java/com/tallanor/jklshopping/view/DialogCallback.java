package com.tallanor.jklshopping.view;

/** The two answers of an AlertDialogHelper dialog. */
public interface DialogCallback {

	void onConfirm();

	void onCancel();
}
