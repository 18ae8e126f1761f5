package com.tallanor.jklshopping;

import android.content.DialogInterface;

/**
 * Dismissing the dialog cancels every task the activity still holds.
 */
class TaskCancelOnDismissListener implements DialogInterface.OnDismissListener{

	final AddProductActivity activity;

	TaskCancelOnDismissListener(final AddProductActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
        // Null checks cover tasks never started. cancel(true) may interrupt the worker thread, and
        // onCancelled then runs in place of onPostExecute.
        if (this.activity.loadTask != null && !this.activity.loadTask.isCancelled()) {
            this.activity.loadTask.cancel(true);
        }
        
        if (this.activity.addGoodsTask != null && !this.activity.addGoodsTask.isCancelled()) {
            this.activity.addGoodsTask.cancel(true);
        }

        if (this.activity.getBonusTask != null && !this.activity.getBonusTask.isCancelled()) {
            this.activity.getBonusTask.cancel(true);
        }
        
        if (this.activity.checkOtherTask != null && !this.activity.checkOtherTask.isCancelled()) {
            this.activity.checkOtherTask.cancel(true);
        }
	}

}
