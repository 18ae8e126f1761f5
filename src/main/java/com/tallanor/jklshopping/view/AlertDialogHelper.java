package com.tallanor.jklshopping.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

/**
 * A message with the given confirm button and a cancel button; the answer goes to the callback.
 */
public class AlertDialogHelper {

	public static Dialog show(Activity activity, String message, final DialogCallback callback, String button) {
		AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(message)
				.setPositiveButton(button, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						callback.onConfirm();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						callback.onCancel();
					}
				}).create();
		dialog.show();
		return dialog;
	}
}
