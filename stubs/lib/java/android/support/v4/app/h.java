// Stand-in for the support library's FragmentActivity (obfuscated name): hands out its fragment manager and resumes the shown fragments with it.
package android.support.v4.app;

import android.app.Activity;

import java.util.ArrayList;

public class h extends Activity {
	private final n fragments = new n(this);

	// the fragment manager
	public n e() {
		return fragments;
	}

	@Override
	protected void onResume() {
		super.onResume();
		for (Fragment fragment : new ArrayList<Fragment>(fragments.shown)) {
			fragment.i();
		}
	}
}
