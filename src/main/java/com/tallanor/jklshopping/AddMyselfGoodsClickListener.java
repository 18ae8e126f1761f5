/*
 * Click handler on the cart screen that opens AddProductActivity with goods type "1" and the
 * "myself" tag. The cart activity it was built with provides the context and starts the screen.
 */
package com.tallanor.jklshopping;

import android.content.Intent;
import android.view.View;

class AddMyselfGoodsClickListener implements View.OnClickListener {
    final ShoppingCartActivity shoppingCartActivity;

    @Override
    public void onClick(View v) {
     // 打开商品添加页
        Intent intent = new Intent(
                shoppingCartActivity.getApplicationContext(),
                AddProductActivity.class);
        intent.putExtra("goods_type", "1");
        intent.putExtra("tag", "myself");
        shoppingCartActivity.startActivity(intent);
    }

    AddMyselfGoodsClickListener(ShoppingCartActivity activity) {
        shoppingCartActivity = activity;
    }
}
