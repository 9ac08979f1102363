/*
 * Tells phone numbers from e-mail addresses in the account field.
 */
package com.taltemex.freecam.introduction;

import java.util.regex.Pattern;

public class PatternMatchUtil {

    private static final Pattern NUMBER = Pattern.compile("\\d+");
    private static final Pattern EMAIL = Pattern.compile("[\\w.%+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}");

    /**
     * True when the text is made of digits only, as a phone number is.
     */
    public static boolean isNumber(String text) {
        return text != null && NUMBER.matcher(text).matches();
    }

    public static boolean isEmailAddress(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }
}
