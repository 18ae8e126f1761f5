/*
 * Base class of the app's Robolectric tests, run with the main looper PAUSED so that posted
 * messages wait until a helper runs them. Before each test it starts StubServer and resets its
 * data, the session id and the FileLogger instance. The helpers log in, open screens and read
 * toasts and started intents the way a user's actions would produce them. settle() and
 * endBackgroundWork() poll every 10 ms until three polls in a row find nothing busy, and fail
 * after TIME_LIMIT.
 */
package com.tallanor.jklshopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.util.FileLogger;
import com.tallanor.jklshopping.util.Global;

import stub.StubServer;

/**
 * Base of the app's tests: starts the stand-in shop server (stubs/server), puts its data and the
 * app's static state back before each test, and waits for the app's background work.
 */
@RunWith(ShopTestBase.Runner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class ShopTestBase {

	/**
	 * Milliseconds.
	 */
	private static final long TIME_LIMIT = 30000;

	/**
	 * Robolectric's runner, leaving the stand-in server's classes to the JVM's class loader, so
	 * every test class (whatever its sandbox) talks to the one server on the port.
	 */
	public static class Runner extends RobolectricTestRunner {

		public Runner(Class<?> testClass) throws InitializationError {
			super(testClass);
		}

		@Override
		protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
			// Classes under stub. are not loaded by the sandbox's loader. So the test and the app
			// share one copy of StubServer's and ShopData's static state, and the data a test
			// reads is the data the server wrote.
			return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
					.doNotAcquirePackage("stub.").build();
		}
	}

	@Before
	public void resetShop() {
		StubServer.start();
		StubServer.reset();
		// Static fields outlive a test, so the session and the logger instance are cleared before
		// each test.
		Global.sessionId = null;
		ReflectionHelpers.setStaticField(FileLogger.class, "instance", null);
	}

	/**
	 * Lets the test's background work end before the next test: it would change the next test's
	 * static state (MyApplication.getInstance(), the server's data) or post to its main looper.
	 */
	@After
	public void endBackgroundWork() {
		// A busy poll sets the count back to 0, so a short gap between two tasks does not end the
		// wait. For example, busy, quiet, quiet, busy, quiet, quiet, quiet ends on the seventh
		// poll. The main looper is not run here.
		long end = System.currentTimeMillis() + TIME_LIMIT;
		int quiet = 0;
		while (quiet < 3) {
			quiet = StubServer.busy() || poolWorking() ? 0 : quiet + 1;
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("background work still running after " + TIME_LIMIT + " ms");
			}
			pause();
		}
	}

	/** Runs the main looper and waits until no task, request or main-thread message is pending. */
	protected void settle() {
		long end = System.currentTimeMillis() + TIME_LIMIT;
		int quiet = 0;
		while (quiet < 3) {
			// Results of background work are posted to the main looper and can start new work, so
			// the looper is run on every round before checking again.
			shadowOf(Looper.getMainLooper()).idle();
			quiet = busy() ? 0 : quiet + 1;
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("background work still running after " + TIME_LIMIT + " ms");
			}
			pause();
		}
	}

	/** Runs the main looper until the condition holds. */
	protected void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + TIME_LIMIT;
		// Returns as soon as the condition holds, even while background work is still running.
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met after " + TIME_LIMIT + " ms");
			}
			shadowOf(Looper.getMainLooper()).idle();
			pause();
		}
	}

	/** Logs in through LoginActivity, as a user would, and waits until the screen has closed. */
	protected void login(String number, String password) {
		ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
		LoginActivity activity = controller.get();
		((EditText) activity.findViewById(R.id.userNameEt)).setText(number);
		((EditText) activity.findViewById(R.id.userPasswordEt)).setText(password);
		activity.findViewById(R.id.loginBtn).performClick();
		settle();
		// The login screen finishes only on success; otherwise the failure names the number and
		// the last toast.
		if (!activity.isFinishing()) {
			throw new AssertionError("login of " + number + " failed: " + latestToast());
		}
		// The screen is taken down so it does not remain, and settle() waits for any work its
		// teardown starts.
		controller.pause().stop().destroy();
		settle();
	}

	/** The main screen's "my" tab, once it has loaded the member's profile and menu. */
	SettingActivity openMy() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The tab's activity comes from the LocalActivityManager, which the shadows in
		// TabHostShadows allow to run.
		main.tabHost.setCurrentTabByTag("my");
		settle();
		return (SettingActivity) main.getLocalActivityManager().getActivity("my");
	}

	/** The text of the last toast shown, or null. */
	protected String latestToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The screen the app asked for next, or null. */
	static Intent startedScreen() {
		// Taking the intent removes it from the queue, so each call returns the next started
		// screen.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The screen the app asked for next; it must be of the class. */
	static Intent started(Class<?> type) {
		Intent intent = startedScreen();
		assertNotNull("no screen started", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Starts the screen the app asked for next, which must be of the class. */
	<T extends Activity> ActivityController<T> nextScreen(Class<T> expected) {
		// The activity is built with the very intent the app sent, so its extras reach the screen.
		ActivityController<T> controller = Robolectric.buildActivity(expected, started(expected)).setup();
		settle();
		return controller;
	}

	<T extends Activity> T next(Class<T> expected) {
		return nextScreen(expected).get();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static boolean busy() {
		MyApplication app = MyApplication.getInstance();
		// Busy if any of these holds: the main looper has messages, the server is working, the
		// AsyncTask pool or the application's executor (when an application exists) has work, or
		// any pool thread is running a task.
		return !shadowOf(Looper.getMainLooper()).isIdle() || StubServer.busy()
				|| busy(AsyncTask.THREAD_POOL_EXECUTOR) || (app != null && busy(app.executor)) || poolWorking();
	}

	/**
	 * True while a pool thread of any executor runs a task: also the pools that screens make for
	 * themselves (ShoppingCartActivity.threadPool) and those of earlier tests' applications.
	 */
	private static boolean poolWorking() {
		// Reads every thread's stack. A worker inside runWorker that is not waiting in getTask is
		// running a task. The calling thread is skipped.
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			String frames = Arrays.toString(thread.getValue());
			if (thread.getKey() != Thread.currentThread() && frames.contains("ThreadPoolExecutor.runWorker")
					&& !frames.contains("ThreadPoolExecutor.getTask")) {
				return true;
			}
		}
		return false;
	}

	private static boolean busy(Executor executor) {
		// An executor that is not a ThreadPoolExecutor counts as idle.
		if (!(executor instanceof ThreadPoolExecutor)) {
			return false;
		}
		ThreadPoolExecutor pool = (ThreadPoolExecutor) executor;
		// Queued tasks count as busy even when no thread is active yet.
		return pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
	}

	private static void pause() {
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			// The interrupt flag is set again and the caller goes on polling.
			Thread.currentThread().interrupt();
		}
	}
}
