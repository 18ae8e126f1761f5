/*
 * Runnable that picks one of three paths: send the user back to the home tab, open the login
 * screen, or load member info through MemberInfoTask on the application's executor.
 */
package com.tallanor.jklshopping;

import android.content.Intent;

import com.tallanor.jklshopping.app.MyApplication;

/**
 * Decides what the "my" tab does on entry, based on the application's login flags.
 */
class LoginStatusRunnable implements Runnable {
    final SettingActivity settingActivity;

    @Override
    public void run() {
        // The login screen was left without logging in: the home tab is requested instead.
        if (MyApplication.getInstance().exitLogin) {
            // Cleared first, so this redirect happens once; the next run goes through the other
            // checks.
            MyApplication.getInstance().exitLogin = false;
            settingActivity.showToast("请您先登录！");
            // The tab switch is requested by broadcast with tag home rather than by starting an
            // activity directly.
            Intent intent = new Intent("com.tallanor.jklshopping.app.action.GO_TO_ACTIVITY");
            intent.putExtra("tag", "home");
            settingActivity.sendBroadcast(intent);
        } else if (!MyApplication.getInstance().loggedIn) {
            settingActivity.startActivity(new Intent(settingActivity, LoginActivity.class));
        } else {
            // Runs on the shared executor held by MyApplication rather than AsyncTask's default
            // one.
            new MemberInfoTask(settingActivity)
                    .executeOnExecutor(MyApplication.getInstance().executor);
        }
    }

    LoginStatusRunnable(SettingActivity activity) {
        settingActivity = activity;
    }
}
