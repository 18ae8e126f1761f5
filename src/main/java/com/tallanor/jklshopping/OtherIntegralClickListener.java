/*
 * Picks the screen to open for another member's cart group in the "other_integral" flow. If the
 * member is verified in cartVerifiedMap and has a non-empty password in cartPasswordMap,
 * AddProductActivity starts with goods type "2", that tag, the password and an OtherUserInfo built
 * from number, name and real-id kind. Otherwise AddIntegralForOtherActivity gets the cart number
 * and name.
 */
package com.tallanor.jklshopping;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.OtherUserInfo;

class OtherIntegralClickListener implements View.OnClickListener {

    final ShoppingCartActivity activity;
    private final String mbNo;
    private final String mbName;

    OtherIntegralClickListener(ShoppingCartActivity activity, String mbNo, String mbName) {
        this.activity = activity;
        this.mbNo = mbNo;
        this.mbName = mbName;
    }

    @Override
    public void onClick(View view) {
        // Short-circuit evaluation puts both containsKey checks before the get calls, so a missing
        // key sends the user to the else branch instead of unboxing a null verified flag.
        if (MyApplication.getInstance().cartVerifiedMap.containsKey(mbNo) && MyApplication.getInstance().cartPasswordMap.containsKey(mbNo) && MyApplication
                .getInstance().cartVerifiedMap.get(mbNo) && !TextUtils.isEmpty(MyApplication.getInstance().cartPasswordMap.get(mbNo))) {
            OtherUserInfo otheruserinfo = new OtherUserInfo();
            otheruserinfo.setOtherUserSn(mbNo);
            otheruserinfo.setOtherUserName(mbName);
            otheruserinfo.setRealIdKind(MyApplication.getInstance().cartRealIdKindMap.get(mbNo));
            Intent intent = new Intent(activity.getApplicationContext(), com.tallanor.jklshopping.AddProductActivity.class);
            intent.putExtra("goods_type", "2");
            intent.putExtra("tag", "other_integral");
            // CartAddGoodsTask also reads cartPasswordMap under puMbNo for the "other_integral" buy
            // type.
            intent.putExtra("password", MyApplication.getInstance().cartPasswordMap.get(mbNo));
            intent.putExtra("otherUserInfo", otheruserinfo);
            activity.startActivity(intent);
        } else {
            // Reached when the member is not verified, has no stored password, or the password is
            // empty.
            Intent intent = new Intent(activity.getApplicationContext(), com.tallanor.jklshopping.AddIntegralForOtherActivity.class);
            intent.putExtra("cartMbNo", mbNo);
            intent.putExtra("cartMbName", mbName);
            activity.startActivity(intent);
        }
    }
}
