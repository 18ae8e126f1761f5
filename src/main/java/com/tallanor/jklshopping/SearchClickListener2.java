package com.tallanor.jklshopping;

import android.text.TextUtils;
import android.view.View;

/**
 * Reads the search fields into activity fields and checks the date pair before querying page 1.
 */
class SearchClickListener2 implements View.OnClickListener {

    final OrderSearchActivity activity;

    SearchClickListener2(OrderSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Whitespace-only input counts as empty. startDate receives the trimmed order number, or
        // "" when there is none.
        if (!TextUtils.isEmpty(activity.orderSnEdit.getText().toString()) &&
                !TextUtils.isEmpty(activity.orderSnEdit.getText().toString().trim())) {
            activity.startDate = activity.orderSnEdit.getText().toString().trim();
        }else{
            activity.startDate = "";
        }
        if (!TextUtils.isEmpty(activity.startTimeEdit.getText().toString()) &&
                !TextUtils.isEmpty(activity.startTimeEdit.getText().toString().trim())) {
            // endDate holds the trimmed start time and tempDate the trimmed end time. Either is ""
            // when its field is blank.
            activity.validateDate(activity.startTimeEdit.getText().toString().trim(),true);
            activity.endDate = activity.startTimeEdit.getText().toString().trim();
        }else{
            activity.endDate = "";
        }
        if (!TextUtils.isEmpty(activity.endTimeEdit.getText().toString()) &&
                !TextUtils.isEmpty(activity.endTimeEdit.getText().toString().trim())) {
            activity.validateDate(activity.endTimeEdit.getText().toString().trim(),false);
            activity.tempDate = activity.endTimeEdit.getText().toString().trim();
        }else{
            activity.tempDate = "";
        }
        // A date range needs both ends. Only one filled in is rejected with the one-month message.
        if((!TextUtils.isEmpty(activity.endDate) && TextUtils.isEmpty(activity.tempDate)) ||
            (TextUtils.isEmpty(activity.endDate) && !TextUtils.isEmpty(activity.tempDate))){
            activity.showToast("只能查询一月内的时间！");
        }else if(!TextUtils.isEmpty(activity.endDate) && !TextUtils.isEmpty(activity.tempDate) &&
                !activity.isEndAfterStart(activity.endDate,activity.tempDate)){
            activity.showToast("开始时间不能大于结束时间！");
        }else if(!TextUtils.isEmpty(activity.endDate) && !TextUtils.isEmpty(activity.tempDate) &&
                !activity.isRangeWithinMonth(activity.endDate,activity.tempDate)){
            activity.showToast("只能查询一月内的时间！");
        }else{
            // Reached with no dates at all or with a valid pair.
            QueryOrderListTask queryOrderListTask = new QueryOrderListTask(activity);
            queryOrderListTask.execute(1);
        }
    }
}
