/*
 * RecyclerView whose measured height and width can each be capped by a layout attribute. The
 * constructors read the caps once into two fields. onMeasure first measures normally, then shrinks
 * any side that is larger than its cap. A negative cap means no limit on that side.
 */
package com.rallenex.hc.healthycommunity_app.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.rallenex.hc.healthycommunity_app.R;

/**
 *
 * 自定义recycler，最大高度或者最大宽度加以控制
 *
 */
public class MaxLimitRecyclerView extends RecyclerView {

    /**
     * 最大高度限制，小于0表示不限制
     */
    private int mMaxHeight = -1;//单位px

    /**
     * 最大宽度，小于0表示不限制
     */
    private int mMaxWidth = -1;//单位px

    public MaxLimitRecyclerView(Context context) {
        this(context, null);
    }

    public MaxLimitRecyclerView (Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so the caps are always read from attrs. With null
     * attrs both caps stay -1, which means unlimited.
     */
    public MaxLimitRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inti(attrs);
    }

    private void inti(AttributeSet attrs) {
        if (getContext() == null || attrs == null) {
            return;
        }
        TypedArray a = null;
        try {
            a = getContext().obtainStyledAttributes(attrs, R.styleable.MaxLimitRecyclerView);
            // Index 0 of the styleable is read as the height cap and index 1 as the width cap,
            // both in whole pixels. An absent attribute leaves that field at -1.
            if (a.hasValue(0)) {
                mMaxHeight = a.getDimensionPixelOffset(0, -1);
            }
            if (a.hasValue(1)) {
                mMaxWidth = a.getDimensionPixelOffset(1, -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (a != null) {
                // Recycling in finally returns the TypedArray even when reading an attribute
                // throws.
                a.recycle();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With neither cap set, the size recorded by super.onMeasure is kept as it is.
        if (mMaxHeight < 0 && mMaxWidth < 0) {
            return;
        }
        int measuredHeight = getMeasuredHeight();
        int measuredWidth = getMeasuredWidth();
        // A cap of 0 is a real limit, since only negative values mean unlimited. Example: content
        // measuring 900 px high with a 600 px cap makes the view report 600.
        if (mMaxHeight >= 0 && getMeasuredHeight() > mMaxHeight) {
            measuredHeight = mMaxHeight;
        }
        if (mMaxWidth >= 0 && getMeasuredWidth() > mMaxWidth) {
            measuredWidth = mMaxWidth;
        }
        // Overwrites the size recorded by super.onMeasure. A side under its cap keeps its measured
        // value.
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

}
