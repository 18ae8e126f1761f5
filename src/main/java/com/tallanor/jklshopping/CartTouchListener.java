/*
 * Starts an add-to-cart request when a finger lifts off a grid cell's cart icon. A logged-in user
 * gets a HomeAddGoodsTask for the goods id at this position in the activity's wishList, run on the
 * application's shared executor. Anyone else gets a login dialog whose confirm step,
 * TouchLoginRedirectCallback, reaches the activity through this listener's adapter field.
 */
package com.tallanor.jklshopping;

import android.view.MotionEvent;
import android.view.View;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.view.AlertDialogHelper;

/**
 * 触摸加入购物车监听事件
 *
 */
class CartTouchListener implements View.OnTouchListener {
    private final int position;
    final GoodsGridAdapter adapter;

    CartTouchListener(GoodsGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (MyApplication.getInstance().loggedIn) {
                new HomeAddGoodsTask(adapter.activity, adapter.activity.wishList.get(position).getGoodsId()).executeOnExecutor(
                        MyApplication.getInstance().executor, new Void[0]);
            } else {
            	AlertDialogHelper.show(adapter.activity, "会员（经销商/嘉友）请直接登陆。非会员请致电4000000000咨询详情。",
                        new TouchLoginRedirectCallback(this), "登录");
            }
        }
        // Returning true also consumes ACTION_DOWN; without that, the view would not be sent the
        // later ACTION_UP that triggers the work.
        return true;
    }
}
