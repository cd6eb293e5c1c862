/*
 * Base view group for an action bar that holds a content height, a menu view and presenter, and a
 * popup context themed from actionBarPopupTheme. It also fades itself in and out.
 * animateToVisibility cancels any running fade and starts a new alpha animation. That animation
 * reports to the single shared VisibilityAnimListener, which makes the view visible when the fade
 * starts and applies the target visibility when it ends, unless the fade was canceled. While a
 * fade runs, getAnimatedVisibility reports the target. Touch and hover handlers always return
 * true, so events never fall through to views beneath the bar.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionMenuView;

import com.garvavia.diga.R;

public abstract class ActionBarContainer extends ViewGroup {
    /**
     * Set when a down event is not handled by the View superclass; later events of that gesture
     * then skip the superclass until an up or cancel clears it.
     */
    public boolean touchConsumed;
    public final VisibilityAnimListener visibilityListener;
    /**
     * The running fade, or null when there is none; animateToVisibility sets it and the listener
     * clears it after a fade ends normally.
     */
    public PropertyAnimation visibilityAnim;
    /**
     * The context for popups: themed with actionBarPopupTheme when that attribute resolves to a
     * nonzero resource, otherwise the view's own context.
     */
    public final Context popupContext;
    /**
     * Hover counterpart of touchConsumed, set on an unhandled hover enter and cleared on exit or
     * cancel.
     */
    public boolean hoverConsumed;
    public ActionMenuView menuView;
    public androidx.appcompat.widget.a menuPresenter;
    public int contentHeight;

    /**
     * One instance is reused by every fade; the canceled flag stops a superseded fade's end
     * callback from applying its visibility.
     */
    public final class VisibilityAnimListener implements AnimatorListener {
        public boolean canceled = false;
        public int finalVisibility;

        VisibilityAnimListener() {
        }

        @Override
        public final void onAnimationCancel() {
            this.canceled = true;
        }

        @Override
        public final void onAnimationStart() {
            // Calls the superclass directly because the overridden setVisibility would cancel the
            // fade that is just starting.
            ActionBarContainer.super.setVisibility(0);
            this.canceled = false;
        }

        @Override
        public final void onAnimationEnd() {
            // A canceled fade applies no visibility.
            if (this.canceled) {
                return;
            }
            ActionBarContainer.this.visibilityAnim = null;
            ActionBarContainer.super.setVisibility(this.finalVisibility);
        }
    }

    public ActionBarContainer(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Integer.MIN_VALUE is the AT_MOST mode bits, so the child may use up to i pixels of width;
     * returns the width left over, never below zero. Example: i = 300 and a child measuring 120
     * wide leaves 180.
     */
    public static int measureChildView(View view, int i, int i2) {
        view.measure(View.MeasureSpec.makeMeasureSpec(i, Integer.MIN_VALUE), i2);
        return Math.max(0, i - view.getMeasuredWidth());
    }

    /**
     * Centres the child vertically in a band of height i3 that starts at i2, and places it to the
     * right of x = i, or to its left when z is true. Returns the signed width to advance x by.
     * Example: i2 = 0, i3 = 56, child height 24 gives top 16.
     */
    public static int positionChild(int i, int i2, int i3, View view, boolean z) {
        int measuredWidth = view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();
        int i4 = ((i3 - measuredHeight) / 2) + i2;
        if (z) {
            view.layout(i - measuredWidth, i4, i, measuredHeight + i4);
            return -measuredWidth;
        }
        view.layout(i, i4, i + measuredWidth, measuredHeight + i4);
        return measuredWidth;
    }

    /**
     * A target of 0 (VISIBLE) fades in to alpha 1; any other value fades out to alpha 0, and the
     * listener applies that value at the end.
     */
    public final PropertyAnimation animateToVisibility(int i, long j) {
        PropertyAnimation currentAnimation = this.visibilityAnim;
        if (currentAnimation != null) {
            // Canceling marks the shared listener as canceled, so the old fade's end cannot
            // overwrite the new target.
            currentAnimation.cancel();
        }
        VisibilityAnimListener listener = this.visibilityListener;
        if (i != 0) {
            PropertyAnimation fadeOut = AnimatorCompat.animate(this);
            fadeOut.alpha(0.0f);
            fadeOut.setDuration(j);
            this.visibilityAnim = fadeOut;
            listener.finalVisibility = i;
            fadeOut.setListener(listener);
            return fadeOut;
        }
        // A hidden bar starts its fade-in from transparent rather than from a leftover alpha.
        if (getVisibility() != 0) {
            setAlpha(0.0f);
        }
        PropertyAnimation fadeIn = AnimatorCompat.animate(this);
        fadeIn.alpha(1.0f);
        fadeIn.setDuration(j);
        this.visibilityAnim = fadeIn;
        listener.finalVisibility = i;
        fadeIn.setListener(listener);
        return fadeIn;
    }

    public int getAnimatedVisibility() {
        return this.visibilityAnim != null ? this.visibilityListener.finalVisibility : getVisibility();
    }

    public int getContentHeight() {
        return this.contentHeight;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        TypedArray typedArray = getContext().obtainStyledAttributes(null, Styleables.ACTION_BAR, R.attr.actionBarStyle, 0);
        // Index 13 of the ACTION_BAR style is read as a layout dimension, defaulting to 0 when
        // unset.
        setContentHeight(typedArray.getLayoutDimension(13, 0));
        typedArray.recycle();
        androidx.appcompat.widget.a presenter = this.menuPresenter;
        if (presenter != null) {
            Configuration presenterConfiguration = presenter.d.getResources().getConfiguration();
            // Example: a 411x731 dp screen (smallest width 411) passes the first group, is under
            // 500 wide and at least 360 wide, so it gets 3; a screen whose smallest width is 800
            // gets 5.
            int screenWidthDp = presenterConfiguration.screenWidthDp;
            int screenHeightDp = presenterConfiguration.screenHeightDp;
            // Number of action buttons that fit the current screen size.
            presenter.D = presenterConfiguration.smallestScreenWidthDp <= 600 && screenWidthDp <= 600
                    && (screenWidthDp <= 960 || screenHeightDp <= 720)
                    && (screenWidthDp <= 720 || screenHeightDp <= 960)
                    ? screenWidthDp < 500 && (screenWidthDp <= 640 || screenHeightDp <= 480)
                    && (screenWidthDp <= 480 || screenHeightDp <= 640) ? screenWidthDp >= 360 ? 3 : 2 : 4 : 5;
            androidx.appcompat.view.menu.f menu = presenter.g;
            if (menu != null) {
                menu.p(true);
            }
        }
    }

    @Override // android.view.View
    public final boolean onHoverEvent(MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        // 9 is ACTION_HOVER_ENTER, which starts a fresh hover sequence.
        if (actionMasked == 9) {
            this.hoverConsumed = false;
        }
        if (!this.hoverConsumed) {
            boolean handled = super.onHoverEvent(motionEvent);
            if (actionMasked == 9 && !handled) {
                this.hoverConsumed = true;
            }
        }
        // 10 is ACTION_HOVER_EXIT and 3 is ACTION_CANCEL.
        if (actionMasked == 10 || actionMasked == 3) {
            this.hoverConsumed = false;
        }
        return true;
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        // 0 is ACTION_DOWN; 1 on the later check is ACTION_UP.
        if (actionMasked == 0) {
            this.touchConsumed = false;
        }
        if (!this.touchConsumed) {
            boolean handled = super.onTouchEvent(motionEvent);
            if (actionMasked == 0 && !handled) {
                this.touchConsumed = true;
            }
        }
        if (actionMasked == 1 || actionMasked == 3) {
            this.touchConsumed = false;
        }
        return true;
    }

    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
        requestLayout();
    }

    @Override // android.view.View
    public void setVisibility(int i) {
        // Acts only on a real change, and cancels any fade so that its end cannot override the
        // visibility set here.
        boolean changed = i != getVisibility();
        if (changed) {
            PropertyAnimation currentAnimation = this.visibilityAnim;
            if (currentAnimation != null) {
                currentAnimation.cancel();
            }
            super.setVisibility(i);
        }
    }

    public ActionBarContainer(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.visibilityListener = new VisibilityAnimListener();
        TypedValue typedValue = new TypedValue();
        if (!context.getTheme().resolveAttribute(R.attr.actionBarPopupTheme, typedValue, true) || typedValue.resourceId == 0) {
            this.popupContext = context;
        } else {
            this.popupContext = new ContextThemeWrapper(context, typedValue.resourceId);
        }
    }
}
