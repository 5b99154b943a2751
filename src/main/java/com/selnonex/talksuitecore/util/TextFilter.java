/*
 * Applies bit flags to a string. TO_BOT only trims, while FROM_BOT trims and then drops every
 * [[[...]]] section.
 */
package com.selnonex.talksuitecore.util;

public final class TextFilter {
    public static final int TO_BOT = 0x01;
    public static final int FROM_BOT = 0x01 | 0x02;

    private static final int TRIM = 0x01;
    private static final int HANDLE_TRIPLE_BRACKET = 0x02;

    private TextFilter() {

    }

    public static String apply(String text, int flags) {
        if ((flags & TRIM) != 0) {
            text = text.trim();
        }
        if ((flags & HANDLE_TRIPLE_BRACKET) != 0) {
            // For example, "Hi [[[x]]] there" splits into "Hi [[[x" and " there". The first piece
            // loses "[[[x", which gives "Hi  there". Each removal ends at a line break, because .
            // does not match one.
            String[] segments = text.split("]]]");
            StringBuilder builder = new StringBuilder();
            for (String segment : segments) {
                builder.append(segment.replaceAll("\\[\\[\\[.*", ""));
            }
            text = builder.toString();
        }
        return text;
    }
}
