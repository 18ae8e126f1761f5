/*
 * Collects the data for recommending a new member and starts JoinMemberTask once every field
 * passes validateAndSubmit. The listener classes wired in bindViews each get this activity and
 * work on its package-private fields, such as referralVerified, referralCode, companyChosen,
 * companyIndex and hasSpouse. These flags are set outside validateAndSubmit, which only reads
 * them. validateAndSubmit checks the fields in a fixed order and stops at the first failure with a
 * centred toast. The region picker popup from createCityPopup pairs a province wheel with a city
 * wheel whose rows come from ChinaRegions.citiesByProvince. onCreate reads the screen size before
 * bindViews so the popup can be sized from it.
 */
package com.tallanor.jklshopping;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.tallanor.jklshopping.region.ChinaRegions;
import com.tallanor.jklshopping.util.ChineseNameUtils;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.IdCardUtil;
import com.tallanor.jklshopping.util.IdCardValidator;
import com.tallanor.jklshopping.view.CustomSpinner;
import com.tallanor.jklshopping.view.LoadingDialog;

import java.util.List;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

//推荐新会员页面
public class RecommendSecondActivity extends SessionActivity{
	Handler handler = new RecommendProgressHandler(this);
	LoadingDialog dialog;
	Toast toast;
	private ImageView backImage;
	private Button checkButton;
	private Button submitButton;
	
	/**
	 * Flags shared with the listener classes; validateAndSubmit reads referralVerified and
	 * companyChosen, and writes idCardValid and spouseIdCardValid as it checks the ID numbers.
	 */
	boolean companyChosen;
	boolean referralVerified;
	boolean idCardValid;
	boolean spouseIdCardValid;
	/**
	 * Code the referrer was verified with; submission needs the referral field's trimmed text to
	 * still equal it, so editing the field after verifying forces a new check.
	 */
	String referralCode = "";
	String verifiedCode = "";
	String chineseName = "";
	String spouseName = "";
	boolean hasSpouse = false;
	String phone = "";
	String province = "";
	String provinceName = "";
	String cityName = "";
	String district = "";
	String address = "";
	String idCard = "";
	String spouseIdCard = "";
	boolean male;
	String birthDate;
	LinearLayout hideLayout;
	LinearLayout recommendLayout;
	EditText userNameEt;
	EditText idCardEt;
	EditText chineseNameEt;
	EditText birthdayEt;
	EditText phoneEt;
	EditText provinceEt;
	List companyList;
	CustomSpinner companySpinner;
	EditText referralEt;
	String[] tags;
	EditText spouseNameEt;
    EditText spouseIdCardEt;
    boolean scrolling = false;
	private EditText addressEt;
	/**
	 * -1 means no company is selected, and validateAndSubmit rejects it even when companyChosen is
	 * true.
	 */
	int companyIndex = -1;
	private RadioGroup spouseGroup;
	View manView;
	View womanView;
	private TextView okTv;
	private TextView cancelTv;
	/**
	 * Set in onCreate before bindViews; createCityPopup uses full width and half height, so a
	 * 1080x1920 screen gives a 1080x960 popup.
	 */
	private int screenWidth = 0;
    private int screenHeight = 0;
    TextView cityNameTv;
    PopupWindow cityPopup;
    LinearLayout contentLayout; 
	/**
	 * Must run after setContentView, because every lookup here goes through findViewById on the
	 * inflated layout.
	 */
	private void bindViews(){
		backImage = (ImageView) findViewById(R.id.backIv);
		checkButton = (Button) findViewById(R.id.checkBtn);
		submitButton = (Button) findViewById(R.id.submitBtn);
		companySpinner = (CustomSpinner) findViewById(R.id.companySpinner);
		referralEt = (EditText) findViewById(R.id.snEt);
        userNameEt = (EditText) findViewById(R.id.nameEt);
        chineseNameEt = (EditText) findViewById(R.id.nameEt1);
        
        spouseNameEt = (EditText)findViewById(R.id.nameEt2); 
		idCardEt = (EditText) findViewById(R.id.personCodeEt);
		spouseIdCardEt = (EditText) findViewById(R.id.personCodeEt1);
        birthdayEt = (EditText)findViewById(R.id.birthdayEt); 
        phoneEt = (EditText)findViewById(R.id.phoneEt); 
        provinceEt = (EditText)findViewById(R.id.provinceEt);
        addressEt = (EditText)findViewById(R.id.adressEt);
        manView = findViewById(R.id.manView);
        womanView = findViewById(R.id.womanView);
		hideLayout = (LinearLayout)findViewById(R.id.hideLayout);
		recommendLayout = (LinearLayout)findViewById(R.id.recommendLayout);
		contentLayout = (LinearLayout)findViewById(R.id.contentView);
		contentLayout.setOnTouchListener(new FocusTouchListener(this));
		spouseGroup = ((RadioGroup)findViewById(R.id.radioGroup));
		spouseGroup.setOnCheckedChangeListener(new SpouseRadioListener(this)
		);
		backImage.setOnClickListener(new RecommendBackListener(this));
		checkButton.setOnClickListener(new ReferrerSearchClickListener(this));
		
	    chineseNameEt.setOnFocusChangeListener(new ChineseNameFocusListener(this));
	    
	    spouseNameEt.setOnFocusChangeListener(new SpouseNameFocusListener(this));
	    
	    phoneEt.setOnFocusChangeListener(new RecommendPhoneFocusListener(this));
	    
	    idCardEt.setOnFocusChangeListener(new IdCardLookupFocusListener(this));
	    spouseIdCardEt.setOnFocusChangeListener(new SpouseIdCardFocusListener(this));
	    
	    submitButton.setOnClickListener(new RecommendConfirmListener(this));
	    
	    provinceEt.setOnClickListener(new PopupShowListener(this));
	    
	    companySpinner.setOnClickListener(new CompanySpinnerClickListener(this));
	    
	}
	
	
	final void showToast(String msg) {
		Toast t = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
		t.setGravity(Gravity.CENTER, 0, 0);
		t.show();
	}
	
