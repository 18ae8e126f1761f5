package com.tallanor.jklshopping.util;

import java.util.regex.Pattern;

public final class IdCardValidator {

    /**
     * Accepts 18 chars, the length IdCardUtil reads: a non-zero digit, 16 digits, then one
     * uppercase letter or digit. No checksum is checked.
     */
    public static boolean isValid(String idNumber) {
        return Pattern.matches("[1-9]\\d{16}[A-Z0-9]{1}", idNumber);
    }

}
