package com.tallanor.jklshopping.util;

import java.util.regex.Pattern;

/**
 * Format checks of the contact fields in the personal data forms.
 */
public class Validator {

	/** An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits. */
	public static boolean isMobileNumber(String str) {
		return Pattern.matches("1[3-9]\\d{9}", str);
	}

	/** A plain address: name, "@", then a domain with at least one dot. */
	public static boolean isEmail(String str) {
		return Pattern.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+", str);
	}

	/** A landline as the forms show it: area code from 0, a hyphen, then 7 or 8 digits. */
	public static boolean isPhoneNumber(String str) {
		return Pattern.matches("0\\d{2,3}-\\d{7,8}", str);
	}
}
