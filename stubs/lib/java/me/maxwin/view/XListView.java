// Stand-in for the load-more list XListView: a ListView with a header row (refresh, shown when pull-refresh is enabled)
// and a footer row (load more, shown when pull-load is enabled). Tapping either row calls the listener; the row keeps
// its busy text until the app stops it. The header is always the list's first row, so item rows start at 1.
package me.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView {
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private IXListViewListener listener;
	private final TextView headerText;
	private final TextView footerText;
	private String refreshTime = "";
	private boolean refreshing;
	private boolean loading;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerText = row(context);
		footerText = row(context);
		LinearLayout header = new LinearLayout(context);
		header.addView(headerText, new LinearLayout.LayoutParams(-1, -2));
		LinearLayout footer = new LinearLayout(context);
		footer.addView(footerText, new LinearLayout.LayoutParams(-1, -2));
		addHeaderView(header, null, false);
		addFooterView(footer, null, false);
		headerText.setOnClickListener(v -> {
			if (!refreshing && listener != null) {
				refreshing = true;
				showHeader();
				listener.onRefresh();
			}
		});
		footerText.setOnClickListener(v -> {
			if (!loading && listener != null) {
				loading = true;
				showFooter();
				listener.onLoadMore();
			}
		});
		showHeader();
		showFooter();
	}

	private static TextView row(Context context) {
		TextView text = new TextView(context);
		text.setGravity(Gravity.CENTER);
		text.setPadding(0, 20, 0, 20);
		return text;
	}

	private void showHeader() {
		headerText.setText(refreshing ? "正在刷新..." : "点击刷新" + (refreshTime.length() > 0 ? "  最后更新: " + refreshTime : ""));
	}

	private void showFooter() {
		footerText.setText(loading ? "正在加载..." : "查看更多");
	}

	public void setPullRefreshEnable(boolean enable) {
		headerText.setVisibility(enable ? VISIBLE : GONE);
	}

	public void setPullLoadEnable(boolean enable) {
		footerText.setVisibility(enable ? VISIBLE : GONE);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setRefreshTime(String time) {
		refreshTime = time;
		showHeader();
	}

	public void stopRefresh() {
		refreshing = false;
		showHeader();
	}

	public void stopLoadMore() {
		loading = false;
		showFooter();
	}
}
