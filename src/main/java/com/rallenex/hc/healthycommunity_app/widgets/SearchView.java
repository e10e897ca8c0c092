/*
 * EditText that, while it is empty, draws a search icon followed by the word 搜索 as a placeholder.
 * The icon and word are centred as one group. InitResource reads the icon size, text colour and
 * text size, and InitPaint applies them to one Paint. The icon drawable is loaded on attach, drawn
 * in every onDraw and released on detach.
 */
package com.rallenex.hc.healthycommunity_app.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.rallenex.hc.healthycommunity_app.R;

/**
 *
 * 自定义搜索组件
 */
public class SearchView extends AppCompatEditText {
    private float searchSize = 0;// 搜索图标大小
    private float textSize = 0;// 文字大小
    private int textColor = 0xff000000;// 字体颜色
    private Paint paint;// 画笔
    private Drawable mDrawable;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        InitResource(context, attrs);
        InitPaint();
    }

    private void InitResource(Context context, AttributeSet activityAttrs) {
        // 引入属性文件
        TypedArray a = context.obtainStyledAttributes(activityAttrs,
                R.styleable.searchedit);
        // dp转换px
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Index 0 sets the icon size, 1 the colour and 2 the text size. The size defaults are dp
        // values scaled by density with 0.5 added, so at density 3 the icon defaults to 54.5 px
        // and the text to 42.5 px.
        float scale = dm.density;
        // 获取属性集合对应的值
        searchSize = a.getDimension(0,
                18 * scale + 0.5f);
        textColor = a.getColor(1, 0xff848484);
        textSize = a.getDimension(2,
                14 * scale + 0.5f);
        // 回收属性数组
        a.recycle();
    }

    private void InitPaint() {
        // 构造画笔
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // InitPaint runs after InitResource, so the Paint picks up the colour and size just read.
        paint.setColor(textColor);
        paint.setTextSize(textSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        DrawSearchIcon(canvas);

    }

    private void DrawSearchIcon(Canvas canvas) {
        // The placeholder is drawn only while the field holds no text, so any typed character
        // hides it.
        if (getText().toString().length() != 0) {
            return;
        }
        // 获取绘制文字的宽度
        String text = "搜索";
        // Icon and word are centred together with an 8 px gap between them. For a width of 300, an
        // icon of 54 and a word 84 wide, iconx = (300 - 54 - 84 - 8) / 2 = 77.
        float textWidth = paint.measureText(text);
        float textHeight = getFontLeading(paint);
        // 根据图标与搜索二字宽度，获取绘制图标和文字的坐标
        float iconx = (this.getWidth() - searchSize - textWidth - 8) / 2;
        // icony centres the icon vertically. The text y subtracts icony again because the canvas
        // is already moved down by icony. It takes the bottom of a font-height box centred in the
        // view and lifts it by the font's bottom metric to reach the baseline.
        float icony = (this.getHeight() - searchSize) / 2;
        // 保存画布
        canvas.save();
        // 平移画布
        canvas.translate(iconx + this.getScrollX(), icony + this.getScrollY());
        // After the translate, the canvas origin is the icon's top-left, where the drawable
        // bounded to 0..searchSize lands. If loading failed the drawable is null and only the word
        // is drawn.
        if(mDrawable!=null) {
            mDrawable.draw(canvas);
        }
        // 绘制文字
        canvas.drawText(text, searchSize + 8 + this.getScrollX(), this
                .getHeight()
                - (this.getHeight() - textHeight) / 2
                - paint.getFontMetrics().bottom
                - icony + this.getScrollY(), paint);
        // 恢复画布
        canvas.restore();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The drawable is loaded once per attach. setBounds makes it a searchSize square, since a
        // drawable with its default empty bounds draws nothing. Load errors are swallowed and
        // leave no icon.
        if(mDrawable == null) {
            try {
                mDrawable = getContext().getResources().getDrawable(R.mipmap.match_search_icon);
                mDrawable.setBounds(0, 0, (int)searchSize, (int)searchSize);
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if(mDrawable != null) {
            // Clearing the callback and the field releases the drawable on detach. The next attach
            // loads it again.
            mDrawable.setCallback(null);
            mDrawable = null;
        }
        super.onDetachedFromWindow();
    }

    public float getFontLeading(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Returns the full line height, from the top metric to the bottom metric, which is used to
        // centre the word vertically.
        return fm.bottom - fm.top;
    }
}
