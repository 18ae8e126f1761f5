/*
 * Reports each selected page to HomeActivity.updateIndicators together with this listener's fixed
 * position, so one indicator method can serve several pagers. Scrolling callbacks do nothing.
 */
package com.tallanor.jklshopping;

class TabPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

    final HomeActivity activity;

    private final int position;

    TabPageChangeListener(HomeActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onPageSelected(int page) {
        activity.updateIndicators(page, position);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
