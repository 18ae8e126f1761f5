// Stand-in for the badge view library (android-viewbadger): a small text badge drawn over a target view. The target is
// wrapped in a FrameLayout that takes its place and layout params, and the badge sits in one of its corners.
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView {
	private final GradientDrawable background = new GradientDrawable();

	public BadgeView(Context context, View target) {
		super(context);
		float density = context.getResources().getDisplayMetrics().density;
		background.setCornerRadius(8 * density);
		background.setColor(Color.RED);
		setBackground(background);
		setTextColor(Color.WHITE);
		setTextSize(12);
		setTypeface(Typeface.DEFAULT_BOLD);
		setPadding((int) (5 * density), 0, (int) (5 * density), 0);
		setVisibility(GONE);
		setBadgePosition(2);
		ViewGroup parent = (ViewGroup) target.getParent();
		if (parent != null) {
			int index = parent.indexOfChild(target);
			ViewGroup.LayoutParams params = target.getLayoutParams();
			parent.removeView(target);
			FrameLayout frame = new FrameLayout(context);
			frame.addView(target, new FrameLayout.LayoutParams(-2, -2));
			frame.addView(this);
			parent.addView(frame, index, params);
		}
	}

	// 1 top left, 2 top right, 3 bottom left, 4 bottom right, 5 centre
	public void setBadgePosition(int position) {
		int[] gravities = { Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.RIGHT, Gravity.BOTTOM | Gravity.LEFT,
				Gravity.BOTTOM | Gravity.RIGHT, Gravity.CENTER };
		setLayoutParams(new FrameLayout.LayoutParams(-2, -2, gravities[Math.max(1, Math.min(position, 5)) - 1]));
	}

	public void setBadgeBackgroundColor(int color) {
		background.setColor(color);
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	public void hide() {
		setVisibility(GONE);
	}

	public void show(Animation animation) {
		show();
		startAnimation(animation);
	}

	// whether the badge is showing
	@Override
	public boolean isShown() {
		return getVisibility() == VISIBLE;
	}
}
