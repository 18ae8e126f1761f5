package com.tallanor.jklshopping.view.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateUtils {

	/** True when the text is a real date written in the pattern; false for null or empty text. */
	public static boolean isValidDate(String date, String pattern) {
		if (date == null || date.length() == 0) {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		try {
			format.parse(date);
			return true;
		} catch (ParseException e) {
			return false;
		}
	}
}
