/*
 * Maps a tapped row of SettingActivity's menu to its action. Rows 0, 1 and 5 open a screen
 * directly, and rows 1 and 5 pass memberInfo as "memberAbout". Rows 2 to 4 instead start a load
 * task on the shared application executor.
 */
package com.tallanor.jklshopping;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tallanor.jklshopping.app.MyApplication;

/**
 * The six-row menu: 我的订单, 账户查询, 我的收藏, 在线推荐, 站内信, 个人资料管理.
 */
class FullMenuClickListener implements AdapterView.OnItemClickListener {
    final SettingActivity activity;

    FullMenuClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        // Positions outside 0 to 5 match no case and do nothing.
        switch (position) {
            case 0:
                activity.startActivity(new Intent(activity, OrderSearchActivity.class));
                break;
            case 1:
                intent = new Intent(activity, AccountQueryActivity.class);
                intent.putExtra("memberAbout", activity.memberInfo);
                activity.startActivity(intent);
                break;
            case 2:
                // A new task is built on each tap, because an AsyncTask can be executed only once.
                new CollectionLoadTask(activity).executeOnExecutor(MyApplication.getInstance().executor);
                break;
            case 3:
                new RecommendTermsTask(activity).executeOnExecutor(MyApplication.getInstance().executor);
                break;
            case 4:
                new MessageListLoadTask(activity).executeOnExecutor(MyApplication.getInstance().executor);
                break;
            case 5:
                intent = new Intent(activity, PersonalDataManagerActivity.class);
                intent.putExtra("memberAbout", activity.memberInfo);
                activity.startActivity(intent);
                break;
        }
    }
}
