/*
 * Click handler on the cart screen that opens AddProductActivity with the "myself" tag. It differs
 * from AddMyselfGoodsClickListener only in sending goods type "2".
 */
package com.tallanor.jklshopping;

import android.content.Intent;
import android.view.View;

class AddMyselfGoodsClickListener2 implements View.OnClickListener {
    final ShoppingCartActivity shoppingCartActivity;

    @Override
    public void onClick(View v) {
     // 打开商品添加页
        Intent intent = new Intent(
                shoppingCartActivity.getApplicationContext(),
                AddProductActivity.class);
        intent.putExtra("goods_type", "2");
        intent.putExtra("tag", "myself");
        shoppingCartActivity.startActivity(intent);
    }

    AddMyselfGoodsClickListener2(ShoppingCartActivity activity) {
        shoppingCartActivity = activity;
    }
}
