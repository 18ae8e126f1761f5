/*
 * Handles a tap on a row's cart icon. A logged-in user starts an add-to-cart request for that
 * row's goods, and anyone else gets a login prompt whose confirm action is
 * GoodsOrderLoginCallback.
 */
package com.tallanor.jklshopping;

import android.view.View;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.view.AlertDialogHelper;

class GoodsOrderAddClickListener implements View.OnClickListener {

    /**
     * The row index is captured when the row is bound, and the goods id is looked up from
     * goodsList only at tap time.
     */
    private final int position;
    final GoodsOrderAdapter adapter;

    GoodsOrderAddClickListener(GoodsOrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (MyApplication.getAccount().loggedIn) {
            // The task is kept on the activity so GoodsOrderDismissListener can cancel it, and it
            // runs on the account's executor rather than AsyncTask's default one.
            adapter.activity.addToCartTask
                    = new GoodsOrderAddToCartTask(adapter.activity,
                    adapter.activity.goodsList.get(position).getGoodsId());
            adapter.activity.addToCartTask
                    .executeOnExecutor(MyApplication.getAccount().executor);
        } else {
            AlertDialogHelper.show(adapter.activity,
                    "\u4f1a\u5458\uff08\u7ecf\u9500\u5546/\u5609\u53cb\uff09\u8bf7\u76f4\u63a5\u767b\u9646\u3002\u975e\u4f1a\u5458\u8bf7\u81f4\u75354000000000\u54a8\u8be2\u8be6\u60c5\u3002",
                    new GoodsOrderLoginCallback(this), "\u767b\u5f55");
        }

    }
}
