package com.tallanor.jklshopping.view.date;

import android.view.View;
import android.widget.DatePicker;

import com.tallanor.jklshopping.R;

import java.util.Locale;

/**
 * The date picker inside a date dialog's view: seeded with initDate, read back with getDate as
 * yyyy-MM-dd.
 */
public class DatePickerView {

	/** The screen height from ScreenHeightProvider; the picker takes at least a third of it. */
	public int screenHeight;

	private final DatePicker datePicker;

	public DatePickerView(View view) {
		datePicker = (DatePicker) view.findViewById(R.id.datePicker);
	}

	/** The month counts from 0 (0-11 for January to December), as Calendar.MONTH does. */
	public void initDate(int year, int month, int day) {
		datePicker.setMinimumHeight(screenHeight / 3);
		datePicker.updateDate(year, month, day);
	}

	public String getDate() {
		return String.format(Locale.US, "%04d-%02d-%02d", datePicker.getYear(),
				datePicker.getMonth() + 1, datePicker.getDayOfMonth());
	}
}
