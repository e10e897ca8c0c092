/*
 * RecyclerView that ignores the height limit its parent offers and grows to fit all of its
 * content, so it can sit inside another scrolling container.
 */
package com.rallenex.hc.healthycommunity_app.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 *
 * 可与ScrollView.ListView等共存的拓展recyclerview
 *
 */
public class ExpandRecyclerView extends RecyclerView {

    public ExpandRecyclerView(Context context) {
        super(context);
    }

    public ExpandRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // The parent's height spec is swapped for AT_MOST with a huge size. Shifting right by two
        // keeps that size clear of the top two bits, where a MeasureSpec stores its mode.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

}
