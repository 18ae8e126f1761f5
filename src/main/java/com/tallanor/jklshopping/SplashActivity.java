/*
 * Shows no layout. onCreate decides from the tag extra and then always finishes.
 */
package com.tallanor.jklshopping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher: opens the main screen. Opened again with tag "exit" (the main screen's second
 * back press), it finishes and so closes the app.
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing tag extra gives null, which does not equal "exit", so a normal launch opens
		// MainActivity.
		if (!"exit".equals(getIntent().getStringExtra("tag"))) {
			startActivity(new Intent(this, MainActivity.class));
		}
		finish();
	}
}
