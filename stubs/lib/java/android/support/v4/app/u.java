// Stand-in for the support library's FragmentPagerAdapter (obfuscated name): each page is a fragment's view, made once and kept in the pager.
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class u extends PagerAdapter {
	private final n manager;

	public u(n manager) {
		this.manager = manager;
	}

	// the page count
	public abstract int b();

	// the fragment for position
	public abstract Fragment a(int position);

	@Override
	public final int getCount() {
		return b();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		Fragment fragment = a(position);
		if (fragment.view == null) {
			ViewGroup group = (ViewGroup) container;
			fragment.view = fragment.a(LayoutInflater.from(group.getContext()), group, null);
		}
		((ViewGroup) container).addView(fragment.view);
		manager.shown.add(fragment);
		if (manager.activity.isResumed()) {
			fragment.i();
		}
		return fragment;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		Fragment fragment = (Fragment) object;
		((ViewGroup) container).removeView(fragment.view);
		manager.shown.remove(fragment);
		fragment.m();
		fragment.view = null;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return ((Fragment) object).view == view;
	}
}
