package app.callbacks;

import androidx.viewpager.widget.ViewPager;

import com.ixreria.chat_master.Activity.SubscriptionScreen;

// Advances the feature carousel by one page, back to the first after the last.
public class AutoScrollRunnable implements Runnable {

    public final SubscriptionScreen screen;
    public final ViewPager viewPager;

    public AutoScrollRunnable(SubscriptionScreen screen, ViewPager viewPager) {
        this.screen = screen;
        this.viewPager = viewPager;
    }

    @Override
    public void run() {
        if (screen.itemCount >= viewPager.getAdapter().getCount()) {
            screen.itemCount = 0;
        }
        viewPager.setCurrentItem(screen.itemCount++, true);
    }
}
