/*
 * Shows the failure screen and sends clicks on its back button to FailBackListener, which is given
 * this activity.
 */
package com.tallanor.jklshopping;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageButton;

public class FailActivity extends Activity{
	public ImageButton backButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.activity_fail);
		backButton = (ImageButton) findViewById(R.id.back_success);
		backButton.setOnClickListener(new FailBackListener(this));
	}
}
