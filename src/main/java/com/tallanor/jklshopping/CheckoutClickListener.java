/*
 * Checkout button handler that opens FillOrderActivity only when at least one group in the cart
 * activity's cartItems has a non-empty goods list. A null cart, an empty cart or a cart whose
 * groups are all empty does nothing and shows no message.
 */
package com.tallanor.jklshopping;

import android.content.Intent;
import android.view.View;

class CheckoutClickListener implements View.OnClickListener {
    final ShoppingCartActivity shoppingCartActivity;

    @Override
    public void onClick(View v) {
        // 判断购物车中是否有商品
        boolean isOrdered = false;
        if (shoppingCartActivity.cartItems != null
                && shoppingCartActivity.cartItems.size() > 0) {
            // Groups are scanned in order and the loop stops at the first one with goods. For
            // example, groups holding 0, 0 and 3 goods set the flag at the third group, while
            // all-empty groups leave it false.
            for (int i = 0; i < shoppingCartActivity.cartItems.size(); i++) {
                if (shoppingCartActivity.cartItems.get(i).getCartGoodsList() != null
                        && shoppingCartActivity.cartItems.get(i).getCartGoodsList()
                                .size() > 0) {
                    isOrdered = true;
                    break;
                }
            }
            if (isOrdered) {
                // 打开订单信息确认页面
                Intent intent = new Intent(
                        shoppingCartActivity.getApplicationContext(),
                        FillOrderActivity.class);
                shoppingCartActivity.startActivity(intent);
            }
        }
    }

    CheckoutClickListener(ShoppingCartActivity activity) {
        shoppingCartActivity = activity;
    }
}
