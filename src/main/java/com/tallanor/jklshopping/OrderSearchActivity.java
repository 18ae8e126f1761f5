/*
 * Collects the criteria for an order search: an order number, a start and an end date picked in a
 * reusable date dialog, and three drop-down filters for who placed the order, the order type and
 * the order state. Each filter keeps its display labels in an options array and a values array of
 * the same length beside it. The selected indices and the two date strings are fields, and the
 * listener objects built in onCreate are each given this activity. The date helpers parse
 * yyyy-MM-dd text to milliseconds, so a range can be checked for its order and for its length
 * against MAX_DIFF.
 */
package com.tallanor.jklshopping;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.view.CustomSpinner;
import com.tallanor.jklshopping.view.LoadingDialog;
import com.tallanor.jklshopping.view.date.DatePickerView;
import com.tallanor.jklshopping.view.date.ScreenHeightProvider;
import com.tallanor.jklshopping.view.date.DateUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 订单搜索
 */
public class OrderSearchActivity extends SessionActivity {

	/**
	 * Every parse and format in this class uses this pattern: the shared dateFormat field,
	 * validateDate and parseDateMillis.
	 */
	public static final String DATE_PATTERN = "yyyy-MM-dd";
	/** 两个日期相差最大时间为31天 */
	protected static final long MAX_DIFF = 2678400000L;
	EditText orderSnEdit;
	/**
	 * 订单时间（开始日期）
	 */
	EditText startTimeEdit;
	Toast toast;
	/**
	 * 订单时间（结束日期）
	 */
	EditText endTimeEdit;
	private Button searchButton;
	/**
	 * 订货方式选择
	 */
	CustomSpinner personSpinner;
	/**
	 * 订单类型
	 */
	CustomSpinner orderTypeSpinner;
	/**
	 * 订单状态
	 */
	CustomSpinner orderStateSpinner;
	LoadingDialog loadingDialog;
	private View  dateDialogView;
	Dialog dateDialog;
	private ImageView backButton;
	/**
	 * Each options array lines up with its values array by index: the label at index i goes with
	 * the value at index i, so both arrays must change together.
	 */
	private String[] personOptions = new String[3];

	String[] personValues = new String[3];
	private String[] stateOptions = new String[5];
	String[] stateValues = new String[5];
	private String[] typeOptions = new String[3];
	String[] typeValues = new String[3];

