/*
 * Click handler for the cart icon in one AddProductListAdapter row. A logged-in user gets a
 * ProductAddToCartTask for the goods at the captured position; anyone else gets a login dialog
 * whose confirm button is handled by LoginPromptListener.
 */
package com.tallanor.jklshopping;

import android.view.View;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.OrderGoodsDetail;
import com.tallanor.jklshopping.view.AlertDialogHelper;

/**
 * Handles the cart icon of one row. The position is captured when the row is bound.
 */
class ProductCartClickListener implements View.OnClickListener {
    private final int position;
    final AddProductListAdapter adapter;

    ProductCartClickListener(AddProductListAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Only a logged-in user starts the add task, which is stored on the activity and run on
        // the application's shared executor. Everyone else gets a login prompt.
        if (MyApplication.getInstance().loggedIn) {
            // The goods id is looked up in goodsList at click time, so that list must still hold
            // an OrderGoodsDetail at this position. The new task replaces any earlier one kept in
            // addGoodsTask.
            adapter.activity.addGoodsTask = new ProductAddToCartTask(adapter.activity, ((OrderGoodsDetail) adapter.activity
                    .goodsList.get(position)).getGoodsId());
            adapter.activity.addGoodsTask.executeOnExecutor(
                    MyApplication.getInstance().executor, new Void[0]);
        } else {
            AlertDialogHelper.show(
                    adapter.activity,
                    "会员（经销商/嘉友）请直接登陆。非会员请致电4001234567咨询详情。",
                    new LoginPromptListener(this), "登录");
        }
    }
}
