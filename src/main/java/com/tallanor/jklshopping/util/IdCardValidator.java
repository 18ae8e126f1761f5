package com.tallanor.jklshopping.util;

import java.util.regex.Pattern;

public final class IdCardValidator {

    /**
     * Accepts 15 to 18 chars: a non-zero digit, 13 to 16 digits, then one uppercase letter or
     * digit. No checksum is checked.
     */
    public static boolean isValid(String idNumber) {
        return Pattern.matches("[1-9]\\d{13,16}[A-Z0-9]{1}", idNumber);
    }

}
