/*
 * Handles a tap on a search result's cart button. A logged-in user gets an add-to-cart request for
 * that row's goods id, and anyone else gets a login prompt dialog.
 */
package com.tallanor.jklshopping;

import android.view.View;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.view.AlertDialogHelper;

class CartClickListener implements View.OnClickListener {

    final GoodsSearchAdapter adapter;

    /**
     * Index into adapter.activity.goodsList, fixed when the listener is built, so that list must
     * still hold the same row when the tap arrives.
     */
    private final int position;

    CartClickListener(GoodsSearchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (MyApplication.getInstance().loggedIn) {
            adapter.activity.addToCartTask = new GoodsSearchAddToCartTask(adapter.activity,
                    adapter.activity.goodsList.get(position).getGoodsId());
            adapter.activity.addToCartTask.executeOnExecutor(MyApplication.getInstance().executor);
        } else {
            // The dialog callback is given this listener so that confirming can reach the
            // adapter's activity.
            AlertDialogHelper.show(adapter.activity,
                    "会员（经销商/嘉友）请直接登陆。非会员请致电4001234567咨询详情。",
                    new LoginDialogCallback(this), "登录");
        }
    }

}
