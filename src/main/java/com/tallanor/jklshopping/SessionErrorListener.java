/*
 * Handles the session error dialog: on confirm it marks the app as logged out and opens the main
 * activity with tag "my"; cancel does nothing.
 */
package com.tallanor.jklshopping;

import android.content.Intent;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.view.DialogCallback;

class SessionErrorListener
  implements DialogCallback
{
  final SessionActivity activity;
  private final boolean finishOnConfirm;
  
  SessionErrorListener(SessionActivity activity, boolean finishOnConfirm)
  {
    this.activity = activity;
    this.finishOnConfirm = finishOnConfirm;
  }
  
  public void onCancel() {}
  
  public void onConfirm()
  {
    MyApplication.getInstance().loggedIn = false;
    // With finishOnConfirm the current activity finishes, and CLEAR_TOP closes the activities
    // above a running main activity instead of stacking a new one on top.
    if (this.finishOnConfirm) {
      this.activity.finish();
    }
    Intent intent = new Intent(this.activity.getApplicationContext(), MainActivity.class);
    if (this.finishOnConfirm) {
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
    intent.putExtra("tag", "my");
    this.activity.startActivity(intent);
  }
}
