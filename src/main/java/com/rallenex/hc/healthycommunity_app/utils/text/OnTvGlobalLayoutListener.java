/*
 * Attached to a TextView's ViewTreeObserver, it unregisters itself on the first layout, measures
 * the inner width and replaces the text with a copy that breakLines filled with explicit line
 * breaks.
 */
package com.rallenex.hc.healthycommunity_app.utils.text;

import android.text.TextPaint;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * After the first layout, breaks the text of a TextView into lines itself, filling each line to
 * the view's width character by character, so long texts mixing Chinese, digits and punctuation
 * get no ragged right edge. Runs once.
 */
public class OnTvGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final TextView textView;

    public OnTvGlobalLayoutListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so that the setText below, which triggers another layout, does not run
        // this again.
        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        // The width is 0 or less before layout or when padding fills the view; the text then stays
        // unchanged.
        if (width <= 0) {
            return;
        }
        textView.setText(breakLines(textView.getText().toString(), textView.getPaint(), width));
    }

    private static String breakLines(String text, TextPaint paint, int width) {
        StringBuilder result = new StringBuilder();
        // Carriage returns are dropped, and the limit of -1 keeps empty paragraphs, including a
        // trailing one, so blank lines survive.
        String[] paragraphs = text.replaceAll("\r", "").split("\n", -1);
        for (int p = 0; p < paragraphs.length; p++) {
            String paragraph = paragraphs[p];
            StringBuilder line = new StringBuilder();
            for (int i = 0; i < paragraph.length(); i++) {
                char c = paragraph.charAt(i);
                // A line must already hold a character before it breaks, so a single character
                // wider than the view still gets a line of its own; e.g. width 100 with 30 px
                // characters puts three per line.
                if (line.length() > 0 && paint.measureText(line.toString() + c) > width) {
                    result.append(line).append('\n');
                    line.setLength(0);
                }
                line.append(c);
            }
            result.append(line);
            if (p < paragraphs.length - 1) {
                result.append('\n');
            }
        }
        return result.toString();
    }
}
