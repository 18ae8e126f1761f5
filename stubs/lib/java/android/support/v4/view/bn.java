// Stand-in for the support library's ViewPager.OnPageChangeListener under its obfuscated name: the pager's calls go to the obfuscated methods.
package android.support.v4.view;

public interface bn extends ViewPager.OnPageChangeListener {

	// page selected
	void a(int position);

	// page scrolled
	void a(int position, float positionOffset, int positionOffsetPixels);

	// scroll state changed
	void b(int state);

	@Override
	default void onPageSelected(int position) {
		a(position);
	}

	@Override
	default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		a(position, positionOffset, positionOffsetPixels);
	}

	@Override
	default void onPageScrollStateChanged(int state) {
		b(state);
	}
}
