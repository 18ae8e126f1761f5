/*
 * Shows the user's 嘉币 points account from the MyPointInfo passed in the "myJiaBi" extra: four
 * total lines and a table with one inflated row per monthly entry. onCreate must set inflater and
 * myJiaBi before it calls fillViews, because fillViews reads both. When the extra is missing, the
 * text views keep whatever the layout gives them and no rows are added.
 */
package com.tallanor.jklshopping;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.tallanor.jklshopping.model.MonthPointInfo;
import com.tallanor.jklshopping.model.MyPointInfo;

import java.util.ArrayList;
import java.util.List;

public class MyJiaBiActivity extends Activity {
	private ImageView backIcon;
	private LayoutInflater inflater;

	private TableLayout tableContainer;
	ScrollView scrollView;

	private MyPointInfo myJiaBi;
	/**
	 * Replaced by the model's month list in fillViews, which may be null; the size check there
	 * handles that.
	 */
	private List detailList = new ArrayList();

	private TextView allAddPoint;
	private TextView allChgPoint;
	private TextView willExpPoint;
	private TextView expPoint;

	/**
	 * Builds the rows in list order, one table_row_layout per MonthPointInfo, with year, month,
	 * sub_point and rem_point copied into its four text views. A list of 3 entries adds 3 rows to
	 * tableContainer.
	 */
	private void fillViews() {
		scrollView = (ScrollView)findViewById(R.id.scrollView);
		backIcon = (ImageView) this.findViewById(R.id.backIv);
		backIcon.setOnClickListener(new JiaBiCloseListener(this));

		backIcon = (ImageView) findViewById(R.id.backIv);
		allAddPoint = (TextView) findViewById(R.id.all_add_point);
		allChgPoint = (TextView) findViewById(R.id.all_chg_point);
		willExpPoint = (TextView) findViewById(R.id.will_exp_point);
		expPoint = (TextView) findViewById(R.id.exp_point);

		tableContainer = (TableLayout) findViewById(R.id.tableContainer1);
		if (myJiaBi != null) {
			allAddPoint.setText("已生成嘉币总数：" + myJiaBi.getAllAddPoint());
			allChgPoint.setText("已兑换嘉币总数：" + myJiaBi.getAllChgPoint());
			willExpPoint.setText("一个月内即将过期嘉币：" + myJiaBi.getWillExpPoint());
			expPoint.setText("已过期嘉币：" + myJiaBi.getExpPoint());
			detailList = myJiaBi.getMonthPointList();
			if (detailList != null && detailList.size() > 0) {
				// Each element is cast to MonthPointInfo; any other type throws
				// ClassCastException.
				for (Object obj : detailList) {
					MonthPointInfo monthPointInfo = (MonthPointInfo) obj;

					// Inflated with no parent, so the row gets its layout parameters when addView
					// attaches it to the table.
					View tableRow = inflater.inflate(R.layout.table_row_layout,
							null);
					TextView yyyy = (TextView) tableRow.findViewById(R.id.yyyy);
					TextView mm = (TextView) tableRow.findViewById(R.id.mm);
					TextView sub_point = (TextView) tableRow
							.findViewById(R.id.sub_point);
					TextView rem_point = (TextView) tableRow
							.findViewById(R.id.rem_point);
					yyyy.setText(monthPointInfo.getYear());
					mm.setText(monthPointInfo.getMonth());
					sub_point.setText(monthPointInfo.getSubPoint());
					rem_point.setText(monthPointInfo.getRemPoint());
					tableContainer.addView(tableRow);
				}
				// Posted only when at least one row was added, and 500 ms later, once the new rows
				// have been laid out.
				new Handler().postDelayed(new JiaBiScrollToTop(this), 500);
			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.my_jiabi__layout);
		// Must be set before fillViews, which inflates each table row with it.
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		myJiaBi = (MyPointInfo) this.getIntent().getSerializableExtra(
				"myJiaBi");
		fillViews();

	}
}
