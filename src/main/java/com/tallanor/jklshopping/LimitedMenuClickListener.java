/*
 * Item-click handler for the settings screen's short menu, mapping a row position to the screen it
 * opens.
 */
package com.tallanor.jklshopping;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * The two-row menu of level "3-99": 我的订单, 个人资料管理.
 */
class LimitedMenuClickListener implements AdapterView.OnItemClickListener {
    final SettingActivity activity;

    LimitedMenuClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 0 opens order search and 1 opens the personal data screen; any other position does
        // nothing.
        if (position == 0) {
            activity.startActivity(new Intent(activity, OrderSearchActivity.class));
        } else if (position == 1) {
            Intent intent = new Intent(activity, PersonalDataManagerActivity.class);
            // The member info goes under memberAbout, the same key AccountQueryActivity's menu
            // uses for its integral screen.
            intent.putExtra("memberAbout", activity.memberInfo);
            activity.startActivity(intent);
        }
    }
}
