/*
 * Collects a member card number and password so points can be added for another member. onCreate
 * reads the member number and name from the intent extras "cartMbNo" and "cartMbName", pre-fills
 * the card number field, and copies the number into cachedMemberNo. It then hands the back and
 * submit buttons to listeners that receive this activity. showLoading and dismissLoading share a
 * single loadingDialog field, and showToast is available to that code.
 */
package com.tallanor.jklshopping;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.tallanor.jklshopping.model.ShopCart;
import com.tallanor.jklshopping.view.LoadingDialog;

/**
 * 为他人添加积分：输入会员卡号和密码
 */
public class AddRedeemForOtherActivity extends BaseActivity {
	
	private ImageView backButton;
	private EditText snEditText;
	/**
	 * Starts as the empty string, but onCreate overwrites it with the intent's member number,
	 * which is null when the "cartMbNo" extra is absent.
	 */
	String cachedMemberNo = "";// 会员号存储
	private String memberName;
	private Button checkButton;// 查看按钮
	String memberNo;
	
	private LoadingDialog loadingDialog;
	Toast toast;
	
	EditText passwordEditText;

	
	ShopCart cartMember;
	
	String passwordText = "";
	/**
	 * Dismisses only a dialog that is still showing and then clears the reference so the next
	 * showLoading builds a new one; a dialog that exists but is hidden keeps its reference.
	 */
	final void dismissLoading(){
    	if (loadingDialog != null ) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
				loadingDialog = null;
			}
		}
    } 
    
    
    /**
     * Builds a new dialog only when none exists or the current one is hidden, so a call made while
     * one is showing leaves the old message. The dialog cannot be cancelled, so only
     * dismissLoading closes it.
     */
    final void showLoading(String message){
    	 if (loadingDialog == null || !loadingDialog.isShowing()) {
             loadingDialog = LoadingDialog.createDialog(this);
             loadingDialog.setMessage(message);
             loadingDialog.setCancelable(false);
             loadingDialog.show();
         }
    }
    
    /**
     * This local toast shadows the toast field, which stays unset.
     */
    final void showToast(String toastString){
    	Toast toast = Toast.makeText(getApplicationContext() ,toastString , Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_VERTICAL|Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.add_integral_for_other_layout);
				
		memberNo = getIntent().getStringExtra("cartMbNo");
		memberName = getIntent().getStringExtra("cartMbName");
		
		snEditText = (EditText) findViewById(R.id.snEt);
		
		passwordEditText = (EditText) findViewById(R.id.passwordEt);
		
		
		checkButton = (Button) findViewById(R.id.checkBtn);
		backButton = (ImageView) findViewById(R.id.backIv);
		snEditText.setText(memberNo);
		cachedMemberNo = memberNo;
		backButton.setOnClickListener(new AddRedeemBackListener(this));
		checkButton.setOnClickListener(new AddRedeemSubmitListener(this));
	}
	
}
