package com.tallanor.jklshopping;

import android.support.v4.view.bn;

/**
 * Forwards the selected banner page, together with this fragment's index, to HomeActivity.
 */
class PushPageChangeListener implements bn {

	final MonthPushFragment fragment;

	PushPageChangeListener(MonthPushFragment monthPushFragment) {
		this.fragment = monthPushFragment;
	}

	@Override
	public void a(int position) {

		fragment.activity.updateIndicators(position, fragment.index);
	}

	@Override
	public void a(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void b(int state) {
	}

}
