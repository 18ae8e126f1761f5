// Stand-in for the support library's PagerAdapter under its obfuscated name: maps the pager's calls onto the obfuscated methods the app overrides.
package android.support.v4.view;

import android.os.Parcelable;
import android.view.View;

public abstract class ae extends PagerAdapter {

	@Override
	public final int getCount() {
		return b();
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		return a(container, position);
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		a(container, position, object);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return a(view, object);
	}

	@Override
	public final int getItemPosition(Object object) {
		return a(object);
	}

	@Override
	public final Parcelable saveState() {
		return a();
	}

	@Override
	public final void restoreState(Parcelable state, ClassLoader loader) {
		a(state, loader);
	}

	@Override
	public final void startUpdate(View container) {
		a(container);
	}

	@Override
	public final void finishUpdate(View container) {
		b(container);
	}

	// page count
	public abstract int b();

	// makes the page at position
	public abstract Object a(View container, int position);

	// drops the page at position
	public abstract void a(View container, int position, Object object);

	public abstract boolean a(View view, Object object);

	public int a(Object object) {
		return POSITION_UNCHANGED;
	}

	public Parcelable a() {
		return null;
	}

	public void a(Parcelable state, ClassLoader loader) {
	}

	public void a(View container) {
	}

	public void b(View container) {
	}
}
