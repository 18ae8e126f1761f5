/*
 * Runs when the add control of a cart row is tapped, and decides the next step from the item type,
 * the adapter's puMbNo, and MyApplication's cartVerifiedMap and cartPasswordMap looked up under
 * the adapter's mbNo.
 */
package com.tallanor.jklshopping;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.CartGoods;
import com.tallanor.jklshopping.view.OnAddListener;

/**
 * Opens the verification screen a cart still needs for the tapped item, or else starts
 * CartAddGoodsTask for it.
 */
class CartItemClickListener implements OnAddListener {

	final CartGoodsAdapter adapter;
	private final int itemPosition;

	CartItemClickListener(final CartGoodsAdapter adapter, final int itemPosition) {
		this.adapter = adapter;
		this.itemPosition = itemPosition;
	}

	@Override
	public void onAdd(View view, int position) {
		String puMbNo = null;
		// Chooses the cart kind: a "￥" item keeps the adapter's puMbNo; otherwise an adapter
		// puMbNo of "other" becomes "other_integral", and any other value leaves puMbNo null,
		// which falls through to CartAddGoodsTask. Example: a "￥" item with adapter puMbNo "other"
		// yields "other" and gets the member-search check.
		if ("￥".equals(((CartGoods) this.adapter.goods.get(this.itemPosition)).getType())) {
			puMbNo = this.adapter.puMbNo;
		} else if ("other".equals(this.adapter.puMbNo)){
			puMbNo = "other_integral";
		}
		//需要验证密码的购物车且没有密码
        if("other_integral".equals(puMbNo) && !(MyApplication.getInstance().cartVerifiedMap.containsKey(this.adapter.mbNo)
        		&& MyApplication.getInstance().cartPasswordMap.containsKey(this.adapter.mbNo)
        		&& MyApplication.getInstance().cartVerifiedMap.get(this.adapter.mbNo) == true
        		&& !TextUtils.isEmpty(MyApplication.getInstance().cartPasswordMap.get(this.adapter.mbNo)))) {
            // Reached for an "other_integral" cart that lacks a true verified flag or a non-empty
            // stored password; otherwise the final branch runs CartAddGoodsTask on the activity's
            // threadPool.
            Intent intent = new Intent(this.adapter.activity.getApplicationContext(), AddIntegralForOtherActivity.class);
            intent.putExtra("cartMbNo", this.adapter.mbNo);
            intent.putExtra("cartMbName", this.adapter.mbName);
            this.adapter.activity.startActivity(intent);
        //不需要验证密码的购物车，但还没有往购物车里添加会员，则跳转到搜索会员页面
        } else if("other".equals(puMbNo) && !(MyApplication.getInstance().cartVerifiedMap.containsKey(this.adapter.mbNo)
        		&& MyApplication.getInstance().cartVerifiedMap.get(this.adapter.mbNo) == true)) {
            // Reached for an "other" cart with no true verified flag; no password is needed for
            // this kind.
            Intent intent = new Intent(this.adapter.activity.getApplicationContext(), AddGoodsForOtherActivity.class);
            intent.putExtra("cartMbNo", this.adapter.mbNo);
            intent.putExtra("cartMbName", this.adapter.mbName);
            this.adapter.activity.startActivity(intent);
        } else { 
        //现金购物车或者积分购物车且已经填写好了密码
        new CartAddGoodsTask(this.adapter.activity, ((CartGoods) this.adapter.goods.get(this.itemPosition)).getGoodsId(), puMbNo, this.adapter.mbNo, this.adapter.mbName).executeOnExecutor(this.adapter.activity.threadPool, new Void[0]);
        }
	}
}
