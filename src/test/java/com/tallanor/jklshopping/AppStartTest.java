/*
 * Drives the launch path under Robolectric: the splash screen forwards to the main screen and
 * finishes, the main screen's tab host maps each tag to its own screen, and back presses on the
 * main screen go through a timed two-press exit. That exit restarts the splash with an exit tag,
 * and the splash then closes without forwarding again.
 */
package com.tallanor.jklshopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The app's start at its launcher, the main screen's four tabs, and leaving by the back key. */
public class AppStartTest extends ShopTestBase {

	private MainActivity startApp() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Takes the intent the splash asked to start; the main screen is then built from that same
		// intent, so it sees whatever extras the splash put on it.
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		settle();
		return main;
	}

	private static void back(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void launcherShowsMainScreenWithFourTabs() {
		MainActivity main = startApp();
		assertEquals(4, main.tabHost.getTabWidget().getTabCount());
		assertEquals("home", main.tabHost.getCurrentTabTag());
		String[] tags = { "home", "order", "cart", "my" };
		Class<?>[] screens = { HomeActivity.class, GoodsCategoryActivity.class, ShoppingCartActivity.class,
				SettingActivity.class };
		// Tags and screens are paired by index, so tag i must map to screens[i]; once a tab is
		// selected, the local activity manager must hold an activity of that type under the tag.
		for (int i = 0; i < tags.length; i++) {
			main.tabHost.setCurrentTabByTag(tags[i]);
			settle();
			assertTrue(tags[i], screens[i].isInstance(main.getLocalActivityManager().getActivity(tags[i])));
		}
	}

	@Test
	public void secondBackPressInTimeExitsThroughSplash() {
		MainActivity main = startApp();
		back(main);
		assertEquals("再按一次退出优选商城！", latestToast());
		// after the debounce time a press counts as a first one again
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		back(main);
		assertFalse(main.isFinishing());
		assertNull(shadowOf(main).getNextStartedActivity());

		// Pressed right after the one above, this is the second press in time, so the main screen
		// finishes and asks for the splash with the exit tag and the clear-top flag.
		back(main);
		assertTrue(main.isFinishing());
		Intent exit = shadowOf(main).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), exit.getComponent().getClassName());
		assertEquals("exit", exit.getStringExtra("tag"));
		assertTrue((exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		// Built from the exit intent, the splash finishes at once and starts nothing, unlike the
		// launcher start above.
		Activity splash = Robolectric.buildActivity(SplashActivity.class, exit).setup().get();
		assertTrue(splash.isFinishing());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
