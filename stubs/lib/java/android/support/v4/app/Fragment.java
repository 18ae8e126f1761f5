// Stand-in for the support library's Fragment, whose lifecycle methods the app overrides under obfuscated names.
// It replaces the served jar's class of the same name (that one never calls these names), so the
// fragment host (h, n, u) is a small one of its own; ViewPager and PagerAdapter stay the served ones.
package android.support.v4.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
	View view;

	public Fragment() {
	}

	// creates the fragment's view
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	// state hooks taking a Bundle; the app's overrides only call super, so the host does not call them
	public void c(Bundle state) {
	}

	public void d(Bundle state) {
	}

	// resumed: the view is shown with its activity running
	public void i() {
	}

	// view destroyed
	public void m() {
	}
}
