// Stand-in for the badge library's badge under its readable name; the badge class com.a.a.a.a does the work.
package com.widget.badge.view;

import android.content.Context;
import android.view.View;

public class TabManager extends com.a.a.a.a {
	public TabManager(Context context, View target) {
		super(context, target);
	}
}
