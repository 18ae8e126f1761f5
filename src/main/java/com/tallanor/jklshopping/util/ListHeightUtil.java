/*
 * Sets list views to the summed height of their rows, so each one shows all its rows without
 * scrolling inside itself. Each method measures every row view the adapter creates and adds one
 * divider between each pair of rows. It then writes the total into the view's layout params. The
 * variant that takes an extra count also adds DisplayUtil.dpToPx(context, 50) once and
 * dpToPx(context, 10) for each unit of extra.
 */
package com.tallanor.jklshopping.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListHeightUtil {

    public static void setExpandableListHeightWithExtra(Context context, ExpandableListView listView, int extra) {
        ListAdapter listAdapter = listView.getAdapter();
        // With no adapter, the height is left as it was.
        if (listAdapter != null) {
            int totalHeight = 0;
            // For an ExpandableListView, getAdapter gives the flattened list of rows, so children
            // of collapsed groups are not counted.
            for (int i = 0, size = listAdapter.getCount(); i < size; i++) {
                View view = listAdapter.getView(i, null, listView);
                // measure(0, 0) passes UNSPECIFIED in both dimensions, so each row reports its
                // natural height whatever the list's width is.
                view.measure(0, 0);
                totalHeight += view.getMeasuredHeight();
            }
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            // With an empty adapter the count minus one is -1, so one divider height is
            // subtracted.
            layoutParams.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1) + DisplayUtil.dpToPx(context, 50)
                    + DisplayUtil.dpToPx(context, 10) * extra;
            // Assigning the params requests a new layout at the fixed height.
            listView.setLayoutParams(layoutParams);
        }
    }

    public static void setExpandableListHeight(ExpandableListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            for (int i = 0, size = listAdapter.getCount(); i < size; i++) {
                View view = listAdapter.getView(i, null, listView);
                view.measure(0, 0);
                totalHeight += view.getMeasuredHeight();
            }
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            // Example: three 100 px rows with 2 px dividers give 300 + 2 * 2 = 304 px.
            layoutParams.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
            listView.setLayoutParams(layoutParams);
        }
    }

    public static void setListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            for (int i = 0; i < listAdapter.getCount(); i++) {
                View view = listAdapter.getView(i, null, listView);
                view.measure(0, 0);
                totalHeight += view.getMeasuredHeight();
            }
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            // Same sum as the expandable variant, but here the adapter's rows map directly to the
            // ListView's items.
            layoutParams.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
            listView.setLayoutParams(layoutParams);
        }
    }
}
