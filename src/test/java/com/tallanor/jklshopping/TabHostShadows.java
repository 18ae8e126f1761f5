/*
 * Shadows for the main screen's tabs: the empty TabHost and TabSpec shadows let the platform's own
 * code run, and the sandbox check always answers false so tab activities start.
 */
package com.tallanor.jklshopping;

import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the main screen's TabHost run as on a device (named in robolectric.properties): Robolectric's
 * own TabHost shadow only records the tabs and never starts their screens, so these shadows with
 * no methods of their own take its place, and the platform's LocalActivityManager starts each tab's
 * activity. The platform's SDK-sandbox check on a started activity asks a service the host lacks;
 * an activity of this app is never a sandbox one.
 */
public final class TabHostShadows {

	private TabHostShadows() {
	}

	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSdkSandbox {

		/**
		 * Always false, so starting an activity never asks the service that the host lacks.
		 */
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}
