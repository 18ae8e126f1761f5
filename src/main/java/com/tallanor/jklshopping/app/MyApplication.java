package com.tallanor.jklshopping.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The application: the logged-in member's data, the executor the tasks run on, and the live
 * activities that exit() ends.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {

	private static MyApplication instance;

	public ExecutorService executor = Executors.newCachedThreadPool();

	public boolean loggedIn;
	public boolean exitLogin;
	public String username = "";
	public String password = "";
	public String token = "";
	public String mbName = "";
	public String realIdKind = "";
	public String point;
	public String userSn;
	public String vipFlag;
	public String memberLevel;
	public String mobile;
	public String versionName;
	public int remainingClicks;

	// Other members' carts that this member has verified, by member number.
	public Map<String, Boolean> cartVerifiedMap = new HashMap<String, Boolean>();
	public Map<String, String> cartPasswordMap = new HashMap<String, String>();
	public Map<String, String> cartRealIdKindMap = new HashMap<String, String>();

	private final List<Activity> activities = new ArrayList<Activity>();

	public static MyApplication getInstance() {
		return instance;
	}

	public static MyApplication getAccount() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		registerActivityLifecycleCallbacks(this);
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			versionName = "";
		}
	}

	/** Ends every activity of the app that is still open. */
	public void exit() {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		activities.add(activity);
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		activities.remove(activity);
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}
}
