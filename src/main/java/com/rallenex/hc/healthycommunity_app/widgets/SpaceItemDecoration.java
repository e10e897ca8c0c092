/*
 * Puts half the dp space, in pixels, on all four sides of each item, so two neighbours add up to
 * the full gap.
 */
package com.rallenex.hc.healthycommunity_app.widgets;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts space dp between neighbouring items (half of it on each side of every item), for lists
 * and grids.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Halved, then rounded; e.g. 10 dp at density 3 gives 15 px per side, 30 px between items
        // and 15 px at the list edges.
        int half = Math.round(space * view.getResources().getDisplayMetrics().density / 2f);
        outRect.set(half, half, half, half);
    }
}