	/**
	 * Selected position in each options array. personIndex starts at 1 to match the 本人订购 label
	 * that onCreate shows. typeIndex and stateIndex start at 0, although their spinners show
	 * prompt text instead of an option.
	 */
	int personIndex = 1;
	int  typeIndex = 0;
	int stateIndex = 0;
	String orderNo = "";
	/**
	 * Stored date text for each side. showDatePicker starts the picker from the one it is opening,
	 * and falls back to today when that text is not a valid date.
	 */
	String startDate = "";
	String endDate = "";
	Handler handler = new OrderSearchLoadingHandler(this);
	/**
	 * Shared instance used by showDatePicker. The other helpers build their own formatter on each
	 * call.
	 */
	DateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN);
	/**
	 * 初始化下拉列表
	 */
	private void initOptionData() {
		personOptions[0] = "全部";
		personOptions[1] = "本人订购";
		personOptions[2] = "他人订购";

		typeOptions[0] = "全部";
		typeOptions[1] = "普通订单";
		typeOptions[2] = "合并订单";

		stateOptions[0] = "全部";
		stateOptions[1] = "未付款";
		stateOptions[2] = "待出货";
		stateOptions[3] = "已出货";
		stateOptions[4] = "已取消";


		// Index 0 of every values array is -1, which pairs with the 全部 label.
		personValues[0] = "-1";
		personValues[1] = "1";
		personValues[2] = "2";
		
		typeValues[0] = "-1";
		typeValues[1] = "1";//普通订单
		typeValues[2] = "2";//合并订单
		
		stateValues[0] = "-1";
		stateValues[1] = "1";
		stateValues[2] = "2";
		stateValues[3] = "3";
		// The state values skip 4, so the fifth label maps to 5 and a value cannot be worked out
		// from its index.
		stateValues[4] = "5";
		
		
	}

	/**
	 * Parses date only to detect bad text. A ParseException gives a warning through Global.warn
	 * that names the start or the end date. A successful parse keeps nothing and returns nothing.
	 */
	void validateDate(final String date, boolean isStart) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN);
		try {
			Date d = dateFormat.parse(date);
		    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));    
	        calendar.setTime(d);  
		} catch (ParseException e) {
			if (isStart) {
				Global.warn("开始日期格式错误！");
			
			} else {
				Global.warn("结束日期格式错误！");
				
			}
		}
	}

  	/**
  	 *检查日期是否在一个月之内
  	 */
  	boolean isRangeWithinMonth(String startTimeStr, String endTimeStr) {
		boolean ret = true;
	      Long from = parseDateMillis(startTimeStr);
	      Long to = parseDateMillis(endTimeStr);
	      // Both sides are midnights in milliseconds. An end 31 days after the start differs by 31
	      // × 86,400,000 = 2,678,400,000, exactly MAX_DIFF, and passes; 32 days fails. A reversed
	      // range gives a negative difference and also passes, so its order is checked separately
	      // by isEndAfterStart.
	      ret = (to-from) <= MAX_DIFF;
		return ret;
	}
	/**
	 * Parses yyyy-MM-dd as midnight in the formatter's default time zone and returns the epoch
	 * milliseconds. The GMT+08:00 calendar only wraps that instant, so its zone does not change
	 * the returned value.
	 */
	private Long parseDateMillis(String date) {
		   SimpleDateFormat df = new SimpleDateFormat(DATE_PATTERN);
		   Calendar calendar = null;
			try {
				Date d = df.parse(date);
				calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));    
		        calendar.setTime(d);
			} catch (ParseException e) {
				Global.warn("日期解析异常");
			}   
			return calendar.getTime().getTime();
	}
	
	/** [注意：日期时间是索引上，从0开始即0-11表示1-12月] */
	void showDatePicker(boolean isStartDate) {
		// The dialog and its view are built once and reused. The picker and button listeners are
		// rebuilt on every call, so they always carry the current isStartDate.
		if (dateDialog == null) {
			dateDialog = new Dialog(this,R.style.DialogStyle);
			// Not cancelable, so the back key does not close the dialog.
			dateDialog.setCancelable(false);
			dateDialogView = LayoutInflater.from(this).inflate(R.layout.dialog1, null);
			
			dateDialog.setContentView(dateDialogView);
		}
		// A new DatePickerView wraps the same reused view on each call and is given the current
		// screen height.
		ScreenHeightProvider provider = new ScreenHeightProvider(this);
		DatePickerView dp = new DatePickerView(dateDialogView);
		dp.screenHeight = provider.getScreenHeight();
		// Start and end share one dialog, so the starting date comes from the field for the side
		// being edited.
		String initialDate = isStartDate ? startDate : endDate;
		TextView cancel = (TextView) dateDialogView.findViewById(R.id.cancel);
		TextView confirm=(TextView) dateDialogView.findViewById(R.id.confirm);
		confirm.setOnClickListener(new DateSelectListener(this, isStartDate,dp));
		cancel.setOnClickListener(new DismissPopupClickListener(this));
		
		// If the stored text is not a valid date, c keeps the current time and the picker opens on
		// today.
		Calendar c = Calendar.getInstance();
		if (DateUtils.isValidDate(initialDate, DATE_PATTERN)) {
			try {
				c.setTime(dateFormat.parse(initialDate));

			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// Calendar.MONTH is already zero-based, the same as the picker's 0-11 month index, so no
		// adjustment is made.
		dp.initDate(c.get(Calendar.YEAR),c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		dateDialog.show();
	}

	
	/**
	 * Not before: the same day on both sides returns true.
	 */
	final boolean isEndAfterStart(String startStr,String endStr){
		// For an end one day before the start, to - from is -86,400,000 and the result is false.
		boolean ret = false;
	      Long from = parseDateMillis(startStr);
	      Long to = parseDateMillis(endStr);
	      ret = (to-from) >= 0L;
		return ret;
	}
	
	/**
	 * Builds a new short toast on the application context, centred on the screen.
	 */
	final void showToast(String text) {
		Toast toast = Toast.makeText(getApplicationContext(), text,
				Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView; Android throws once content has
		// been added.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.order_search_layout);
		orderSnEdit = (EditText) findViewById(R.id.orderSnEt);//订单号
		startTimeEdit = (EditText) findViewById(R.id.startTimeEt);//订单时间
		endTimeEdit = (EditText) findViewById(R.id.endTimeEt);//订单时间
		searchButton = (Button) findViewById(R.id.searchBtn);
		
		personSpinner = (CustomSpinner) findViewById(R.id.personSpinner);//订货方式
		orderTypeSpinner = (CustomSpinner) findViewById(R.id.orderTypeSpinner);//订单类型
		orderStateSpinner = (CustomSpinner) findViewById(R.id.orderStateSpinner);
		backButton = (ImageView) findViewById(R.id.backIv);
		backButton.setOnClickListener(new OrderSearchCloseListener(this));
		
		// The labels must be filled before the adapters below wrap these arrays and before
		// personSpinner reads personOptions[personIndex].
		initOptionData();
		
		startTimeEdit.setOnClickListener(new StartDateClickListener(this));
		endTimeEdit.setOnClickListener(new EndDateClickListener(this));
		
		
		ArrayAdapter<String> arr_adapter1 = new ArrayAdapter<String>(this,
				R.layout.listviewitem, R.id.textview,personOptions);
		personSpinner.setAdapter(arr_adapter1);
		personSpinner.setOnItemSelectedListener(new ShipmentSelectListener(this));
		personSpinner.setText(personOptions[personIndex]);//本人订购
		personSpinner.setOnClickListener(new ShipmentPopupClickListener(this));
		
		ArrayAdapter<String> typeArrayAdapter = new ArrayAdapter<String>(this,
				R.layout.listviewitem, R.id.textview, typeOptions);
		orderTypeSpinner.setAdapter(typeArrayAdapter);
		orderTypeSpinner.setOnItemSelectedListener(new KindSelectListener(this));
		// The type and state spinners start with prompt text rather than an option label.
		orderTypeSpinner.setText("请选择订单类型");//请选择订单类型
		orderTypeSpinner.setOnClickListener(new KindPopupClickListener(this));
		
		ArrayAdapter<String> arr_adapter = new ArrayAdapter<String>(this,
				R.layout.listviewitem, R.id.textview, stateOptions);
		orderStateSpinner.setAdapter(arr_adapter);
		orderStateSpinner.setOnItemSelectedListener(new StatusSelectListener(this));
		orderStateSpinner.setText("请选择订单状态");
		//订单状态设置
		orderStateSpinner.setOnClickListener(new StatePopupClickListener(this));
		
		searchButton.setOnClickListener(new OrderSearchSubmitListener(this));
	}


	
}
