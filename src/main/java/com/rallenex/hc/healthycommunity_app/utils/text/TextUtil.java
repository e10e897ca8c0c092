/*
 * One shared instance converts full-width ASCII forms to half-width in a single pass over a char
 * array, so the length of the string never changes.
 */
package com.rallenex.hc.healthycommunity_app.utils.text;

public class TextUtil {

    private static final TextUtil instance = new TextUtil();

    private TextUtil() {
    }

    public static TextUtil getInstance() {
        return instance;
    }

    /**
     * Turns full-width ASCII forms (U+FF01 to U+FF5E) and the ideographic space into their
     * half-width forms; "ＡＢ１，" becomes "AB1,". Other characters are kept.
     */
    public String ToDBC(String input) {
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '\u3000') {
                chars[i] = ' ';
            } else if (chars[i] >= '\uFF01' && chars[i] <= '\uFF5E') {
                // The full-width block sits 0xFEE0 above ASCII; e.g. U+FF21 minus 0xFEE0 is
                // U+0041, 'A'.
                chars[i] = (char) (chars[i] - 0xFEE0);
            }
        }
        return new String(chars);
    }
}
