/*
 * Gives every RecyclerView item the same dp offsets on each side, converted to pixels on each call
 * from the item's display density.
 */
package com.rallenex.hc.healthycommunity_app.widgets;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space around every item, in dp.
 */
public class RecyclerViewDecoration extends RecyclerView.ItemDecoration {

    private final int top;
    private final int bottom;
    private final int left;
    private final int right;

    public RecyclerViewDecoration(int top, int bottom, int left, int right) {
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        float density = view.getResources().getDisplayMetrics().density;
        // Offsets are in pixels, so dp values are scaled and rounded; e.g. 8 dp at density 2.75 is
        // 22 px. Offsets of neighbouring items add up.
        outRect.set(Math.round(left * density), Math.round(top * density),
                Math.round(right * density), Math.round(bottom * density));
    }
}
