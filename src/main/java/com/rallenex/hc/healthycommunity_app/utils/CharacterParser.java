/*
 * Maps each character to one output character. ASCII is upper-cased, and a GB2312 level-1
 * character gets its letter from the table of range starts. Other characters fall back to the
 * platform's Chinese alphabetic index. A character none of these resolves is returned unchanged,
 * so the output always has the same length as the input.
 */
package com.rallenex.hc.healthycommunity_app.utils;

import android.icu.text.AlphabeticIndex;
import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

/**
 * Pinyin initials for sorting names: "张三" gives "ZS", "abc" gives "ABC". Characters that are
 * neither letters nor Chinese are kept as they are.
 */
public class CharacterParser {

    /**
     * Eager singleton. The pinyinIndex inside it is built on first need and then reused.
     */
    private static final CharacterParser instance = new CharacterParser();

    /**
     * GB2312 level-1 characters are ordered by pinyin. Each entry is the first code of the
     * letter at the same index in LETTERS; the block ends at 0xD7FA. There is no I, U or V
     * initial.
     */
    private static final int[] GB2312_STARTS = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7, 0xBFA6,
            0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA,
            0xCEF4, 0xD1B9, 0xD4D1};
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    private static final int GB2312_LEVEL1_END = 0xD7FA;

    private AlphabeticIndex.ImmutableIndex pinyinIndex;

    private CharacterParser() {
    }

    public static CharacterParser getInstance() {
        return instance;
    }

    public String getSpelling(String text) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            builder.append(initial(text.charAt(i)));
        }
        return builder.toString();
    }

    private char initial(char c) {
        // Below 0x80 is ASCII; toUpperCase leaves digits and punctuation as they are.
        if (c < 0x80) {
            return Character.toUpperCase(c);
        }
        Character letter = gb2312Initial(c);
        if (letter == null) {
            letter = icuInitial(c);
        }
        return letter != null ? letter : c;
    }

    /**
     * The initial of a GB2312 level-1 character, found from its code range; null for others.
     */
    private static Character gb2312Initial(char c) {
        byte[] bytes;
        try {
            // Encodes the single character to read its GB2312 code; only a two-byte result is
            // looked up.
            bytes = String.valueOf(c).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
        if (bytes.length != 2) {
            return null;
        }
        // & 0xff undoes the sign extension of Java bytes. Bytes 0xB0 and 0xA1 give 0xB0A1, the
        // first entry, so 'A'.
        int code = (bytes[0] & 0xff) << 8 | (bytes[1] & 0xff);
        // Codes below the first start, or at or above the block end, lie outside level 1 and get
        // null.
        if (code < GB2312_STARTS[0] || code >= GB2312_LEVEL1_END) {
            return null;
        }
        // Scans from the last start down, so the first start not above code wins. A code between
        // GB2312_STARTS[2] and GB2312_STARTS[3] gives LETTERS.charAt(2), which is 'C'.
        for (int i = GB2312_STARTS.length - 1; i >= 0; i--) {
            if (code >= GB2312_STARTS[i]) {
                return LETTERS.charAt(i);
            }
        }
        return null;
    }

    /**
     * For characters outside GB2312 level 1: the letter bucket of the platform's Chinese index,
     * which files Chinese characters by pinyin (Android 7.0 and later; null before that). null
     * when the bucket is not a letter.
     */
    private Character icuInitial(char c) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return null;
        }
        if (pinyinIndex == null) {
            // Built on first use and kept, so later lookups reuse one index.
            pinyinIndex = new AlphabeticIndex<String>(Locale.CHINA).buildImmutableIndex();
        }
        String label = pinyinIndex.getBucket(pinyinIndex.getBucketIndex(String.valueOf(c))).getLabel();
        // Only a single A to Z label counts. Other bucket labels give null, and the character is
        // then kept as it is.
        if (label.length() == 1 && label.charAt(0) >= 'A' && label.charAt(0) <= 'Z') {
            return label.charAt(0);
        }
        return null;
    }
}
