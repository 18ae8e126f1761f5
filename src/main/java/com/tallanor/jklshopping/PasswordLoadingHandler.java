/*
 * Tracks pending password requests for FindPasswordActivity, adding one for message 1 and
 * subtracting one for message 2. It shows a non-cancelable progress dialog while any request
 * remains.
 */
package com.tallanor.jklshopping;

import android.os.Handler;
import android.os.Message;

import com.tallanor.jklshopping.view.LoadingDialog;

class PasswordLoadingHandler extends Handler {
	final FindPasswordActivity activity;
	private int pendingCount;
	PasswordLoadingHandler(FindPasswordActivity _activity) {
		this.activity = _activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what){
  		    case 1: 
  			    pendingCount++;
  			    // A dialog already showing is kept, so overlapping requests share it.
  			    if(this.activity.loadingDialog == null || !this.activity.loadingDialog.isShowing()){
  				    this.activity.loadingDialog = LoadingDialog.createDialog(this.activity);
      				this.activity.loadingDialog.setMessage("提交中，请稍后。。。");
      				this.activity.loadingDialog.setCancelable(false);
      				this.activity.loadingDialog.show();	
  			    }
  			break;
  		    case 2: 
  			    pendingCount--;
  			    // The dialog is dismissed only when the count returns to zero; one start then one
  			    // finish ends at 0 and closes it.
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
