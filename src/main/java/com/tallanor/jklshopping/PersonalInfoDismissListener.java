/*
 * When the dialog it listens to is dismissed, cancels the activity's infoTask with interruption,
 * unless the task is null or already cancelled.
 */
package com.tallanor.jklshopping;

import android.content.DialogInterface;

class PersonalInfoDismissListener implements
        DialogInterface.OnDismissListener {
    final PersonalInfoActivity activity;

    PersonalInfoDismissListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.infoTask != null
                && !activity.infoTask.isCancelled()) {
            activity.infoTask.cancel(true);

        }

    }

}
