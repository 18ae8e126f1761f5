/*
 * Picks the screen for adding goods to another member's cart group. If the member's flag in
 * cartVerifiedMap is true, it goes straight to AddProductActivity with goods type "1", tag "other"
 * and an OtherUserInfo built from the number, name and real-id kind. Anyone else goes to
 * AddGoodsForOtherActivity with the cart number and name.
 */
package com.tallanor.jklshopping;

import android.content.Intent;
import android.view.View;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.OtherUserInfo;

class OtherGoodsClickListener implements View.OnClickListener {

    final ShoppingCartActivity activity;
    private final String mbNo;
    private final String mbName;

    OtherGoodsClickListener(ShoppingCartActivity activity, String mbNo, String mbName) {
        this.activity = activity;
        this.mbNo = mbNo;
        this.mbName = mbName;
    }

    @Override
    public void onClick(View view) {
        // containsKey is checked first so get runs only for a key that is present; a null Boolean
        // would throw on unboxing.
        if (MyApplication.getInstance().cartVerifiedMap.containsKey(mbNo)
                && MyApplication.getInstance().cartVerifiedMap.get(mbNo)) {
            OtherUserInfo otheruserinfo = new OtherUserInfo();
            otheruserinfo.setOtherUserSn(mbNo);
            otheruserinfo.setOtherUserName(mbName);
            otheruserinfo.setRealIdKind(MyApplication.getInstance().cartRealIdKindMap.get(mbNo));
            Intent intent = new Intent(activity.getApplicationContext(), com.tallanor.jklshopping.AddProductActivity.class);
            intent.putExtra("goods_type", "1");
            intent.putExtra("tag", "other");
            intent.putExtra("otherUserInfo", otheruserinfo);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity.getApplicationContext(), com.tallanor.jklshopping.AddGoodsForOtherActivity.class);
            intent.putExtra("cartMbNo", mbNo);
            intent.putExtra("cartMbName", mbName);
            activity.startActivity(intent);
        }
    }
}
