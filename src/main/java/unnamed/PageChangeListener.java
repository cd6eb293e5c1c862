/*
 * Page-change callback whose two overridden methods both ignore the page index and call the
 * lifecycle enforcer's updateMaxLifecycle with false.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final PagerFragmentAdapter.LifecycleEnforcer enforcer;

    public PageChangeListener(PagerFragmentAdapter.LifecycleEnforcer lifecycleEnforcer) {
        this.enforcer = lifecycleEnforcer;
    }

    @Override
    public final void a(int i) {
        this.enforcer.updateMaxLifecycle(false);
    }

    @Override
    public final void c(int i) {
        this.enforcer.updateMaxLifecycle(false);
    }
}
