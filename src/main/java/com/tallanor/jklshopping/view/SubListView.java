package com.tallanor.jklshopping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A list inside another list: it takes the full height of all its rows. */
public class SubListView extends ListView {
	public SubListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
