// Stand-in for com.paradoxie.autoscrolltextview.VerticalTextview (not served here): a TextView
// that shows the entries of its list one after another, each held for the still time and slid
// in from below over the animation time, driven by a Handler.
package com.paradoxie.autoscrolltextview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import java.util.ArrayList;

public class VerticalTextview extends TextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ArrayList<String> textList = new ArrayList<>();
    private long stillTime = 3000;
    private long animTime = 300;
    private int currentIndex = -1;
    private boolean scrolling;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            showNext();
            handler.postDelayed(this, stillTime + animTime);
        }
    };

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the list itself: later changes to it show on the next turn. */
    public void setTextList(ArrayList<String> list) {
        textList = list;
        currentIndex = -1;
        if (!scrolling) {
            showNext();
        }
    }

    /** textSize in sp, padding in px. */
    public void setText(float textSize, int padding, int textColor) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        setPadding(padding, padding, padding, padding);
        setTextColor(textColor);
    }

    public void setTextStillTime(long time) {
        stillTime = time;
    }

    public void setAnimTime(long time) {
        animTime = time;
    }

    public void startAutoScroll() {
        handler.removeCallbacks(next);
        scrolling = true;
        handler.postDelayed(next, stillTime);
    }

    public void stopAutoScroll() {
        scrolling = false;
        handler.removeCallbacks(next);
    }

    private void showNext() {
        if (textList == null || textList.isEmpty()) {
            setText("");
            return;
        }
        currentIndex = (currentIndex + 1) % textList.size();
        setText(textList.get(currentIndex));
        if (scrolling) {
            Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            in.setDuration(animTime);
            startAnimation(in);
        }
    }
}
