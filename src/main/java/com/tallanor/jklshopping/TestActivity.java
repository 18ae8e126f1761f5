/*
 * Shows a test layout. click takes a View, the shape an XML onClick attribute needs, and starts
 * GoodsDetailActivity.
 */
package com.tallanor.jklshopping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class TestActivity extends Activity{
    
	public void click(View view) {
		Intent intent = new Intent(this.getApplicationContext(),GoodsDetailActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_test);
		
	}
    
    

}
