/*
 * Confirm handler for the date dialog: it copies the picker's date into OrderSearchActivity's
 * start or end date, shows it in the matching text field and then closes the dialog.
 */
package com.tallanor.jklshopping;

import android.view.View;

import com.tallanor.jklshopping.view.date.DatePickerView;

class DateSelectListener implements View.OnClickListener {

    private final DatePickerView datePicker;
    /**
     * Fixed at construction; true writes startDate, false writes endDate.
     */
    private final boolean isStartDate;
    final OrderSearchActivity activity;

    DateSelectListener(OrderSearchActivity activity,boolean isStartDate,DatePickerView datePicker){
        this.activity = activity;
        this.isStartDate = isStartDate;
        this.datePicker = datePicker;
    }

    @Override
    public void onClick(View v) {
        if(isStartDate) {
            activity.startDate = datePicker.getDate();
            activity.startTimeEdit.setText(activity.startDate);
        }else{
            activity.endDate = datePicker.getDate();
            activity.endTimeEdit.setText(activity.endDate);
        }
        activity.dateDialog.dismiss();
    }
}
