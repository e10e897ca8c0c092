/*
 * Draws 27 index letters in equal cells down the view's height and maps the finger's y position to
 * a cell. Each time the finger enters a new cell it updates choose, calls the listener, shows the
 * letter in the optional text view and redraws. Lifting or cancelling clears the highlight and
 * hides that view.
 */
package com.rallenex.hc.healthycommunity_app.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The letter index at the side of a contact list. Touching or dragging over it reports the
 * letter under the finger and shows it in the text view given by setTextView.
 */
public class SideBar extends View {

    /**
     * Cell i shows LETTERS[i], and touches map back to it by the same index.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    private OnTouchingLetterChangedListener listener;

    private TextView textDialog;

    /**
     * Index of the letter under the finger, -1 when not touched.
     */
    private int choose = -1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    /**
     * The view that shows the touched letter large; it is hidden when the finger lifts.
     */
    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The height is split evenly, so the letters spread over whatever height the layout gives.
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#F9BA55") : Color.parseColor("#7A7A7A"));
            // Subtracting half of descent plus ascent centres each glyph on its cell's middle;
            // e.g. 20 px cells put row 0's middle at 10 px.
            float y = cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The y fraction times 27 gives the cell; e.g. y 150 on a 270 px view is index 15, "P".
        // Positions well above or below the view give an out-of-range index, which is ignored.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (textDialog != null) {
                    textDialog.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                // The callback fires only on a change of cell, so dragging within one letter does
                // not repeat it.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    if (textDialog != null) {
                        textDialog.setText(LETTERS[index]);
                        textDialog.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Returning true claims the whole gesture, so MOVE and UP events keep arriving.
        return true;
    }
}
