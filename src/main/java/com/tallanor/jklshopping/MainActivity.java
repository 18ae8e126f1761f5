/*
 * Hosts four screens as embedded activities in a TabHost: home, category, cart and settings, each
 * started from its own intent through the local activity manager. createTabView builds each tab's
 * indicator and keeps the cart tab's views. A broadcast receiver for the add-goods and
 * go-to-activity actions lives from onCreate until onDestroy. The back key needs a second press
 * before exiting, and a new intent tagged "my" switches to the settings tab.
 */
package com.tallanor.jklshopping;

import android.app.ActivityGroup;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.Toast;

import com.readystatesoftware.viewbadger.BadgeView;
import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.util.DebounceController;

public class MainActivity extends ActivityGroup {

	private LinearLayout cursorLayout;
	/**
	 * cursorView and cursorLayout hold the cart tab's image and container once createTabView has
	 * built that tab; before then they are null.
	 */
	ImageView cursorView;
	TabHost tabHost;
	BadgeView cartBadge;
	private BroadcastReceiver broadcastReceiver;
	private DebounceController exitHelper;

	/**
	 * Builds a vertical, centred layout with the tab_state background that holds one image sized
	 * to its content. The drawable id alone decides whether this is the cart tab, since only
	 * tabhost_item_btn_state3 matches.
	 */
	private View createTabView(int resId) {

		LinearLayout tab = new LinearLayout(this);
		tab.setOrientation(
				LinearLayout.VERTICAL);
		tab.setGravity(Gravity.CENTER);
		tab.setBackgroundResource(
				R.drawable.tab_state);
		ImageView imgView = new ImageView(this);
		imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imgView.setBackgroundResource(resId);
		tab.addView(imgView, new ViewGroup.LayoutParams(-2, -2));

		// Keep the cart tab's views
		if (resId == R.drawable.tabhost_item_btn_state3) {
			cursorView = imgView;
			cursorLayout = tab;
		}

		return tab;
	}

	/**
	 * One receiver handles both custom actions; onDestroy unregisters this same object.
	 */
	private void registerReceivers() {
		broadcastReceiver = new MainBroadcastReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.tallanor.jklshopping.app.action.ADD_GOODS");
		filter.addAction("com.tallanor.jklshopping.app.action.GO_TO_ACTIVITY");
		this.registerReceiver(broadcastReceiver, filter);
	}
	
	// A second back press in time exits via the splash screen
	private void handleBackPress() {
		// While isSecondPress is false, this only shows the toast and records the press, so
		// exiting always takes two presses.
		if (exitHelper.isSecondPress()) {
			MyApplication.getInstance().exit();
			// After the application's exit call, the splash screen is started with CLEAR_TOP and
			// the tag extra "exit".
			Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("tag", "exit");
			startActivity(intent);
		} else {
			Toast toast = Toast.makeText(getApplicationContext(), "再按一次退出优选商城！", Toast.LENGTH_SHORT);
			toast.show();
			exitHelper.recordPress();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean ret;
		// Only the first down event of the back key goes to handleBackPress. It returns false
		// without calling super, so default back handling never closes this activity; every other
		// event passes through.
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			handleBackPress();
			ret = false;
		} else {
			ret = super.dispatchKeyEvent(event);
		}

		return ret;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(1);
		this.setContentView(R.layout.tabhost_main);
		this.exitHelper = new DebounceController();
		final Intent homeIntent = new Intent(this.getApplicationContext(),
				HomeActivity.class);
		final Intent categoryIntent = new Intent(this.getApplicationContext(),
				GoodsCategoryActivity.class);
		final Intent cartIntent = new Intent(this.getApplicationContext(),
				ShoppingCartActivity.class);
		final Intent settingIntent = new Intent(this.getApplicationContext(),
				SettingActivity.class);
		this.tabHost = (TabHost) this.findViewById(R.id.tabhost);
		// setup with the local activity manager must come before addTab, because each tab's
		// content is an intent that starts an activity.
		this.tabHost.setup(this.getLocalActivityManager());
		// The tags home, order, cart and my are the names that setCurrentTabByTag uses here and in
		// onNewIntent.
		this.tabHost.addTab(this.tabHost
				.newTabSpec("home")
				.setIndicator(
						this.createTabView(R.drawable.tabhost_item_btn_state1))
				.setContent(homeIntent));
		this.tabHost
				.addTab(this.tabHost
						.newTabSpec("order")
						.setIndicator(
								this.createTabView(R.drawable.tabhost_item_btn_state2))
						.setContent(categoryIntent));
		this.tabHost.addTab(this.tabHost
				.newTabSpec("cart")
				.setIndicator(
						this.createTabView(R.drawable.tabhost_item_btn_state3))
				.setContent(cartIntent));
		this.tabHost
				.addTab(this.tabHost
						.newTabSpec("my")
						.setIndicator(
								this.createTabView(R.drawable.tabhost_item_btn_state4))
						.setContent(settingIntent));
		this.tabHost.setOnTabChangedListener(new MainTabChangeListener(this));
		this.tabHost.setCurrentTabByTag("home");
		this.registerReceivers();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (this.broadcastReceiver != null) {
			this.unregisterReceiver(this.broadcastReceiver);
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only a tag extra equal to "my" changes the tab; any other or missing tag leaves the
		// current tab as it is.
		if (intent != null && "my".equals(intent.getStringExtra("tag"))) {
			this.tabHost.setCurrentTabByTag("my");
		}
	}
}
