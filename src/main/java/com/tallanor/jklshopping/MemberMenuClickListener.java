/*
 * Item-click handler for the account screen's member menu. Row 0 opens the integral query screen
 * with the member info, and row 1 starts a JiaBiQueryTask, which opens the 嘉币 screen only if the
 * server returns point info. Other rows do nothing.
 */
package com.tallanor.jklshopping;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MemberMenuClickListener implements AdapterView.OnItemClickListener {

    final AccountQueryActivity activity;

    /**
     * Kept as a field and replaced on each row-0 click.
     */
    Intent intent;

    MemberMenuClickListener(AccountQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                intent = new Intent(activity.getApplicationContext(),
                        MbIntegralQueryActivity.class);
                intent.putExtra("memberAbout", activity.memberInfo);
                activity.startActivity(intent);
                break;

            case 1:
                new JiaBiQueryTask(activity).execute();
                break;

            default:
                break;
        }
    }

}
