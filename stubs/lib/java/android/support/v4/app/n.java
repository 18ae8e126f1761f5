// Stand-in for the support library's FragmentManager (obfuscated name): the fragments whose views are shown in its activity.
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class n {
	final h activity;
	final List<Fragment> shown = new ArrayList<Fragment>();

	n(h activity) {
		this.activity = activity;
	}
}
