/*
 * On confirm, optionally finishes the home screen, then starts MainActivity with tag "my".
 * FLAG_ACTIVITY_CLEAR_TOP makes an existing MainActivity in the task come forward by closing the
 * activities above it. Cancel does nothing.
 */
package com.tallanor.jklshopping;

import android.content.Intent;

import com.tallanor.jklshopping.view.DialogCallback;

class ReturnToMainCallback implements DialogCallback {

    final HomeActivity activity;

    private final boolean finishOnConfirm;

    ReturnToMainCallback(HomeActivity activity, boolean finishOnConfirm) {
        this.activity = activity;
        this.finishOnConfirm = finishOnConfirm;
    }

    @Override
    public void onConfirm() {
        if (finishOnConfirm) {
            activity.finish();
        }
        Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("tag", "my");
        activity.startActivity(intent);
    }

    @Override
    public void onCancel() {
    }

}
