package com.tallanor.jklshopping.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Holds a home page whose banner pager sits inside the outer home pager: a touch that starts on
 * the banner keeps the outer pager from taking the swipe.
 */
public class NestedPagerLayout extends LinearLayout {
	private ViewPager child_viewpager;

	public NestedPagerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setChild_viewpager(ViewPager child_viewpager) {
		this.child_viewpager = child_viewpager;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (child_viewpager != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
			Rect rect = new Rect();
			if (child_viewpager.getGlobalVisibleRect(rect) && rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
		}
		return super.onInterceptTouchEvent(ev);
	}
}