	/**
	 * Builds the popup with a province wheel showing 3 rows and a city wheel. Both wheels, the row
	 * table and the popup go to the listeners, so the confirm listener can read the selection and
	 * dismiss the popup.
	 */
	PopupWindow createCityPopup(Context mContext) {
		PopupWindow popupWindow = new PopupWindow(mContext);
        View inflate =  LayoutInflater.from(this).inflate(R.layout.cities_layout, null);
        popupWindow.setContentView(inflate);

        cityNameTv = (TextView) inflate.findViewById(R.id.tv_cityName);
        // 省份
        final WheelView country = (WheelView) inflate.findViewById(R.id.country);
        country.setVisibleItems(3);
        country.setViewAdapter(new CountryAdapter(this,this));

        // 城市
        String countrys[][] = ChinaRegions.citiesByProvince;
        // 城市
        final WheelView city = (WheelView) inflate.findViewById(R.id.city);
        city.setVisibleItems(0);
        
        // Both listeners get the city wheel and the province-to-city rows so they can work on the
        // city list when the province moves; the scrolling one also gets the province wheel.
        country.addChangingListener(new ProvinceWheelChangedListener(this, city, countrys));
		
        country.addScrollingListener(new ProvinceWheelScrollListener(this, city, countrys, country));
        // Starts on the second province entry rather than the first.
        country.setCurrentItem(1);
        
        okTv = (TextView) inflate.findViewById(R.id.tv_ok);
        cancelTv = (TextView) inflate.findViewById(R.id.tv_quxiao);
        okTv.setOnClickListener(new RegionConfirmListener(this,
				country, city, popupWindow));
        cancelTv.setOnClickListener(new PopupDismissListener(this, popupWindow));
        popupWindow.setWidth(screenWidth);
        popupWindow.setHeight(screenHeight / 2);
        popupWindow.setFocusable(true);
        
        popupWindow.setTouchable(true);  
        popupWindow.setOutsideTouchable(true);  
        return popupWindow;
	    }
	
	
	/**
	 * Loads row current of cities into the wheel and selects its middle entry. For example, 7
	 * entries select index 3 and an empty row selects 0. current must be a valid row index.
	 */
	final void setupWheel(WheelView wheel, String[][] cities, int current) {
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this, cities[current]);
        adapter.setTextSize(16);
        wheel.setViewAdapter(adapter);
        int currentItem = cities[current].length/2;
        wheel.setCurrentItem(currentItem);
    }
	
	

	
	/**
	 * Checks run in a fixed order: referrer, company, own ID card, spouse ID card, name, spouse
	 * name, phone, region and address. Each check trims the text, stores it in the matching field,
	 * and on failure shows a toast and returns, so JoinMemberTask starts only when every check
	 * passes.
	 */
	final void validateAndSubmit() {
		if(!referralVerified){
			showToast("请验证推荐人编号！");
			return;
		}
		
		// Catches a referral code edited after verification: empty, blank, or text that no longer
		// matches referralCode all send the user back to verify.
		if(referralVerified){
		    if(referralEt.getText().toString() == null || 
		    		TextUtils.isEmpty(referralEt.getText().toString()) || 
		    		TextUtils.isEmpty(referralEt.getText().toString().trim()) || 
		    		!TextUtils.equals(referralCode, referralEt.getText().toString().trim())){
		    	   showToast("请验证推荐人编号！");
				   return;
			   }
		}
		
		if(!companyChosen || companyIndex == -1){
			showToast("请选择所属公司！");
			return;
		}
		
		// An ID number that is empty or only spaces clears idCard and fails. A non-blank one first
		// resets both gender highlights and the birthday field, so a failed later check leaves
		// them blank.
		if(TextUtils.isEmpty(idCardEt.getText().toString()) || TextUtils.isEmpty(idCardEt.getText().toString().trim())){
			idCard = "";
			idCardValid = false;
			showToast("身份证号不能为空！");
			return;
		}else{
			idCard = idCardEt.getText().toString().trim();
			manView.setBackgroundResource(R.drawable.app_list_corner_round3);
			womanView.setBackgroundResource(R.drawable.app_list_corner_round3);
			birthdayEt.setText("");
			if(!IdCardValidator.isValid(idCard)){
				idCardValid = false;
				showToast("身份证号格式有误，请重新输入！");
				return;
			}else{
				// Age is whole days since the birth date divided by 365 with integer division, so
				// 8029 days gives 21 and 8030 gives 22. Any exception logs a warning and returns
				// with no toast.
				long age = 0;
				try {
					age = IdCardUtil.daysSince(IdCardUtil.getBirthDate(idCard)) / 365;
				} catch (Exception e) {
					idCardValid = false;
					e.printStackTrace();
					Global.warn("由身份证得到年龄出现异常！");
					return;
				}
				if (age < 22) {
					idCardValid = false;
					showToast("年龄不到22周岁！");
					return;
				} else {
					// Only a valid number of age 22 or more gets here; it highlights the gender
					// view from the ID and writes the birth date into birthdayEt.
					male = IdCardUtil.isMale(idCard);
					if (male) {
						manView.setBackgroundResource(R.drawable.app_list_corner_round5);
					} else {
						womanView.setBackgroundResource(R.drawable.app_list_corner_round5);
					}
					birthDate = IdCardUtil.getBirthDate(idCard);
					birthdayEt.setText(birthDate);
					idCardValid = true;
				}
			}
			// The spouse ID gets the same format and age-22 checks only when hasSpouse is true,
			// but its gender and birth date are not shown.
			if(hasSpouse){
				if(TextUtils.isEmpty(spouseIdCardEt.getText().toString()) || TextUtils.isEmpty(spouseIdCardEt.getText().toString().trim())){
					spouseIdCard = "";
					spouseIdCardValid = false;
					showToast("配偶身份证号不能为空！");
					return;
				}else{
					spouseIdCard = spouseIdCardEt.getText().toString().trim();
					if(!IdCardValidator.isValid(spouseIdCard)){
						spouseIdCardValid = false;
						showToast("配偶身份证号格式有误，请重新输入！");
						return;
					}else{
						long spouseAge;
						try {
							spouseAge = IdCardUtil.daysSince(IdCardUtil.getBirthDate(spouseIdCard)) / 365;
						} catch (Exception e) {
							spouseIdCardValid = false;
							e.printStackTrace();
							Global.warn("由配偶身份证得到年龄出现异常！");
							return;
						}
						if (spouseAge < 22) {
							spouseIdCardValid = false;
							showToast("配偶年龄不到22周岁！");
							return;
						}else{
							spouseIdCardValid = true;
						}
					}
				}
			}
		}
		
		if(referralVerified && companyChosen){
			if(TextUtils.isEmpty(chineseNameEt.getText().toString()) || TextUtils.isEmpty(chineseNameEt.getText().toString().trim())){
				chineseName = "";
				showToast("姓名不能为空！");
				return;
			}else{
				chineseName = chineseNameEt.getText().toString().trim();
				if(!ChineseNameUtils.isChinese(chineseName)){
					showToast("请输入中文姓名！");
					return;
				}else{
					// A name fails when ChineseNameUtils.getByteLength reports more than 9; the
					// toast speaks of three Chinese characters.
					if (ChineseNameUtils.getByteLength(chineseName) > 9) {
						showToast("姓名不能超过三个汉字！");
						return;
					}else{
						// The spouse name gets the same empty, Chinese-only and length checks only
						// when hasSpouse is true.
						if(hasSpouse){
							if(TextUtils.isEmpty(spouseNameEt.getText().toString()) || TextUtils.isEmpty(spouseNameEt.getText().toString().trim())){
								spouseName = "";
								showToast("配偶姓名不能为空！");
								return;
							}else{
								spouseName = spouseNameEt.getText().toString().trim();
								if(!ChineseNameUtils.isChinese(spouseName)){
									showToast("请输入中文姓名！");
									return;
								}else{
									if (ChineseNameUtils.getByteLength(spouseName) > 9) {
										showToast("配偶姓名不能超过三个汉字！");
										return;
									}
								}
							}
						}
						
						if(TextUtils.isEmpty(phoneEt.getText().toString()) || TextUtils.isEmpty(phoneEt.getText().toString().trim())){
							phone = "";
							showToast("手机号码不能为空！");
							return;
						}else{
							phone = phoneEt.getText().toString().trim();
							
							// A phone number must pass ChineseNameUtils.isMobileNumber after
							// trimming.
							if(!ChineseNameUtils.isMobileNumber(phone)){
								showToast("手机号码格式有误！");
								return;
							}else{
								// The region text is whatever fills provinceEt, normally set from
								// the popup, and it only has to be non-blank.
								if(TextUtils.isEmpty(provinceEt.getText().toString()) || TextUtils.isEmpty(provinceEt.getText().toString().trim())){
									province = "";
									showToast("省市区不能为空！");
									return;
								}else{
									province = provinceEt.getText().toString().trim();
									if(TextUtils.isEmpty(addressEt.getText().toString()) || TextUtils.isEmpty(addressEt.getText().toString().trim())){
										address = "";
										showToast("详细地址不能为空！");
										return;
									}else{
										address = addressEt.getText().toString().trim();
										// Reached only when every check has passed; the trimmed
										// values sit in the fields when the task starts.
										new JoinMemberTask(this).execute();
									}
								}
							}
						}
					}
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// The title feature has to be requested before setContentView, or Android throws.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	setContentView(R.layout.recommend_second_layout);
    	// The screen size is read here, before bindViews, because createCityPopup sizes the popup
    	// from it.
    	DisplayMetrics dm = new DisplayMetrics();  
        getWindowManager().getDefaultDisplay().getMetrics(dm);  
        screenWidth = dm.widthPixels;  
        screenHeight = dm.heightPixels;
        bindViews();
    }
}
