/*
 * Opens AddGoodsForOtherActivity for one member. It passes the number and name captured at
 * construction as the cartMbNo and cartMbName extras, so each listener instance always opens the
 * screen for the member it was built with.
 */
package com.tallanor.jklshopping;

import android.content.Intent;
import android.view.View;

class OtherMemberClickListener implements View.OnClickListener {
    private final String memberName;
    private final String memberNo;
    final ShoppingCartActivity shoppingCartActivity;

    @Override
    public void onClick(View v) {
     // 打开帮他人下单页（会员编号验证）
        Intent intent = new Intent(
                shoppingCartActivity.getApplicationContext(),
                AddGoodsForOtherActivity.class);
        intent.putExtra("cartMbNo", memberNo);
        intent.putExtra("cartMbName", memberName);
        shoppingCartActivity.startActivity(intent);
    }

    OtherMemberClickListener(ShoppingCartActivity activity, String no, String name) {
        shoppingCartActivity = activity;
        memberNo = no;
        memberName = name;
    }
}
