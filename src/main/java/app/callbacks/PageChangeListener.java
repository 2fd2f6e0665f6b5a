/*
 * Keeps the subscription screen's page indicator in step with the feature carousel: each page the
 * ViewPager selects is passed to the indicator. Scroll progress and scroll-state changes are left
 * as empty callbacks.
 */
package app.callbacks;

import androidx.viewpager.widget.ViewPager;

import com.ixreria.chat_master.Activity.SubscriptionScreen;

// Keeps the feature carousel's page indicator on the selected page.
public class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final SubscriptionScreen screen;

    public PageChangeListener(SubscriptionScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // position is the zero-based index of the newly selected page and goes straight to the
        // indicator unchanged.
        screen.pageIndicator.setSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
