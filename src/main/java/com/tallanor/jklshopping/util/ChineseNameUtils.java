package com.tallanor.jklshopping.util;

import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

/**
 * Checks of names and mobile numbers typed into the member forms.
 */
public class ChineseNameUtils {

    /** True when the text is one or more Chinese characters and nothing else. */
    public static boolean isChinese(String str) {
        return str != null && Pattern.matches("[\\u4e00-\\u9fa5]+", str);
    }

    /** The UTF-8 length, so one Chinese character counts 3. */
    public static int getByteLength(String str) {
        return str.getBytes(StandardCharsets.UTF_8).length;
    }

    /** An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits. */
    public static boolean isMobileNumber(String str) {
        return str != null && Pattern.matches("1[3-9]\\d{9}", str);
    }
}
