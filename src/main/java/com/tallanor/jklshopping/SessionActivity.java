/*
 * Base activity that tells expired-session messages apart from other messages and shows at most
 * one session error dialog at a time. The dialog's confirm action is handled by
 * SessionErrorListener.
 */
package com.tallanor.jklshopping;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.tallanor.jklshopping.view.AlertDialogHelper;

public class SessionActivity
  extends Activity
{
  public Dialog sessionDialog;
  
  public boolean isSessionExpired(String message)
  {
    // A null or empty message never counts as expired.
    return (!TextUtils.isEmpty(message)) && (message.contains("@#1"));
  }
  
  public void showSessionError(boolean finishOnConfirm)
  {
    // While a dialog is still showing, further calls are ignored, so repeated failures open only
    // one dialog.
    if ((this.sessionDialog == null) || (!this.sessionDialog.isShowing())) {
      this.sessionDialog = AlertDialogHelper.show(this, getResources().getString(R.string.session_error), new SessionErrorListener(this, finishOnConfirm), "登录");
    }
  }
}
