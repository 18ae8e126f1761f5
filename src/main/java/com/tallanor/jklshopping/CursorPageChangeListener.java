/*
 * Moves HomeActivity's tab cursor when the pager settles on page 0, 1 or 2, and swaps the title
 * logo to match. It reads and writes HomeActivity's cursorIndex, cursor, topLogo, topLogo2,
 * currentTab and tabButtons, so those fields must be set before the listener is attached. The two
 * stride offsets are computed once in the constructor from cursorWidth and cursorOffset.
 */
package com.tallanor.jklshopping;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides the cursor under the three tabs and swaps the title logo when the page changes.
 */
public class CursorPageChangeListener implements ViewPager.OnPageChangeListener {
	final HomeActivity activity;
	int firstOffset;
	int secondOffset;

	public CursorPageChangeListener(HomeActivity activity) {
		super();
		this.activity = activity;
		// One tab stride is the cursor width plus its offset on both sides. For example, width 100
		// and offset 20 give 140, and two strides give 280.
		firstOffset = activity.cursorWidth + 2 * activity.cursorOffset;
		secondOffset = 2 * firstOffset;
	}

	@Override
	public void onPageSelected(int page) {
		Animation animation = null;
		// The animation runs from the old tab's X offset, picked by cursorIndex, to the new tab's
		// offset. For example, with the strides above, going from tab 2 to tab 1 slides from 280
		// to 140.
		switch (page) {
		case 0:
			if (activity.cursorIndex == 1) {
				animation = new TranslateAnimation(firstOffset, 0, 0, 0);
			} else if (activity.cursorIndex == 2) {
				animation = new TranslateAnimation(secondOffset, 0, 0, 0);
			}
			break;
		case 1:
			if (activity.cursorIndex == 0) {
				animation = new TranslateAnimation(activity.cursorOffset, firstOffset, 0, 0);
			} else if (activity.cursorIndex == 2) {
				animation = new TranslateAnimation(secondOffset, firstOffset, 0,
						0);
			}
			break;
		case 2:
			if (activity.cursorIndex == 0) {
				animation = new TranslateAnimation(activity.cursorOffset, secondOffset, 0, 0);
			} else if (activity.cursorIndex == 1) {
				animation = new TranslateAnimation(firstOffset, secondOffset, 0,
						0);
			}
			break;
		}
		// Updated only after the start offset has been chosen, since the start position depends on
		// the old index.
		activity.cursorIndex = page;
		// Fill-after keeps the cursor at its end position once the 300 ms animation finishes.
		animation.setFillAfter(true);

		animation.setDuration(300);
		activity.cursor.startAnimation(animation);

		// Page 0 shows topLogo and page 1 shows topLogo2. Page 2 leaves whichever logo was shown
		// last.
		if (activity.cursorIndex == 0) {
			activity.topLogo2.setVisibility(View.GONE);
			activity.topLogo.setVisibility(View.VISIBLE);
			activity.topLogo.setBackgroundResource(R.drawable.title_logo);

		} else if (activity.cursorIndex == 1) {
			activity.topLogo.setVisibility(View.GONE);
			activity.topLogo2.setVisibility(View.VISIBLE);
			activity.topLogo2.setBackgroundResource(R.drawable.title_logo1);
			// On page 1 with currentTab 0, the first tab button is clicked. The null check covers
			// buttons that are not yet set.
			if ((activity.currentTab == 0) && (activity.tabButtons[0] != null)) {
				activity.tabButtons[0].performClick();
			}
		}
	}

	/**
	 * Only the settled page moves the cursor, so the intermediate scroll positions are ignored.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
