package com.ixletra.onebooster.common.util;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /**
     * Splits on any line break; a null or empty text gives an empty list.
     */
    public static List<String> splitLines(String text) {
        List<String> lines = new ArrayList<>();
        if (isEmpty(text)) {
            return lines;
        }
        // Handles \r\n, \n and a lone \r; split drops trailing empty strings, so "a\n\n" gives
        // just [a].
        for (String line : text.split("\\r?\\n|\\r")) {
            lines.add(line);
        }
        return lines;
    }

    /**
     * Upper-cases the first letter, e.g. "nexus" becomes "Nexus".
     */
    public static String formatWord(String word) {
        if (isEmpty(word)) {
            // Null becomes "" and an empty word is returned as it is, so this never returns null.
            return nullToEmpty(word);
        }
        // Only the first character changes; the rest keeps its case, so "nEXUS" gives "NEXUS".
        return Character.toUpperCase(word.charAt(0)) + word.substring(1);
    }
}
