/*
 * A shared instance with three string helpers: hashing text to hex, testing whether text parses as
 * JSON, and colouring one range of text in a TextView.
 */
package com.rallenex.hc.healthycommunity_app.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtil {

    private static final StringUtil instance = new StringUtil();

    private StringUtil() {
    }

    public static StringUtil getInstance() {
        return instance;
    }

    /**
     * SHA-256 of the UTF-8 bytes of str, as 64 lowercase hex digits.
     */
    public String getSHA256(String str) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(str.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : hash) {
                // Masking with 0xff keeps negative bytes positive, and %02x pads to two digits, so
                // every byte gives exactly two characters; e.g. byte -1 becomes "ff" and byte 10
                // becomes "0a".
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Both are required on every Android and Java platform.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Whether str is a JSON object or array.
     */
    public boolean isJSON(String str) {
        if (str == null) {
            return false;
        }
        try {
            // The text is tried as an object first and as an array only when that fails, so "[1]"
            // returns true on the second try and "abc" fails both.
            new JSONObject(str);
            return true;
        } catch (JSONException e) {
            try {
                new JSONArray(str);
                return true;
            } catch (JSONException e1) {
                return false;
            }
        }
    }

    /**
     * Shows content in textView with the characters from start (inclusive) to end (exclusive) in
     * the colour colorHex, e.g. "#D0021B".
     */
    public void setStringSpannable(String content, int start, int end, TextView textView, String colorHex) {
        SpannableString spannable = new SpannableString(content);
        // Color.parseColor throws IllegalArgumentException for an unknown colour, and a start or
        // end outside content makes setSpan throw; both must be valid before the call.
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor(colorHex)), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }
}
