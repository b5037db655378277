package miveren.hlibs.java;

import java.util.regex.Pattern;

public class S {

    /**
     * Splits on the separator taken literally; no text gives no parts.
     */
    public static String[] split(String text, String separator) {
        if (text == null || text.isEmpty()) return new String[0];
        return text.split(Pattern.quote(separator));
    }

    /**
     * The text between the first x and the next y after it, up to the end when no y follows, and
     * "" when x is absent.
     */
    public static String fromXtoY(String text, String x, String y) {
        int start = text.indexOf(x);
        if (start < 0) return "";
        start += x.length();
        int end = text.indexOf(y, start);
        return end < 0 ? text.substring(start) : text.substring(start, end);
    }
}
