/*
 * Submit handler on OrderSearchActivity. It copies the order number and the two dates from their
 * edit fields into orderNo, startDate and endDate, trimmed, or "" when blank. It then tests the
 * date pair in order: both or neither, start before end, then a span within a month. The first
 * failing test shows a toast. Only a form that passes all three starts QueryOrderListTask for page
 * 1.
 */
package com.tallanor.jklshopping;

import android.text.TextUtils;
import android.view.View;

/**
 * Reads the search fields into activity fields and checks the date pair before querying page 1.
 */
class OrderSearchSubmitListener implements View.OnClickListener {

    final OrderSearchActivity activity;

    OrderSearchSubmitListener(OrderSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Whitespace-only input counts as empty. orderNo receives the trimmed order number, or
        // "" when there is none.
        if (!TextUtils.isEmpty(activity.orderSnEdit.getText().toString()) &&
                !TextUtils.isEmpty(activity.orderSnEdit.getText().toString().trim())) {
            activity.orderNo = activity.orderSnEdit.getText().toString().trim();
        }else{
            // Cleared on every submit, so a filter from an earlier search does not linger once its
            // field is emptied.
            activity.orderNo = "";
        }
        if (!TextUtils.isEmpty(activity.startTimeEdit.getText().toString()) &&
                !TextUtils.isEmpty(activity.startTimeEdit.getText().toString().trim())) {
            // startDate holds the trimmed start time and endDate the trimmed end time. Either is ""
            // when its field is blank.
            activity.validateDate(activity.startTimeEdit.getText().toString().trim(),true);
            activity.startDate = activity.startTimeEdit.getText().toString().trim();
        }else{
            activity.startDate = "";
        }
        if (!TextUtils.isEmpty(activity.endTimeEdit.getText().toString()) &&
                !TextUtils.isEmpty(activity.endTimeEdit.getText().toString().trim())) {
            // The end field gets the same treatment as the start field, with false telling
            // validateDate that this is the end date.
            activity.validateDate(activity.endTimeEdit.getText().toString().trim(),false);
            activity.endDate = activity.endTimeEdit.getText().toString().trim();
        }else{
            activity.endDate = "";
        }
        // A date range needs both ends. Only one filled in is rejected with the one-month message.
        if((!TextUtils.isEmpty(activity.startDate) && TextUtils.isEmpty(activity.endDate)) ||
            (TextUtils.isEmpty(activity.startDate) && !TextUtils.isEmpty(activity.endDate))){
            activity.showToast("只能查询一月内的时间！");
        }else if(!TextUtils.isEmpty(activity.startDate) && !TextUtils.isEmpty(activity.endDate) &&
                !activity.isEndAfterStart(activity.startDate,activity.endDate)){
            activity.showToast("开始时间不能大于结束时间！");
        }else if(!TextUtils.isEmpty(activity.startDate) && !TextUtils.isEmpty(activity.endDate) &&
                !activity.isRangeWithinMonth(activity.startDate,activity.endDate)){
            // Checked only after the ordering test passes, so a reversed pair never reaches the
            // one-month test.
            activity.showToast("只能查询一月内的时间！");
        }else{
            // Reached with no dates at all or with a valid pair.
            QueryOrderListTask queryOrderListTask = new QueryOrderListTask(activity);
            // Each submit makes a new task; an earlier task that is still running is not cancelled
            // here.
            queryOrderListTask.execute(1);
        }
    }
}
