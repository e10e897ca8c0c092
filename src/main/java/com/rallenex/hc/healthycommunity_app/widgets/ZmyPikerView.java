/*
 * Keeps a private copy of the entries and a selected index that setData and setSelected clamp into
 * range. onDraw splits the height into five rows and paints entries at offsets -2 to 2 from the
 * selection. Touch handling records the selection at ACTION_DOWN and moves it a whole row per row
 * height dragged. A short movement counts as a tap on a row. UP and CANCEL report only a selection
 * that differs from the one at the start.
 */
package com.rallenex.hc.healthycommunity_app.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: shows the selected entry in the middle with its neighbours above and below.
 * Dragging moves the selection by whole rows and tapping a neighbour selects it; when the finger
 * lifts on a new entry, the listener gets it. setSelected does not call the listener.
 */
public class ZmyPikerView extends View {

    public interface onSelectListener {
        void onSelect(String text);
    }

    /**
     * Rows shown at once: the selected one and two on each side.
     */
    private static final int VISIBLE_ROWS = 5;

    private final List<String> data = new ArrayList<>();

    /**
     * Index into data: 0 when data is empty, otherwise within 0 to size-1 through clamp.
     */
    private int selected;

    private onSelectListener listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Finger y and selection at ACTION_DOWN; drags are measured from these rather than from the
     * last event, so rounding does not add up.
     */
    private float downY;
    private int downSelected;

    public ZmyPikerView(Context context) {
        this(context, null);
    }

    public ZmyPikerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Shows list (copied). The selection keeps its index, moved into range if the list is
     * shorter.
     */
    public void setData(List<String> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // The old index is clamped again; e.g. selected 7 with a new five-entry list becomes 4.
        selected = clamp(selected);
        invalidate();
    }

    /**
     * Selects the entry at index (moved into range).
     */
    public void setSelected(int index) {
        selected = clamp(index);
        invalidate();
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    private int clamp(int index) {
        // With no data every index maps to 0; onDraw and onTouchEvent return early for empty data,
        // so that index is never read.
        if (data.isEmpty() || index < 0) {
            return 0;
        }
        return Math.min(index, data.size() - 1);
    }

    private float rowHeight() {
        return (float) getHeight() / VISIBLE_ROWS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Wants 60 dp of width and five 36 dp rows of height; resolveSize lets an exact or smaller
        // parent limit win.
        setMeasuredDimension(resolveSize((int) (60 * density), widthMeasureSpec),
                resolveSize((int) (VISIBLE_ROWS * 36 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        // VISIBLE_ROWS / 2 is 2 in integer division, so offsets run from -2 to 2; positions before
        // the first entry or after the last are skipped.
        for (int offset = -VISIBLE_ROWS / 2; offset <= VISIBLE_ROWS / 2; offset++) {
            int index = selected + offset;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            if (offset == 0) {
                paint.setTextSize(18 * scaled);
                paint.setColor(Color.parseColor("#F9BA55"));
            } else {
                paint.setTextSize(14 * scaled);
                paint.setColor(Color.parseColor("#7A7A7A"));
            }
            // Row centres sit one row height apart around the middle; e.g. a 180 px view has 36 px
            // rows, so offset -1 is centred at 54 px.
            float y = centerY + offset * row - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(data.get(index), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A zero height would make the row height zero, so such touches are swallowed.
        if (data.isEmpty() || getHeight() == 0) {
            return true;
        }
        float row = rowHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downSelected = selected;
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging up moves to later entries; e.g. 80 px up with 36 px rows rounds 2.2 to
                // 2, two entries forward.
                moveTo(clamp(downSelected + Math.round((downY - event.getY()) / row)));
                break;
            case MotionEvent.ACTION_UP:
                // Under a quarter row of movement counts as a tap, and the tapped row comes from
                // its distance to the middle; e.g. a tap at 130 px in a 180 px view gives
                // (130-90)/36, about 1.1, so one entry forward.
                if (Math.abs(event.getY() - downY) < row / 4) {
                    // A tap: select the row that was tapped.
                    moveTo(clamp(downSelected + Math.round((event.getY() - getHeight() / 2f) / row)));
                }
                if (selected != downSelected && listener != null) {
                    listener.onSelect(data.get(selected));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture still reports a selection that dragging already changed.
                if (selected != downSelected && listener != null) {
                    listener.onSelect(data.get(selected));
                }
                break;
        }
        return true;
    }

    private void moveTo(int index) {
        // Redraws only on a real change, so repeated MOVE events on one row do no work.
        if (index != selected) {
            selected = index;
            invalidate();
        }
    }
}
