/*
 * Checks the password field of AddIntegralForOtherActivity when confirm is clicked. If the field
 * holds non-blank text, stores the trimmed value in passwordText and starts CheckOtherTask, whose
 * success path runs GetBonusTask with that password.
 */
package com.tallanor.jklshopping;

import android.text.TextUtils;
import android.view.View;

class PasswordConfirmListener implements View.OnClickListener {

    final AddIntegralForOtherActivity activity;

    PasswordConfirmListener(final AddIntegralForOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The trimmed check catches whitespace-only input: "  " is not empty but trims to "".
        // passwordText is cleared so an earlier value is not kept.
        if(TextUtils.isEmpty(this.activity.passwordEditText.getText().toString()) || TextUtils.isEmpty(this.activity.passwordEditText.getText().toString().trim())) {
            this.activity.passwordText = "";
            this.activity.showToast("密码不能为空！");
            return;
        }
        this.activity.passwordText = this.activity.passwordEditText.getText().toString().trim();
        new CheckOtherTask(this.activity).execute(new Void[0]);
    }

}
