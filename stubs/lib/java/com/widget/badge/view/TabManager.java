// Stand-in for the badge library's badge under its readable name; the badge class BadgeView does the work.
package com.widget.badge.view;

import android.content.Context;
import android.view.View;

import com.readystatesoftware.viewbadger.BadgeView;

public class TabManager extends BadgeView {
	public TabManager(Context context, View target) {
		super(context, target);
	}
}
