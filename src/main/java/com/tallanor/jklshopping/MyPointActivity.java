/*
 * Shows a member's point summary and a table of monthly point records. onCreate gets the layout
 * inflater and the serialized PointSummary from the "myPoint" extra. showPointData then fills four
 * summary lines and inflates one table row for each MonthlyPointRecord. Once the rows are added, a
 * MyPointDelayedTask is posted with this activity to run half a second later. When the summary is
 * missing, only the back button is wired up.
 */
package com.tallanor.jklshopping;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.tallanor.jklshopping.model.MonthlyPointRecord;
import com.tallanor.jklshopping.model.PointSummary;

import java.util.ArrayList;
import java.util.List;

public class MyPointActivity extends Activity {

	private TextView allAddPointText;// 已生成积分总数
	private TextView allChgPointText;
	private TextView willExpPointText;
	private TextView allPointText;
	private TableLayout tableContainer;
	private ImageView backButton;
	private LayoutInflater layoutInflater;
	
	private PointSummary pointSummary;
	/**
	 * This raw list is replaced by the summary's monthly list. Each element is cast to
	 * MonthlyPointRecord, so an element of any other type throws ClassCastException.
	 */
	private List records = new ArrayList();
	ScrollView scrollView;
	private void showPointData(){
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		backButton = (ImageView) findViewById(R.id.backIv);
		backButton.setOnClickListener(new MyPointBackListener(this));
		
		backButton = (ImageView) findViewById(R.id.backIv);
		allAddPointText = (TextView) findViewById(R.id.all_add_point);
		allChgPointText = (TextView) findViewById(R.id.all_chg_point);
		willExpPointText = (TextView) findViewById(R.id.will_exp_point);
		allPointText = (TextView) findViewById(R.id.all_point);
		tableContainer = (TableLayout) findViewById(R.id.tableContainer1);
		if (pointSummary != null) {
			allAddPointText.setText("已生成积分总数："+pointSummary.getAllAddPoint());
			allChgPointText.setText("已兑换积分总数："+pointSummary.getAllChgPoint());
			willExpPointText.setText("本月底即将过期积分数："+pointSummary.getWillExpPoint());
			allPointText.setText("目前可用积分数："+pointSummary.getAllPoint());
			records = pointSummary.getMonthlyRecords();
			// The delayed task is posted only when at least one row was added; a null or empty
			// list leaves the table as it is in the layout.
			if (records != null && records.size() > 0) {
				for (Object object : records) {
					MonthlyPointRecord record = (MonthlyPointRecord) object;
					// Inflated without a parent; the row joins the table only through the addView
					// call at the end of this loop pass.
					View tr = layoutInflater.inflate(R.layout.table_row_layout3, null);
					((TextView) tr.findViewById(R.id.yyyy)).setText(record.getYyyy());
					((TextView) tr.findViewById(R.id.mm)).setText(record.getMm());
					((TextView) tr.findViewById(R.id.sum_sales_money)).setText(record.getSumSalesMoney());
					((TextView) tr.findViewById(R.id.sum_sales_point)).setText(record.getSumSalesPoint());
					// Card kind codes "0" to "5" are mapped to card labels, and any other
					// non-empty code is shown as it is. For example, "4" shows the gold card label
					// and "9" shows "9". A null or empty code clears the cell.
					if (!TextUtils.isEmpty(record.getMbKind())) {
						if ("0".equals(record.getMbKind())) {
							((TextView) tr.findViewById(R.id.mb_kind)).setText("优享卡");
						}else if ("1".equals(record.getMbKind())) {
							((TextView) tr.findViewById(R.id.mb_kind)).setText("臻享卡");
						}else if ("2".equals(record.getMbKind())) {
							((TextView) tr.findViewById(R.id.mb_kind)).setText("优享卡");
						}else if ("3".equals(record.getMbKind())) {
							((TextView) tr.findViewById(R.id.mb_kind)).setText("银卡");
						}else if ("4".equals(record.getMbKind())) {
							((TextView) tr.findViewById(R.id.mb_kind)).setText("金卡");
						}else if ("5".equals(record.getMbKind())) {
							((TextView) tr.findViewById(R.id.mb_kind)).setText("钻石卡");
						}else {
							((TextView) tr.findViewById(R.id.mb_kind)).setText(record.getMbKind());
						}
					} else {
						((TextView) tr.findViewById(R.id.mb_kind)).setText("");
					}
					
					((TextView) tr.findViewById(R.id.sum_recommend_point)).setText(record.getSumRecommendPoint());
					((TextView) tr.findViewById(R.id.sum_lp_money)).setText(record.getSumLpMoney());
					((TextView) tr.findViewById(R.id.sum_lp_point)).setText(record.getSumLpPoint());
					tableContainer.addView(tr);
				}
				// The new Handler is created on the main thread and runs the task 500 ms after all
				// rows are attached.
				new Handler().postDelayed(new MyPointDelayedTask(this),500);
			}
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.my_point__layout);
		// Must be set before showPointData, which uses it to inflate every row.
		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		pointSummary = (PointSummary) getIntent().getSerializableExtra("myPoint");
		showPointData();
	}
	
}
