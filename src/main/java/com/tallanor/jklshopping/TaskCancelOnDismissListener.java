/*
 * When a dialog of AddProductActivity is dismissed, cancels each of the activity's four background
 * tasks (product list, add goods, category load, product detail) that exists and is not already
 * cancelled.
 */
package com.tallanor.jklshopping;

import android.content.DialogInterface;

class TaskCancelOnDismissListener implements DialogInterface.OnDismissListener{

	final AddProductActivity activity;

	TaskCancelOnDismissListener(final AddProductActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
        if (this.activity.productListTask != null && !this.activity.productListTask.isCancelled()) {
            // cancel(true) may interrupt the worker thread; a cancelled AsyncTask calls
            // onCancelled instead of onPostExecute, so that task's result handling is skipped.
            this.activity.productListTask.cancel(true);
        }
        
        if (this.activity.addGoodsTask != null && !this.activity.addGoodsTask.isCancelled()) {
            this.activity.addGoodsTask.cancel(true);
        }

        if (this.activity.categoryLoadTask != null && !this.activity.categoryLoadTask.isCancelled()) {
            this.activity.categoryLoadTask.cancel(true);
        }
        
        if (this.activity.productDetailTask != null && !this.activity.productDetailTask.isCancelled()) {
            this.activity.productDetailTask.cancel(true);
        }
	}

}
