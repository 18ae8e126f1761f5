/*
 * Tests screens that the app itself never opens, each built directly or from an explicit intent.
 * With the looper paused, later() moves the clock on so the screens' timers run, and assertNext()
 * reads the intent that a screen started. The push pages are checked for their timed hand-over
 * from the first page to the second and to MainActivity, and for skipping ahead on a touch or
 * button.
 */
package com.tallanor.jklshopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The screens nothing in the app opens, each opened by an intent as the system would. */
public class UnstartedScreensTest extends ShopTestBase {

	/**
	 * Runs every main-looper message due within the given seconds, which fires the screens'
	 * delayed tasks.
	 */
	private static void later(long seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/**
	 * The intent is taken off the screen's queue, so a second call sees the next one.
	 */
	private static void assertNext(Class<?> expected, Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
	}

	/**
	 * A down and an up at the same point and time, which is enough to act as a tap on the page.
	 */
	private static void touch(WebView view) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	@Test
	public void pushPagesCountDownAndGoOn() {
		Activity first = Robolectric.buildActivity(PushAnimationForFirstActivity.class).setup().get();
		WebView page = (WebView) first.findViewById(R.id.webView);
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("file:///android_asset/push_image1.gif"));
		// The first page finishes after more than 4 and at most 6 seconds, and then starts the
		// second page.
		later(4);
		assertFalse(first.isFinishing());
		later(2);
		assertTrue(first.isFinishing());
		assertNext(PushAnimationForSecondActivity.class, first);

		PushAnimationForSecondActivity second = Robolectric.buildActivity(PushAnimationForSecondActivity.class)
				.setup().get();
		// The second page loads nothing at first, shows its image after 2 seconds, and has
		// finished by 8 seconds.
		assertNull(shadowOf(second.webView).getLastLoadDataWithBaseURL());
		later(2);
		assertTrue(shadowOf(second.webView).getLastLoadDataWithBaseURL().data.contains("push_image2.gif"));
		later(6);
		assertTrue(second.isFinishing());
		assertNext(MainActivity.class, second);

		// a touch or goBtn goes on at once, and the count then starts nothing more
		first = Robolectric.buildActivity(PushAnimationForFirstActivity.class).setup().get();
		touch((WebView) first.findViewById(R.id.webView));
		assertNext(PushAnimationForSecondActivity.class, first);
		second = Robolectric.buildActivity(PushAnimationForSecondActivity.class).setup().get();
		second.findViewById(R.id.goBtn).performClick();
		assertNext(MainActivity.class, second);
		// After an early start, the timer starts nothing more, so the queue stays empty once its
		// time has passed.
		later(8);
		assertNull(shadowOf(second).getNextStartedActivity());
		second = Robolectric.buildActivity(PushAnimationForSecondActivity.class).setup().get();
		touch(second.webView);
		assertTrue(second.isFinishing());
		assertNext(MainActivity.class, second);
	}

	@Test
	public void birthdayPopupClosesByPictureOrBack() {
		Activity popup = Robolectric.buildActivity(BirthdayPopUpActivity.class).setup().get();
		popup.findViewById(R.id.backIv).performClick();
		assertTrue(popup.isFinishing());
		popup = Robolectric.buildActivity(BirthdayPopUpActivity.class).setup().get();
		popup.findViewById(R.id.birthdayIv).performClick();
		assertTrue(popup.isFinishing());
	}

	@Test
	public void weChatRegistersAndShowsWhatItGives() {
		// The receiver is called directly with the refresh action; the test only requires that
		// this does not throw.
		new AppRegister().onReceive(RuntimeEnvironment.getApplication(),
				new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

		// A 4 by 4 PNG serves as the thumbnail, so the dialog can show it as an ImageView.
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
				.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowFromWXActivity.class)
				.putExtra("showmsg_title", "分享标题").putExtra("showmsg_message", "分享内容")
				.putExtra("showmsg_thumb_data", png.toByteArray());
		Robolectric.buildActivity(ShowFromWXActivity.class, intent).setup();
		// The screen shows the title, message and thumbnail from its extras in an AlertDialog.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("分享标题", shadowOf(dialog).getTitle().toString());
		assertEquals("分享内容", shadowOf(dialog).getMessage().toString());
		assertTrue(shadowOf(dialog).getView() instanceof ImageView);
	}

	@Test
	public void testScreenButtonOpensGoodsDetail() {
		Activity test = Robolectric.buildActivity(TestActivity.class).setup().get();
		test.findViewById(R.id.testBtn).performClick();
		assertNext(GoodsDetailActivity.class, test);
	}
}
