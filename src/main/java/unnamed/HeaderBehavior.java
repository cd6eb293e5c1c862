/*
 * Moves a view inside a CoordinatorLayout up and down by a vertical offset in response to drags
 * and flings. On ACTION_DOWN, onInterceptTouchEvent decides whether a drag may start, and during a
 * drag it claims the gesture once the finger passes the touch slop; onTouchEvent then turns each
 * move into a new offset through setHeaderTopBottomOffset. On ACTION_UP it measures velocity,
 * starts an OverScroller fling and posts FlingRunnable on each animation frame until the scroller
 * ends, then calls onFlingFinished. Both handlers share the touch fields, and subclasses supply
 * canDrag, the offset limits and the fling-end hook.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.WeakHashMap;

public abstract class HeaderBehavior<V extends View> extends BaseBehavior<V> {

    /**
     * Last Y used for a move, truncated to whole pixels; each move's delta is measured from it.
     */
    public int lastMotionY;
    public FlingRunnable flingRunnable;
    public OverScroller scroller;
    public boolean isBeingDragged;
    /**
     * Pointer whose Y drives the drag; -1 means none, and moves are then ignored.
     */
    public int activePointerId = -1;
    /**
     * Read lazily from ViewConfiguration on the first intercept call; -1 means not read yet.
     */
    public int touchSlop = -1;
    /**
     * Obtained on a down that may start a drag, then recycled and set to null on up or cancel.
     */
    public VelocityTracker velocityTracker;

    public HeaderBehavior() {
    }

    public HeaderBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Each run applies the scroller's current Y with no bounds and reposts itself for the next
     * animation frame; once computeScrollOffset reports the fling done, it calls onFlingFinished
     * and stops reposting.
     */
    public final class FlingRunnable implements Runnable {

        public final CoordinatorLayout parent;
        public final V view;

        public FlingRunnable(CoordinatorLayout coordinatorLayout, V v) {
            parent = coordinatorLayout;
            this.view = v;
        }

        @Override
        public final void run() {
            OverScroller overScroller;
            HeaderBehavior<V> behavior;
            V child = this.view;
            // Does nothing, and posts nothing further, if the view or the behavior's scroller is
            // null.
            if (child != null && (overScroller = (behavior = HeaderBehavior.this).scroller) != null) {
                CoordinatorLayout coordinatorLayout = parent;
                if (overScroller.computeScrollOffset()) {
                    behavior.scrollUnbounded(coordinatorLayout, child, behavior.scroller.getCurrY());
                    WeakHashMap weakHashMap = AnimatorCompat.a;
                    child.postOnAnimation(this);
                    return;
                }
                behavior.onFlingFinished(coordinatorLayout, child);
            }
        }
    }

    /**
     * With bounds of Integer.MIN_VALUE and Integer.MAX_VALUE, the zero and range checks in
     * setHeaderTopBottomOffset cannot reject the current value, so the fling's Y is not held to
     * the drag limits.
     */
    public final void scrollUnbounded(CoordinatorLayout coordinatorLayout, View view, int offset) {
        setHeaderTopBottomOffset(coordinatorLayout, (V) view, offset, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    @Override
    public final boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, V child, MotionEvent motionEvent) {
        int pointerIndex;
        if (this.touchSlop < 0) {
            this.touchSlop = ViewConfiguration.get(coordinatorLayout.getContext()).getScaledTouchSlop();
        }
        // Action 2 is ACTION_MOVE: during a drag, a move farther than the slop from lastMotionY
        // claims the gesture. For example, with slop 8, lastMotionY 100 and Y 109, the gap of 9
        // exceeds 8, so it saves 109 and returns true.
        if (motionEvent.getActionMasked() == 2 && this.isBeingDragged) {
            int pointerId = this.activePointerId;
            // Without a known active pointer in this event, the gesture is not claimed.
            if (pointerId == -1 || (pointerIndex = motionEvent.findPointerIndex(pointerId)) == -1) {
                return false;
            }
            int y = (int) motionEvent.getY(pointerIndex);
            if (Math.abs(y - this.lastMotionY) > this.touchSlop) {
                this.lastMotionY = y;
                return true;
            }
        }
        // Action 0 is ACTION_DOWN: a drag may start only if canDrag agrees and the touch lies
        // inside the child.
        if (motionEvent.getActionMasked() == 0) {
            this.activePointerId = -1;
            int x = (int) motionEvent.getX();
            int y2 = (int) motionEvent.getY();
            boolean canStartDrag = canDrag(child) && coordinatorLayout.isPointInChildBounds(child, x, y2);
            this.isBeingDragged = canStartDrag;
            if (canStartDrag) {
                this.lastMotionY = y2;
                this.activePointerId = motionEvent.getPointerId(0);
                if (this.velocityTracker == null) {
                    this.velocityTracker = VelocityTracker.obtain();
                }
                OverScroller overScroller = this.scroller;
                // A touch during a running fling stops it and claims the gesture at once, so the
                // view halts under the finger.
                if (overScroller != null && !overScroller.isFinished()) {
                    this.scroller.abortAnimation();
                    return true;
                }
            }
        }
        // Every event reaching this point is recorded for velocity, and this path always returns
        // false.
        VelocityTracker velocityTracker = this.velocityTracker;
        if (velocityTracker != null) {
            velocityTracker.addMovement(motionEvent);
            return false;
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(CoordinatorLayout coordinatorLayout, V child, MotionEvent motionEvent) {
        // Action codes used here: 1 is up, 2 is move, 3 is cancel and 6 is a secondary pointer
        // going up.
        int actionMasked = motionEvent.getActionMasked();
        boolean flung = false;
        if (actionMasked != 1) {
            if (actionMasked != 2) {
                if (actionMasked != 3) {
                    if (actionMasked == 6) {
                        // The remaining pointer takes over when the active one goes up.
                        int pointerIndex = motionEvent.getActionIndex() == 0 ? 1 : 0;
                        // With two pointers, index 0 lifting leaves index 1 and any other lifting
                        // leaves index 0; the +0.5f rounds a positive Y to the nearest pixel.
                        this.activePointerId = motionEvent.getPointerId(pointerIndex);
                        this.lastMotionY = (int) (motionEvent.getY(pointerIndex) + 0.5f);
                    }
                } else {
                    // Cancel clears the drag and frees the tracker without any fling.
                    this.isBeingDragged = false;
                    this.activePointerId = -1;
                    VelocityTracker velocityTracker = this.velocityTracker;
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        this.velocityTracker = null;
                    }
                }
            } else {
                // A move is ignored if the active pointer is not in this event.
                int findPointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                if (findPointerIndex == -1) {
                    return false;
                }
                int y = (int) motionEvent.getY(findPointerIndex);
                // Positive when the finger moves up: lastMotionY 300 and Y 280 give dy 20, so the
                // target becomes t() minus 20.
                int dy = this.lastMotionY - y;
                this.lastMotionY = y;
                int maxDragOffset = getMaxDragOffset(child);
                // The drag is held between getMaxDragOffset and 0, for example [-200, 0] for a 200
                // px tall view; a zero-height view gives a minimum of 0, which
                // setHeaderTopBottomOffset treats as no move.
                setHeaderTopBottomOffset(coordinatorLayout, child, t() - dy, maxDragOffset, 0);
            }
        } else {
            // Up: a fling happens only if a tracker exists, which needs the earlier down to have
            // allowed a drag.
            VelocityTracker velocityTracker2 = this.velocityTracker;
            if (velocityTracker2 != null) {
                velocityTracker2.addMovement(motionEvent);
                // A unit of 1000 gives the velocity in pixels per second.
                this.velocityTracker.computeCurrentVelocity(1000);
                float yVelocity = this.velocityTracker.getYVelocity(this.activePointerId);
                // The fling stays between minus the scroll range and 0, for example -200 to 0 for
                // a 200 px tall view.
                int scrollRange = -getScrollRange(child);
                // Any pending FlingRunnable is removed first, so two never drive the scroller at
                // once.
                FlingRunnable flingRunnable = this.flingRunnable;
                if (flingRunnable != null) {
                    child.removeCallbacks(flingRunnable);
                    this.flingRunnable = null;
                }
                if (this.scroller == null) {
                    this.scroller = new OverScroller(child.getContext());
                }
                this.scroller.fling(0, s(), 0, Math.round(yVelocity), 0, 0, scrollRange, 0);
                // If the scroller has nothing to animate, the fling ends here at once.
                if (this.scroller.computeScrollOffset()) {
                    FlingRunnable flingRunnable2 = new FlingRunnable(coordinatorLayout, child);
                    this.flingRunnable = flingRunnable2;
                    WeakHashMap weakHashMap = AnimatorCompat.a;
                    child.postOnAnimation(flingRunnable2);
                } else {
                    onFlingFinished(coordinatorLayout, child);
                }
                // Makes this up report as handled even though isBeingDragged is cleared below.
                flung = true;
            }
            this.isBeingDragged = false;
            this.activePointerId = -1;
            VelocityTracker velocityTracker3 = this.velocityTracker;
            if (velocityTracker3 != null) {
                velocityTracker3.recycle();
                this.velocityTracker = null;
            }
        }
        // After up or cancel the tracker is null, so only other actions are recorded here.
        VelocityTracker velocityTracker4 = this.velocityTracker;
        if (velocityTracker4 != null) {
            velocityTracker4.addMovement(motionEvent);
        }
        return this.isBeingDragged || flung;
    }

    /**
     * The default of false means the base never starts a drag; subclasses override it to enable
     * dragging.
     */
    public boolean canDrag(V v) {
        return false;
    }

    /**
     * Lowest offset a drag may reach, which is the view's negative height by default.
     */
    public int getMaxDragOffset(V v) {
        return -v.getHeight();
    }

    /**
     * How far a fling may reach; onTouchEvent negates it to get the fling's lowest Y.
     */
    public int getScrollRange(V v) {
        return v.getHeight();
    }

    /**
     * Called when a fling ends or has no distance to cover; it does nothing by default.
     */
    public void onFlingFinished(CoordinatorLayout coordinatorLayout, V v) {
    }

    /**
     * Returns 0 and changes nothing when minOffset is 0, when s() lies outside the bounds, or when
     * the clamped value equals s(). Otherwise the clamped value goes to kind.target, with update
     * called only if it changed, or to offset when kind is null, and the method returns old minus
     * new. For example, with s() at -50, a request of -80 and bounds -200 to 0, it stores -80 and
     * returns 30.
     */
    public int setHeaderTopBottomOffset(CoordinatorLayout coordinatorLayout, V v, int newOffset, int minOffset, int maxOffset) {
        int current = s();
        if (minOffset == 0 || current < minOffset || current > maxOffset) {
            return 0;
        }
        int coerceIn = CoroutineUtils.coerceIn(newOffset, minOffset, maxOffset);
        if (current == coerceIn) {
            return 0;
        }
        OffsetHelper kind = this.kind;
        if (kind != null) {
            if (kind.target != coerceIn) {
                kind.target = coerceIn;
                kind.update();
            }
        } else {
            this.offset = coerceIn;
        }
        return current - coerceIn;
    }
}
