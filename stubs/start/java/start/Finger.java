// The host's finger: drives the app under Robolectric (the stand-in of a device) from standard input; run by stubs/start/run.sh.
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListAdapter;
import android.widget.TabWidget;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import com.tallanor.jklshopping.ShopTestBase;

/**
 * The app's start on its host (Robolectric): starts the stand-in server (ShopTestBase), launches
 * SplashActivity, follows the activities the app starts and reads lines from standard input, as a
 * finger would: click ID [ROW] · type ID TEXT · back · wait · open CLASS [KEY=VALUE ...] · shot FILE.png
 * · quit (ID#N: the N-th such view, or with ROW the N-th list holding ID; VALUE: text, [VALUE,...] or
 * Class{FIELD=VALUE,...}; a receiver's CLASS is sent its broadcast). After each line it prints the
 * screen, a web page's text too. Run by run.sh through JUnitCore, not by surefire.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Finger extends ShopTestBase {

	private final PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	private final String pkg = RuntimeEnvironment.getApplication().getPackageName();
	private int toasts;

	@Test
	public void run() throws Exception {
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line = "open SplashActivity";
		while (line != null && !line.trim().equals("quit")) {
			if (!line.trim().isEmpty()) {
				out.println("> " + line.trim());
				try {
					act(line.trim().split(" +"), line.trim());
				} catch (Throwable e) {
					out.println("! " + e);
					e.printStackTrace();
				}
				try {
					pass(line.trim().equals("wait") ? 10 : 1);
				} catch (Throwable e) {
					out.println("! " + e);
					e.printStackTrace();
				}
				print();
			}
			line = in.readLine();
		}
	}

	private void act(String[] w, String line) throws Exception {
		switch (w[0]) {
		case "click":
			View v = w.length > 2 ? rowView(w[1], Integer.parseInt(w[2])) : find(w[1]);
			if (v != null) {
				touch(v);
			}
			break;
		case "type":
			TextView t = (TextView) find(w[1]);
			if (!t.isEnabled() || !t.isFocusable()) {
				out.println("! " + w[1] + " cannot be typed into (not enabled or not focusable)");
				break;
			}
			t.requestFocus();
			t.setText(line.split(" +", 3).length > 2 ? line.split(" +", 3)[2] : "");
			break;
		case "back":
			View root = windows().get(windows().size() - 1);
			root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			break;
		case "wait":
			break;
		case "open":
			Intent intent = new Intent().setClassName(pkg, w[1].contains(".") ? w[1] : pkg + "." + w[1]);
			for (int i = 2; i < w.length; i++) {
				String key = w[i].substring(0, w[i].indexOf('='));
				int[] at = { key.length() + 1 };
				Object value = value(w[i], at, Serializable.class);
				if (at[0] < w[i].length()) {
					throw new IllegalArgumentException("cannot read " + w[i] + " past " + w[i].substring(0, at[0]));
				}
				intent.putExtra(key, (Serializable) value);
			}
			Application app = RuntimeEnvironment.getApplication();
			if (BroadcastReceiver.class.isAssignableFrom(Class.forName(intent.getComponent().getClassName()))) {
				// a receiver: sent its manifest action, as the system would
				app.sendBroadcast(intent.setAction(shadowOf(app.getPackageManager())
						.getIntentFiltersForReceiver(intent.getComponent()).get(0).getAction(0)));
			} else {
				app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
			break;
		case "shot":
			shot(w[1]);
			break;
		default:
			out.println("! lines: click ID [ROW] | type ID TEXT | back | wait | open CLASS [KEY=VALUE ...] | shot FILE.png | quit");
		}
	}

	/** Settles, follows started and finished activities, and lets the seconds pass. */
	private void pass(int seconds) {
		for (int i = 0; i < seconds; i++) {
			settle();
			follow();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			frame();
			settle();
			follow();
		}
	}

	/** A frame of the display: drawing runs the views' scrolling, as a screen would. */
	private void frame() {
		for (View root : stack.isEmpty() ? new ArrayList<View>() : windows()) {
			if (root.getWidth() > 0 && root.getHeight() > 0) {
				root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
			}
		}
	}

	// ---- activities

	private void follow() {
		Intent next;
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			launch(next);
			drop(null);
			settle();
		}
		drop(null);
	}

	private void launch(Intent intent) {
		ComponentName c = intent.getComponent();
		// An intent without a component never reaches an activity here, even one of the app's own
		// activities that an intent filter would match; Android resolves such an intent through
		// the filters and starts the matching activity.
		if (c == null) {
			out.println("(an intent for outside the app: " + intent + ")");
			if (intent.getData() != null && String.valueOf(intent.getData().getScheme()).startsWith("http")) {
				out.println("(a browser shows " + intent.getDataString() + ":)");
				printText(read(intent.getDataString()));
			}
			return;
		}
		Class<? extends Activity> type;
		int mode;
		try {
			type = Class.forName(c.getClassName()).asSubclass(Activity.class);
			mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(c, 0).launchMode;
		} catch (Exception e) {
			out.println("! cannot start " + c.getClassName() + ": " + e);
			return;
		}
		boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || mode == ActivityInfo.LAUNCH_SINGLE_TASK;
		// A singleInstance activity counts as kept but not cleared to, so an instance that is not
		// on top gets a second instance pushed over the stack here; Android keeps at most one
		// instance of it and brings that one back with the new intent.
		boolean keep = (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || mode != ActivityInfo.LAUNCH_MULTIPLE;
		int at = -1;
		for (int i = 0; i < stack.size(); i++) {
			if (type == stack.get(i).get().getClass() && !stack.get(i).get().isFinishing()) {
				at = i;
			}
		}
		if (at >= 0 && (clearTop || keep && at == stack.size() - 1)) {
			for (int i = stack.size() - 1; i > at; i--) {
				stack.get(i).get().finish();
			}
			if (keep) {
				if (at == stack.size() - 1) {
					stack.get(at).pause().newIntent(intent).resume();
				} else {
					drop(intent); // the ones over it go: it comes back with the intent, resumed once
				}
				return;
			}
			stack.get(at).get().finish();
		}
		ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
		if (below != null) {
			below.pause();
		}
		stack.add(Robolectric.buildActivity(type, intent).setup());
		if (below != null) {
			below.stop();
		}
	}

	/**
	 * Destroys finished activities; the one that comes to the top is resumed once, given first the
	 * intent that brings it back (if any). One that finishes sets its result: it is printed.
	 */
	private void drop(Intent back) {
		ActivityController<? extends Activity> top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
		List<ActivityController<? extends Activity>> gone = new ArrayList<ActivityController<? extends Activity>>();
		for (int i = stack.size() - 1; i >= 0; i--) {
			if (stack.get(i).get().isFinishing()) {
				gone.add(stack.remove(i));
			}
		}
		if (gone.contains(top)) {
			top.pause();
			if (!stack.isEmpty()) {
				ActivityController<? extends Activity> next = stack.get(stack.size() - 1).restart();
				if (back != null) {
					next.newIntent(back);
				}
				next.resume();
			}
			top.stop();
		}
		for (ActivityController<? extends Activity> c : gone) {
			// The result is only printed: drop() hands it to no activity. Android calls
			// onActivityResult, before onResume, on the activity that started the finished one for
			// a result.
			Intent result = shadowOf(c.get()).getResultIntent();
			if (result != null) {
				out.println("(" + c.get().getClass().getSimpleName() + " hands back "
						+ (shadowOf(c.get()).getResultCode() == Activity.RESULT_OK ? "RESULT_OK" : shadowOf(c.get()).getResultCode())
						+ ": " + result.getExtras() + ")");
			}
			c.destroy();
		}
	}

	// ---- extras that carry objects

	/**
	 * The value at at[0] of the text, made the type it goes to: [VALUE,...] a list, Class{FIELD=VALUE,...}
	 * an object of the app's model class (or with {...} alone, of the field's class) whose own fields
	 * are set, as a host's deserializer sets them; else text (a number or true/false for such a field).
	 */
	@SuppressWarnings("unchecked")
	private Object value(String s, int[] at, Type type) throws Exception {
		Class<?> raw = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
		int start = at[0];
		while (at[0] < s.length() && "{}[],".indexOf(s.charAt(at[0])) < 0) {
			at[0]++;
		}
		String text = s.substring(start, at[0]);
		boolean list = at[0] == start && s.startsWith("[", at[0]);
		if (!list && !s.startsWith("{", at[0])) {
			Class<?> boxed = MethodType.methodType(raw).wrap().returnType();
			return boxed.isAssignableFrom(String.class) ? text : boxed.getMethod("valueOf", String.class).invoke(null, text);
		}
		Object made = list ? new ArrayList<Object>() : make(text.isEmpty() ? raw : Class.forName(text.contains(".") ? text : pkg + ".model." + text));
		char end = list ? ']' : '}';
		do {
			at[0]++;
			if (list && !s.startsWith("]", at[0])) {
				((List<Object>) made).add(value(s, at, type instanceof ParameterizedType
						? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class));
			} else if (!list && !s.startsWith("}", at[0])) {
				int eq = s.indexOf('=', at[0]);
				Field field = made.getClass().getDeclaredField(s.substring(at[0], eq < 0 ? s.length() : eq));
				at[0] = eq + 1;
				field.setAccessible(true);
				field.set(made, value(s, at, field.getGenericType()));
			}
		} while (s.startsWith(",", at[0]));
		if (!s.startsWith(String.valueOf(end), at[0])) {
			throw new IllegalArgumentException("no " + end + " where " + s + " has " + s.substring(at[0]));
		}
		at[0]++;
		return made;
	}

	/** An object of the class, by its constructor without arguments or, lacking one, without a constructor (as Gson makes it). */
	private static Object make(Class<?> type) throws Exception {
		try {
			Constructor<?> c = type.getDeclaredConstructor();
			c.setAccessible(true);
			return c.newInstance();
		} catch (NoSuchMethodException e) {
			Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
			f.setAccessible(true);
			return f.getType().getMethod("allocateInstance", Class.class).invoke(f.get(null), type);
		}
	}

	// ---- the finger

	/** The top activity's window, then the dialogs and pop-ups it (or its tab's activity) shows, topmost last. */
	private List<View> windows() {
		List<View> shown = new ArrayList<View>();
		if (stack.isEmpty()) {
			return shown;
		}
		Activity top = stack.get(stack.size() - 1).get();
		shown.add(top.getWindow().getDecorView());
		for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
			Context c = root.getContext();
			while (c instanceof ContextWrapper && !(c instanceof Activity)) {
				c = ((ContextWrapper) c).getBaseContext();
			}
			if (root != shown.get(0) && root.isShown() && (c == top || c == tab(top))
					&& ((Activity) c).getWindow().getDecorView() != root) {
				shown.add(root);
			}
		}
		return shown;
	}

	/** The activity the tab of an ActivityGroup shows, or null. */
	private static Activity tab(Activity group) {
		return group instanceof ActivityGroup ? ((ActivityGroup) group).getLocalActivityManager().getCurrentActivity() : null;
	}

	private static boolean seen(View v) {
		if (v.getVisibility() != View.VISIBLE) {
			return false;
		}
		if (v.getWidth() == 0 || v.getRootView() == v) {
			return true;
		}
		int[] at = new int[2];
		v.getLocationInWindow(at);
		return at[0] < v.getRootView().getWidth() && at[0] + v.getWidth() > 0;
	}

	private int id(String name) {
		int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", pkg);
		return id != 0 ? id : RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "android");
	}

	/** The view with that id name (NAME#N: the N-th on the screen). */
	private View find(String name) {
		String[] n = name.split("#");
		List<View> found = all(n[0]);
		int nth = n.length > 1 ? Integer.parseInt(n[1]) : 1;
		if (found.size() < nth) {
			throw new IllegalArgumentException("no view " + name + " on the screen");
		}
		return found.get(nth - 1);
	}

	/** The views with that id name, in the topmost window that shows one. */
	private List<View> all(String name) {
		List<View> found = new ArrayList<View>();
		List<View> roots = windows();
		for (int i = roots.size() - 1; i >= 0 && found.isEmpty(); i--) {
			find(roots.get(i), id(name), found);
		}
		return found;
	}

	private static void find(View v, int id, List<View> found) {
		if (!seen(v)) {
			return;
		}
		if (v.getId() == id) {
			found.add(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				find(((ViewGroup) v).getChildAt(i), id, found);
			}
		}
	}

	/**
	 * click ID ROW (ID#N: in the N-th list showing ID): ID is a list, its row is clicked here (null);
	 * else the view ID in that row of its list; else (a TabWidget) the group's ROW-th child.
	 */
	private View rowView(String name, int row) {
		String[] n = name.split("#");
		List<View> lists = new ArrayList<View>();
		for (View v : all(n[0])) {
			View list = v;
			while (!(list instanceof AdapterView) && list.getParent() instanceof View) {
				list = (View) list.getParent();
			}
			list = list instanceof AdapterView ? list : v;
			if (!lists.contains(list)) {
				lists.add(list);
			}
		}
		int nth = n.length > 1 ? Integer.parseInt(n[1]) : 1;
		if (lists.size() < nth) {
			throw new IllegalArgumentException("no list with " + name + " on the screen");
		}
		View list = lists.get(nth - 1);
		if (!(list instanceof AdapterView)) {
			return ((ViewGroup) list).getChildAt(row);
		}
		AdapterView<?> rows = (AdapterView<?>) list;
		if (list.getId() == id(n[0])) {
			if (rows.getAdapter() instanceof ListAdapter && !((ListAdapter) rows.getAdapter()).isEnabled(row)) {
				return row(rows, row); // a list's own header or footer row (e.g. load more): tapped as a view
			}
			rows.performItemClick(row(rows, row), row, rows.getAdapter().getItemId(row));
			return null;
		}
		List<View> in = new ArrayList<View>();
		find(row(rows, row), id(n[0]), in);
		if (in.isEmpty()) {
			throw new IllegalArgumentException("no " + n[0] + " in row " + row);
		}
		return in.get(0);
	}

	private View row(AdapterView<?> list, int row) {
		if (row >= list.getCount()) {
			throw new IllegalArgumentException("no row " + row + " (" + list.getCount() + " rows)");
		}
		if (row < list.getFirstVisiblePosition() || row > list.getLastVisiblePosition()) {
			list.setSelection(row);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		return list.getChildAt(row - list.getFirstVisiblePosition());
	}

	/** A tap at the view's centre; a view that does not take it hands it to its parent. */
	private static void touch(View v) {
		float x = v.getWidth() / 2f;
		float y = v.getHeight() / 2f;
		while (v != null) {
			long now = SystemClock.uptimeMillis();
			if (v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))) {
				v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
				return;
			}
			x += v.getLeft() - v.getScrollX();
			y += v.getTop() - v.getScrollY();
			v = v.getParent() instanceof View ? (View) v.getParent() : null;
		}
	}

	private void shot(String file) throws Exception {
		List<View> roots = windows();
		View decor = roots.get(0);
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		decor.draw(canvas);
		for (View root : roots.subList(1, roots.size())) {
			// as the window manager places it: by its gravity (a dialog: centred), dimming what is behind
			WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
			if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
				canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
			}
			Rect at = new Rect();
			Gravity.apply(lp.gravity == Gravity.NO_GRAVITY ? Gravity.CENTER : lp.gravity, root.getWidth(), root.getHeight(),
					new Rect(0, 0, decor.getWidth(), decor.getHeight()), lp.x, lp.y, at);
			canvas.save();
			canvas.translate(at.left, at.top);
			root.draw(canvas);
			canvas.restore();
		}
		try (OutputStream png = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		}
		out.println("(saved " + file + ")");
	}

	// ---- the screen

	private void print() {
		if (stack.isEmpty()) {
			out.println("== (no activity: the app has closed)");
		} else {
			Activity top = stack.get(stack.size() - 1).get();
			String name = top.getClass().getSimpleName();
			if (tab(top) != null) {
				name += "  tab " + ((ActivityGroup) top).getLocalActivityManager().getCurrentId() + ": "
						+ tab(top).getClass().getSimpleName();
			}
			out.println("== " + name);
			List<View> roots = windows();
			for (int i = 0; i < roots.size(); i++) {
				if (i > 0) {
					out.println("-- window over it (dialog or pop-up):");
				}
				print(roots.get(i), i > 0);
			}
		}
		if (ShadowToast.shownToastCount() != toasts) {
			toasts = ShadowToast.shownToastCount();
			out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
	}

	private void print(View v, boolean all) {
		if (!seen(v)) {
			return;
		}
		if (v instanceof WebView) {
			ShadowWebView web = shadowOf((WebView) v);
			String url = web.getLastLoadedUrl();
			String html = web.getLastLoadDataWithBaseURL() != null ? web.getLastLoadDataWithBaseURL().data
					: web.getLastLoadData() != null ? web.getLastLoadData().data : null;
			out.println("  " + (v.getId() > 0 ? name(v) + " " : "") + "page "
					+ (html != null ? "given as text" : url != null ? url : "(none)") + ":");
			printText(html != null ? html : url != null ? read(url) : "");
			return;
		}
		if (v.getId() > 0 && (v instanceof AdapterView || v instanceof TabWidget)) {
			ViewGroup list = (ViewGroup) v;
			int first = list instanceof AdapterView ? ((AdapterView<?>) list).getFirstVisiblePosition() : 0;
			int count = list instanceof AdapterView ? ((AdapterView<?>) list).getCount() : list.getChildCount();
			out.println("  " + name(v) + " (" + count + " rows):");
			for (int i = 0; i < list.getChildCount(); i++) {
				StringBuilder row = new StringBuilder();
				texts(list.getChildAt(i), row);
				out.println("    [" + (first + i) + "]" + (list.getChildAt(i).isSelected() ? "*" : "") + row);
			}
			return;
		}
		String text = describe(v, all);
		if (text != null) {
			out.println("  " + text);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i), all);
			}
		}
	}

	/** A page's text, tags left out (an image: [its source]), a few lines of it. */
	private void printText(String html) {
		String text = Html.fromHtml(html.replaceAll("(?is)<(head|script|style)\\b.*?</\\1>", "")
				.replaceAll("(?i)<img[^>]*?src=[\"']?([^\"' >]*)[^>]*>", "[$1]"), Html.FROM_HTML_MODE_COMPACT).toString();
		int n = 0;
		for (String line : text.split("\n")) {
			if (!line.trim().isEmpty() && n++ < 6) {
				out.println("    | " + (line.trim().length() > 100 ? line.trim().substring(0, 100) + "…" : line.trim()));
			}
		}
		if (n > 6) {
			out.println("    | … (" + n + " lines)");
		}
	}

	/** The text at the URL: an asset's for file:///android_asset/, else what its server answers. */
	private static String read(String url) {
		String asset = "file:///android_asset/";
		try (InputStream in = url.startsWith(asset) ? RuntimeEnvironment.getApplication().getAssets().open(url.substring(asset.length()))
				: new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			return "(cannot read " + url + ": " + e + ")";
		}
	}

	private void texts(View v, StringBuilder row) {
		if (!seen(v)) {
			return;
		}
		String text = describe(v, true);
		if (text != null) {
			row.append(' ').append(text);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), row);
			}
		}
	}

	/** id name and text (or checked state); null for what is not worth a line. */
	private String describe(View v, boolean all) {
		boolean own = own(v);
		if (v instanceof CompoundButton) {
			return (v.getId() > 0 ? name(v) + " " : "") + (((CompoundButton) v).isChecked() ? "[x]" : "[ ]")
					+ (((TextView) v).length() > 0 ? " \"" + ((TextView) v).getText() + "\"" : "");
		}
		if (v instanceof TextView) {
			CharSequence text = ((TextView) v).getText();
			if (!own && (text.length() == 0 || !all && v.getId() <= 0)) {
				return null;
			}
			return (v.getId() > 0 ? name(v) + " " : "") + "\"" + text + "\"";
		}
		return own && (v.isClickable() || !(v instanceof ViewGroup)) ? name(v) : null;
	}

	private boolean own(View v) {
		try {
			return v.getId() > 0 && pkg.equals(v.getResources().getResourcePackageName(v.getId()));
		} catch (RuntimeException e) {
			return false;
		}
	}

	private static String name(View v) {
		try {
			return v.getResources().getResourceEntryName(v.getId());
		} catch (RuntimeException e) {
			return "#" + v.getId();
		}
	}
}
