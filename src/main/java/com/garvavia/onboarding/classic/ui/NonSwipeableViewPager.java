/*
 * ViewPager that only moves when code calls setCurrentItem, such as from the onboarding Back and
 * Next buttons, because it ignores every touch gesture.
 */
package com.garvavia.onboarding.classic.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Custom class that disable the ViewPager's swipe functionality.
 */
public class NonSwipeableViewPager extends ViewPager {
    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning false here and in onTouchEvent means touches are neither intercepted from child
     * pages nor consumed, so drags never scroll the pager.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
