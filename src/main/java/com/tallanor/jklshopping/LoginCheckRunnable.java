/*
 * Decides what the cart tab does from the login flags in MyApplication. After a logout it shows a
 * prompt and asks for the home tab; without a login it asks for the "my" tab; otherwise it starts
 * loading the cart. Tab changes go out as GO_TO_ACTIVITY broadcasts with a tag extra.
 */
package com.tallanor.jklshopping;

import android.content.Intent;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.util.Global;

class LoginCheckRunnable implements Runnable {
    final ShoppingCartActivity shoppingCartActivity;

    @Override
    public void run() {
        Global.warn("SettingActivity exitLogin = " + MyApplication.getInstance().exitLogin);
        if (MyApplication.getInstance().exitLogin) {
            // The flag is cleared first, so the prompt and redirect happen once per logout. The
            // next run goes on to the login check.
            MyApplication.getInstance().exitLogin = false;
            shoppingCartActivity.showToast("请您先登录！");
            Intent intent = new Intent("com.tallanor.jklshopping.app.action.GO_TO_ACTIVITY");
            intent.putExtra("tag", "home");
            shoppingCartActivity.sendBroadcast(intent);
        } else {
            // Without a login this requests the "my" tab. Otherwise the cart loads on the
            // activity's thread pool, kept in loadCartTask so closing the loading dialog can
            // cancel it.
            if (!MyApplication.getInstance().loggedIn) {
                Intent intent = new Intent("com.tallanor.jklshopping.app.action.GO_TO_ACTIVITY");
                intent.putExtra("tag", "my");
                shoppingCartActivity.sendBroadcast(intent);
            } else {
                shoppingCartActivity.loadCartTask = new LoadShopCartTask(
                        shoppingCartActivity, true);
                shoppingCartActivity.loadCartTask
                        .executeOnExecutor(shoppingCartActivity.threadPool, new Void[0]);
            }
        }
    }

    LoginCheckRunnable(ShoppingCartActivity activity) {
        shoppingCartActivity = activity;
    }
}
