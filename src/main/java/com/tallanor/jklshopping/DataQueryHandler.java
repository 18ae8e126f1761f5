/*
 * Shares one loading dialog across overlapping loads of the data query activity. Message 1
 * increments the count and shows a non-cancelable dialog if none is up. Message 2 decrements it
 * and dismisses and clears the dialog once the count is back at zero. Other codes do nothing.
 */
package com.tallanor.jklshopping;

import android.os.Handler;
import android.os.Message;

import com.tallanor.jklshopping.view.LoadingDialog;

class DataQueryHandler
  extends Handler
{
  /**
   * Loads still open; because the dialog closes only when this reaches exactly zero, one message 2
   * is needed for each message 1.
   */
  private int pendingCount;
  final DataQueryActivity activity;
  
  DataQueryHandler(DataQueryActivity activity)
  {
    this.activity = activity;
  }
  
  public void handleMessage(Message message)
  {
    super.handleMessage(message);
    switch (message.what)
    {
    case 1: 
      this.pendingCount += 1;
      if ((this.activity.loadingDialog == null) || (!this.activity.loadingDialog.isShowing()))
      {
        this.activity.loadingDialog = LoadingDialog.createDialog(this.activity);
        this.activity.loadingDialog.setMessage(this.activity.getString(R.string.loading_data));
        this.activity.loadingDialog.setCancelable(false);
        this.activity.loadingDialog.show();
      }
      break;
    case 2: 
      this.pendingCount -= 1;
      if ((this.pendingCount == 0) && (this.activity.loadingDialog != null) && (this.activity.loadingDialog.isShowing()))
      {
        this.activity.loadingDialog.dismiss();
        this.activity.loadingDialog = null;
      }
      break;
    default: 
      break;
    }
  }
}
