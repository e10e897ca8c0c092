/*
 * ViewPager whose touch swiping can be switched on and off at runtime, with swiping off at start.
 */
package com.rallenex.hc.healthycommunity_app.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自定义ViewPager  可设置是否允许滑动
 */
public class MyViewPager extends ViewPager {
	private boolean slideable = false;//默认不可滑动

	public MyViewPager(Context context) {
		super(context);
	}
	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置是否可以滑动
	 * @param slideable 其值true可以滑动，false反之
	 */
	public void setSlideable(boolean slideable){
		this.slideable=slideable;
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			// While swiping is off, the pager neither intercepts nor consumes touches, so drags
			// reach its children and do not turn pages.
			if (!slideable) return false;//不可滑动
			return super.onInterceptTouchEvent(ev);
		} catch (Exception e) {
		}
		// Any exception the superclass throws while intercepting is swallowed and treated as not
		// intercepting.
		return false;
	}

	@Override
	public void setOffscreenPageLimit(int limit) {
		super.setOffscreenPageLimit(limit);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false hands the event back up to the parent instead of dragging pages.
		if (!slideable) return false;//不可滑动
		return super.onTouchEvent(event);
	}

}
