/*
 * Edits a member's contact details: email, mobile, landline, and two addresses (domicile and
 * communication), each made of a province-city pick plus free-text detail. onCreate records the
 * screen size, reads the PersonalInfo passed as the personal extra, and fills the form from it.
 * The address text views open popups built by createCityPopup and createCommCityPopup, whose
 * province and city wheels are driven by ChinaRegions.citiesByProvince. On submit, onClick
 * validates the fields in a fixed order and stops with a toast at the first failure. It then
 * copies the form and the six stored province and city strings into a new PersonalInfo and hands
 * it to EditPersonalInfoTask.
 */
package com.tallanor.jklshopping;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tallanor.jklshopping.model.PersonalInfo;
import com.tallanor.jklshopping.region.ChinaRegions;
import com.tallanor.jklshopping.util.ToastUtil;
import com.tallanor.jklshopping.util.Validator;
import com.tallanor.jklshopping.view.LoadingDialog;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class PersonalEditActivity extends SessionActivity implements
		View.OnClickListener {

	LinearLayout contentView;
	LinearLayout editLayout;
	private EditText emailEdit, phoneEdit,domicileDetailEdit,commDetailEdit;
	EditText mobileEdit;
	TextView domicileAddressView,commAddressView;
	private Button submitButton;

	private ImageView backView;
	private TextView titleView;
	PopupWindow cityPopup;
	PopupWindow commCityPopup;
	TextView citySelected;//选择的城市名
	boolean scrolling = false;
	/**
	 * Every pending callback and message on this handler is removed in onDestroy.
	 */
	Handler handler = new PersonalEditLoadingHandler(this);
	/**
	 * Province and city for each address. They are prefilled from personalInfo and sent on submit
	 * as postNo1/area1 and postNo2/area2. They stay empty when the prefill has no value.
	 */
	String domicileArea = "", domicileProvince = "", domicileCity = "", communicationArea = "",
			communicationProvince = "", communicationCity = "";
	/** 个人信息 */
	private PersonalInfo personalInfo;
	/**
	 * Set in onCreate before initViews. The popups use the full width and half the height.
	 */
	private int screenWidth,screenHeight;
	private TextView okView,cancelView;
	LoadingDialog loadingDialog;
	/**
	 * Builds the domicile popup: a province wheel over CountryWheelAdapter and a city wheel fed
	 * from citiesByProvince. The province wheel's changing and scrolling listeners receive the
	 * city wheel and that data, and the confirm and cancel listeners receive the popup being
	 * built. citySelected, okView and cancelView are fields, so after each call they point at the
	 * views of whichever popup was built last.
	 */
	PopupWindow createCityPopup(Context context){
		PopupWindow cityPopup = new PopupWindow(context);
		View contentView = LayoutInflater.from(PersonalEditActivity.this).inflate(
				R.layout.cities_layout, null);
		cityPopup.setContentView(contentView);
		citySelected = (TextView) contentView
				.findViewById(R.id.tv_cityName);

		final WheelView country = (WheelView) contentView.findViewById(R.id.country);
		country.setVisibleItems(3);
		country.setViewAdapter(new CountryWheelAdapter(this,
				PersonalEditActivity.this));
 
		// Indexed by position on the province wheel; each row is that province's list of cities.
		final String[][] cities = ChinaRegions.citiesByProvince;

		final WheelView city = (WheelView) contentView.findViewById(R.id.city);
		city.setVisibleItems(0);

		country.addChangingListener(new DomicileProvinceChangedListener(this,
				city, cities));
		country.addScrollingListener(new DomicileProvinceScrollListener(this, city, cities, country));
		// The province wheel opens on its second entry, index 1.
		country.setCurrentItem(1);

		okView = (TextView) contentView.findViewById(R.id.tv_ok);
		cancelView = (TextView) contentView.findViewById(R.id.tv_quxiao);

		okView.setOnClickListener(new DomicilePickerConfirmListener(this,country, city, cityPopup));
		cancelView.setOnClickListener(new DomicilePickerCancelListener(this, cityPopup));

		// On a 1080×1920 screen this gives a popup 1080 wide and 960 high.
		cityPopup.setWidth(screenWidth);
		cityPopup.setHeight(screenHeight / 2);
		cityPopup.setFocusable(true);
		cityPopup.setTouchable(true);
		cityPopup.setOutsideTouchable(true);
		return cityPopup;
	}
	/**
	 * Fills the city wheel for the chosen entry and centres it. 11 cities select index 5, and an
	 * empty list selects 0. provinceIndex must be a valid index into citiesDatas.
	 */
	final void setupCityWheel(WheelView cityWheel,String[][] citiesDatas,int provinceIndex) {
		// The adapter wraps the row for provinceIndex and draws its text at size 18.
		ArrayWheelAdapter<String> cityAdapter = new ArrayWheelAdapter<String>(PersonalEditActivity.this, citiesDatas[provinceIndex]);

		cityAdapter.setTextSize(18);
		cityWheel.setViewAdapter(cityAdapter);
		cityWheel.setCurrentItem(citiesDatas[provinceIndex].length / 2);
	}
	/**
	 * Same layout, wheels and sizing as createCityPopup; it differs only in wiring the Comm*
	 * listener classes. It overwrites the same citySelected, okView and cancelView fields.
	 */
	final PopupWindow createCommCityPopup(Context context){
		PopupWindow cityPopup = new PopupWindow(context);
		View contentView = LayoutInflater.from(PersonalEditActivity.this).inflate(
				R.layout.cities_layout, null);
		cityPopup.setContentView(contentView);
		citySelected = (TextView) contentView
				.findViewById(R.id.tv_cityName);

		final WheelView country = (WheelView) contentView.findViewById(R.id.country);
		country.setVisibleItems(3);
		country.setViewAdapter(new CountryWheelAdapter(this,
				PersonalEditActivity.this));
 
		final String[][] cities = ChinaRegions.citiesByProvince;

		final WheelView city = (WheelView) contentView.findViewById(R.id.city);
		city.setVisibleItems(0);

		country.addChangingListener(new CommProvinceChangedListener(this,
				city, cities));
		country.addScrollingListener(new CommProvinceScrollListener(this, city, cities, country));
		country.setCurrentItem(1);

		okView = (TextView) contentView.findViewById(R.id.tv_ok);
		cancelView = (TextView) contentView.findViewById(R.id.tv_quxiao);

		okView.setOnClickListener(new CommPickerConfirmListener(this, country, city, cityPopup));
		cancelView.setOnClickListener(new CommPickerCancelListener(this, cityPopup));

		cityPopup.setWidth(screenWidth);
		cityPopup.setHeight(screenHeight / 2);
		cityPopup.setFocusable(true);
		cityPopup.setTouchable(true);
		cityPopup.setOutsideTouchable(true);
		return cityPopup;
	}

	/**
	 * Trims the text before both checks. An empty field and a badly formed one each show their own
	 * toast and return false; only a value that Validator.isMobileNumber accepts returns true.
	 */
	final boolean validateMobile() {
		boolean ret = false;

		if (TextUtils.isEmpty(mobileEdit.getText().toString().trim())) {
			ToastUtil.showToast(getApplicationContext(), "手机号码不能为空！");
		} else if (!Validator.isMobileNumber(mobileEdit.getText().toString()
				.trim())) {
			ToastUtil.showToast(getApplicationContext(), "手机号码格式错误！");
		} else {
			ret = true;
		}

		return ret;
	}

	/**
	 * Same shape as validateMobile, checked with Validator.isEmail.
	 */
	final boolean validateEmail() {
		boolean ret = false;

		if (TextUtils.isEmpty(emailEdit.getText().toString().trim())) {
			ToastUtil.showToast(getApplicationContext(), "电子邮箱不能为空！");
		} else if (!Validator.isEmail(emailEdit.getText().toString()
				.trim())) {
			ToastUtil.showToast(getApplicationContext(), "电子邮箱格式错误！");
		} else {
			ret = true;
		}

		return ret;
	}
	/**
	 * Same shape, checked with Validator.isPhoneNumber. onClick later splits this text at its
	 * first hyphen.
	 */
	final boolean validatePhone() {
		boolean ret = false;

		if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
			ToastUtil.showToast(getApplicationContext(), "固定电话不能为空！");
		} else if (!Validator.isPhoneNumber(phoneEdit.getText().toString()
				.trim())) {
			ToastUtil.showToast(getApplicationContext(), "固定电话格式错误！");
		} else {
			ret = true;
		}

		return ret;
	}
	
	/**
	 * Binds the views and listeners, then prefills them from personalInfo when the extra was
	 * present.
	 */
	protected void initViews() {
		contentView = (LinearLayout) findViewById(R.id.contentView);//内容
		editLayout = (LinearLayout) findViewById(R.id.personalEditLayout);//背景
		backView = (ImageView) findViewById(R.id.back_btn);
		backView.setImageResource(R.drawable.back_left_arrow);
		backView.setVisibility(View.VISIBLE);
		backView.setOnClickListener(this);
		submitButton = (Button) findViewById(R.id.personal_edit_btn);
		submitButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("个人信息修改");
	
		emailEdit = (EditText) findViewById(R.id.personal_email);
		mobileEdit = (EditText) findViewById(R.id.personal_mobile);
		phoneEdit = (EditText) findViewById(R.id.personal_phone);
		domicileAddressView=(TextView) findViewById(R.id.personal_address);
		domicileDetailEdit = (EditText) findViewById(R.id.personal_address_detail);
		commAddressView=(TextView) findViewById(R.id.personal_address2);
		commDetailEdit = (EditText) findViewById(R.id.personal_address_detail2);
		
		
		
		contentView.setOnTouchListener(new FocusRequestTouchListener(this));
		emailEdit.setOnFocusChangeListener(new EmailFocusListener(this));
		mobileEdit.setOnFocusChangeListener(new MobileFocusListener(this));
		phoneEdit.setOnFocusChangeListener(new LandlineFocusListener(this));
		domicileAddressView.setOnClickListener(new ShowFirstPopupListener(this));
		commAddressView.setOnClickListener(new ShowSecondPopupListener(this));
		// personalInfo is null when the personal extra was absent. The form and the six address
		// strings then stay blank.
		if (null != personalInfo) {
			// Only non-empty stored values replace the empty-string defaults.
			if (!TextUtils.isEmpty(personalInfo.getConsigneeH().getProvince())) {

				domicileProvince = personalInfo.getConsigneeH().getProvince();
			}
			if (!TextUtils.isEmpty(personalInfo.getConsigneeH().getCity())) {
				domicileCity = personalInfo.getConsigneeH().getCity();
			}
			if (!TextUtils.isEmpty(personalInfo.getConsignee().getProvince())) {
				communicationProvince = personalInfo.getConsignee().getProvince();
			}
			if (!TextUtils.isEmpty(personalInfo.getConsignee().getCity())) {
				communicationCity = personalInfo.getConsignee().getCity();
			}
			if (null != personalInfo) {
				emailEdit.setText(personalInfo.getEmail());
				mobileEdit.setText(personalInfo.getTel3());
				// The landline is shown as area code, hyphen, number, the same shape that onClick
				// splits on submit.
				phoneEdit.setText(personalInfo.getTel21()+"-"+personalInfo.getTel2());
				// The address label is filled only when both province and city exist; otherwise it
				// stays empty, and onClick rejects an empty label on submit.
				if (!TextUtils.isEmpty(personalInfo
						.getConsigneeH().getProvince())
						&& !TextUtils.isEmpty(personalInfo.getConsigneeH()
								.getCity())) {
					domicileAddressView
							.setText(personalInfo.getConsigneeH().getProvince()
									+ "-"
									+ personalInfo.getConsigneeH().getCity());
				}
				domicileDetailEdit.setText(personalInfo.getConsigneeH().getDetail());

				if (!TextUtils.isEmpty(personalInfo
						.getConsignee().getProvince())
						&& !TextUtils.isEmpty(personalInfo.getConsignee()
								.getCity())) {
					commAddressView
							.setText(personalInfo.getConsignee().getProvince()
									+ "-"
									+ personalInfo.getConsignee().getCity());
				}
				commDetailEdit.setText(personalInfo.getConsignee()
						.getDetail());
			}

		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.personal_edit_btn:
			 
			// && short-circuits, so the checks run email, then mobile, then landline, and stop at
			// the first failure with a single toast.
			if(validateEmail()&&validateMobile()&&validatePhone()){
				// Each break leaves the switch without submitting.
				if (TextUtils.isEmpty(domicileAddressView.getText().toString().trim())) {
					ToastUtil.showToast(getApplicationContext(), "户籍地址省市区不能为空！");
					break;
				}
				if (TextUtils.isEmpty(domicileDetailEdit.getText().toString().trim())) {
					ToastUtil.showToast(getApplicationContext(), "户籍详情地址不能为空！");
					break;
				}
				if (TextUtils.isEmpty(commAddressView.getText().toString().trim())) {
					ToastUtil.showToast(getApplicationContext(), "通讯地址省市区不能为空！");
					break;
				}
				if (TextUtils.isEmpty(commDetailEdit.getText().toString().trim())) {
					ToastUtil.showToast(getApplicationContext(), "通讯详情地址不能为空！");
					break;
				}
				String phone=phoneEdit.getText().toString();
				PersonalInfo info = new PersonalInfo();
				info.setEmail(emailEdit.getText().toString().trim());
				info.setTel3(mobileEdit.getText().toString());
				// Split at the first hyphen: for 12-34, tel21 gets 12 and tel2 gets 34.
				info.setTel2(phone.substring(phone.indexOf("-")+1));
				info.setTel21(phone.substring(0, phone.indexOf("-")));
				
				// Province and city come from the stored strings, not from the label text, so the
				// label and these fields must change together.
				info.setPostNo1(domicileProvince);
				info.setArea1(domicileCity);
				info.setArea1Sub(domicileDetailEdit.getText().toString().trim());
				info.setPostNo2(communicationProvince);
				info.setArea2(communicationCity);
				info.setArea2Sub(commDetailEdit.getText().toString().trim());
				EditPersonalInfoTask editPersonalInfoTask=new EditPersonalInfoTask(this);
				// Runs the save in the background with the new PersonalInfo, which carries only
				// the fields set above.
				editPersonalInfoTask.execute(info);
			}
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personal_edit_layout);
		// Screen size is read before initViews and before any popup is built, because the popup
		// builders size the popups from these fields.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm); 
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		personalInfo = (PersonalInfo) getIntent().getSerializableExtra(
				"personal");
		initViews();
	}

	@Override
	public void onDestroy() {
		// A null token removes every queued message and callback, so none of them reach this
		// activity after it is destroyed.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

}
