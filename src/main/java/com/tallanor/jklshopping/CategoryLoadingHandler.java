/*
 * Counts outstanding category requests, adding one for message 1 and subtracting one for message
 * 2. It shows a single non-cancelable loading dialog while the count is above zero.
 */
package com.tallanor.jklshopping;

import android.os.Handler;
import android.os.Message;

import com.tallanor.jklshopping.view.LoadingDialog;

class CategoryLoadingHandler extends Handler {
	final GoodsCategoryActivity activity;
	private int pendingCount;
	CategoryLoadingHandler(GoodsCategoryActivity _activity) {
		this.activity = _activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what){
  		case 1: 
  			pendingCount++;
  			// Overlapping requests share the dialog that is already showing instead of opening
  			// another.
  			if(this.activity.loadingDialog == null || !this.activity.loadingDialog.isShowing()){
  				this.activity.loadingDialog = LoadingDialog.createDialog(this.activity);
  				this.activity.loadingDialog.setMessage(activity.getString(R.string.loading_data));
  				this.activity.loadingDialog.setCancelable(false);
  				this.activity.loadingDialog.show();
  			}
  			break;
  		case 2: 
  			pendingCount--;
  			// Two starts then one finish leave the count at 1, so the dialog stays up; other
  			// message codes are ignored.
  			if(pendingCount == 0){
  				if (this.activity.loadingDialog != null
  						&& this.activity.loadingDialog.isShowing()) {
  					this.activity.loadingDialog.dismiss();
  					this.activity.loadingDialog = null;
  				}
  			}
  			break;
  		}
	}
}
