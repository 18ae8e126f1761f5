/*
 * Handles a tap on the cart button of a GoodsGridAdapter row. It reads the goods id from the
 * activity's wishList at the stored position and starts HomeAddGoodsTask. When no user is logged
 * in, it shows a dialog whose 登录 button is handled by LoginRedirectCallback.
 */
package com.tallanor.jklshopping;

import android.view.View;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.view.AlertDialogHelper;

/**
 * 加入购物车监听事件
 */
class GridCartClickListener implements View.OnClickListener
{
    /**
     * An index into wishList, read at click time, so it resolves against whatever list is current
     * then.
     */
    private final int position;
    /**
     * Through the adapter the listener reaches its activity, which supplies wishList and the
     * context for both the task and the dialog.
     */
    final GoodsGridAdapter adapter;

    GridCartClickListener(GoodsGridAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        // Logged-in users add the item on the shared executor. Others get a dialog whose confirm
        // button leads to login.
        if (MyApplication.getInstance().loggedIn)
        {
            new HomeAddGoodsTask(adapter.activity, adapter.activity.wishList.get(position).getGoodsId())
                    .executeOnExecutor(MyApplication.getInstance().executor, new Void[0]);
        }
        else
        {
            AlertDialogHelper.show(adapter.activity,
                    "会员（经销商/嘉友）请直接登陆。非会员请致电4000000000咨询详情。",
                    new LoginRedirectCallback(this), "登录");
        }
    }
}
