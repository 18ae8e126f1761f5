package com.tallanor.jklshopping;

import android.view.View;

import com.tallanor.jklshopping.view.date.DatePickerView;

/**
 * Copies the picker's date into the start or end field, then closes the date dialog.
 */
class DateSelectListener implements View.OnClickListener {

    private final DatePickerView datePicker;
    private final boolean isStartDate;
    final OrderSearchActivity activity;

    DateSelectListener(OrderSearchActivity activity,boolean isStartDate,DatePickerView datePicker){
        this.activity = activity;
        this.isStartDate = isStartDate;
        this.datePicker = datePicker;
    }

    @Override
    public void onClick(View v) {
        // The start value goes to endDate and the end value to tempDate, as SearchClickListener2
        // reads them.
        if(isStartDate) {
            activity.endDate = datePicker.getDate();
            activity.startTimeEdit.setText(activity.endDate);
        }else{
            activity.tempDate = datePicker.getDate();
            activity.endTimeEdit.setText(activity.tempDate);
        }
        activity.dateDialog.dismiss();
    }
}
