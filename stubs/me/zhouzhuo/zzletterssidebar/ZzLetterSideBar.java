// Stand-in for the ZzLetterSideBar library's side bar view (not served here): draws the letters
// A-Z and # in a column; touching a letter shows it in the given dialog TextView, scrolls the list
// to the first row with that letter and reports it to the listener; releasing hides the dialog.
package me.zhouzhuo.zzletterssidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import me.zhouzhuo.zzletterssidebar.adapter.BaseSortRecyclerViewAdapter;
import me.zhouzhuo.zzletterssidebar.interf.OnLetterTouchListener;

public class ZzLetterSideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int touchedIndex = -1;

    private RecyclerView recyclerView;
    private BaseSortRecyclerViewAdapter<?, ?> adapter;
    private TextView tvDialog;
    private OnLetterTouchListener letterTouchListener;

    public ZzLetterSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setLetterTouchListener(RecyclerView recyclerView, BaseSortRecyclerViewAdapter<?, ?> adapter,
                                       TextView tvDialog, OnLetterTouchListener listener) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.tvDialog = tvDialog;
        this.letterTouchListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == touchedIndex ? Color.parseColor("#F9BA55") : Color.DKGRAY);
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2f - (paint.ascent() + paint.descent()) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = (int) (event.getY() / getHeight() * LETTERS.length);
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                if (index != touchedIndex) {
                    touchedIndex = index;
                    onLetter(LETTERS[index]);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedIndex = -1;
                if (tvDialog != null) {
                    tvDialog.setVisibility(View.GONE);
                }
                invalidate();
                if (letterTouchListener != null) {
                    letterTouchListener.onActionUp();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void onLetter(String letter) {
        if (tvDialog != null) {
            tvDialog.setText(letter);
            tvDialog.setVisibility(View.VISIBLE);
        }
        int position = adapter == null ? -1 : adapter.getPositionForLetter(letter);
        if (position >= 0 && recyclerView != null) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
            } else {
                recyclerView.scrollToPosition(position);
            }
        }
        if (letterTouchListener != null) {
            letterTouchListener.onLetterTouch(letter, position);
        }
    }
}
