/*
 * Builds a month-picker screen for a data query. onCreate copies the month strings from the
 * launching intent into the months array and shows them in the custom spinner through an
 * ArrayAdapter. It also records the current year in the GMT+08:00 zone. Month selection, spinner
 * clicks, search and back are each handed to a listener object built with this activity.
 */
package com.tallanor.jklshopping;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.view.CustomSpinner;
import com.tallanor.jklshopping.view.LoadingDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class DataQueryActivity extends SessionActivity {
	private ImageView backView;
	private Button searchButton;
	CustomSpinner monthSpinner;
	String[] months;
	private String[] monthNumbers = { "01", "02", "03", "04", "05", "06", "07",
			"08", "09", "10", "11", "12" };

	Toast toast;
	LoadingDialog loadingDialog;
	TextView resultView;
	private ArrayList monthList;

	/**
	 * Starts at -1, a value no array index can take, so it means no month has been recorded yet.
	 */
	int selectedMonth = -1;

	private String yearText = "";

	/**
	 * Built during field initialization with a reference to this activity, so it already exists
	 * before onCreate runs.
	 */
	Handler handler = new DataQueryHandler(this);

	/**
	 * Each call builds a fresh short toast centred on screen; the local variable shadows the toast
	 * field, so that field is never assigned here.
	 */
	final void showToast(String msg) {
		Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.data_query_layout);
		// getSerializableExtra gives null when the extra is absent; each element is later cast to
		// String, so a non-String entry throws ClassCastException.
		monthList = (ArrayList) getIntent().getSerializableExtra("monthList");
		if (monthList != null && monthList.size() > 0) {
			months = new String[monthList.size()];
			for (int i = 0; i < months.length; i++) {
				months[i] = (String) monthList.get(i);
			}
		} else {
			// A missing or empty list still yields a non-null empty array, so the ArrayAdapter
			// below gets a valid array and the spinner simply has no rows.
			months = new String[0];
		}
		// The year comes from a fixed UTC+8 zone rather than the device zone. For example, at
		// 17:00 UTC on the last day of a year it already reports the next year.
		Calendar cal = Calendar
				.getInstance(TimeZone.getTimeZone("GMT+08:00"));

		yearText = cal.get(Calendar.YEAR) + "";
		Global.warn("yyyy = " + yearText);
		backView = (ImageView) findViewById(R.id.backIv);
		backView.setOnClickListener(new DataQueryCloseListener(this));

		searchButton = (Button) findViewById(R.id.searchBtn);
		resultView = (TextView) findViewById(R.id.resultTv);
		monthSpinner = (CustomSpinner) findViewById(R.id.monthSpinner);
		monthSpinner.setGravity(Gravity.CENTER);
		// Each month string is drawn into the view with id textview inside the listviewitem row
		// layout.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.listviewitem, R.id.textview, months);
		monthSpinner.setAdapter(adapter);

		monthSpinner
				.setOnItemSelectedListener(new MonthSelectListener(this));
		// Cleared so the spinner shows no month until the user picks one.
		monthSpinner.setText("");
		monthSpinner.setOnClickListener(new MonthSpinnerClickListener(this));
		searchButton.setOnClickListener(new DataQueryClickListener(this));
	}
}
