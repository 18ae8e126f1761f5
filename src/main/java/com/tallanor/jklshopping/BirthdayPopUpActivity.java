/*
 * Shows the birthday pop-up layout and passes clicks on the back control and on the birthday image
 * to two separate listeners, each given this activity.
 */
package com.tallanor.jklshopping;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

public class BirthdayPopUpActivity extends Activity {
	private ImageView birthdayImage;
	private Button backButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_birthday_popup_layout);
		backButton = (Button) findViewById(R.id.backIv);
		birthdayImage = (ImageView) findViewById(R.id.birthdayIv);
		backButton.setOnClickListener(new BirthdayBackListener(this));
		birthdayImage.setOnClickListener(new BirthdayImageListener(this));
	}
}
