/*
 * Supplies edge geometry for a side sheet measured from the parent's left edge, using the left
 * margin for siblings and reading the sheet's fields l, o, m, k and n. Offsets and drag bounds
 * come from those fields, and the release checks compare view edges and velocities against them.
 * calculateSlideOffset maps the hidden offset to 0 and the expanded offset to 1.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetDragCallback extends SideSheetEdgeDelegate {
    public final SideSheetBehavior<? extends View> sheet;

    public SideSheetDragCallback(SideSheetBehavior<? extends View> sheet) {
        this.sheet = sheet;
    }

    @Override
    public final int getExpandedOffset() {
        // Clamped at 0, so n + o = -8 still gives an expanded offset of 0.
        return Math.max(0, this.sheet.n + this.sheet.o);
    }

    @Override
    public final int getHiddenOffset() {
        // With l = 300 and o = 0 the hidden offset is -300.
        return -this.sheet.l - this.sheet.o;
    }

    @Override
    public final int getSheetEdge() {
        return 1;
    }

    @Override
    public final int getAdjacentMargin(ViewGroup.MarginLayoutParams params) {
        return params.leftMargin;
    }

    @Override
    public final <V extends View> int getOuterEdge(V view) {
        return view.getRight() + this.sheet.o;
    }

    @Override
    public final int getMaxViewPosition() {
        return this.sheet.o;
    }

    @Override
    public final int getMinViewPosition() {
        return -this.sheet.l;
    }

    @Override
    public final int getParentInnerEdge(CoordinatorLayout layout) {
        return layout.getLeft();
    }

    @Override
    public final boolean isExpandingOutwards(float velocity) {
        // Positive velocity counts as expanding outward.
        return velocity > 0.0F;
    }

    @Override
    public final boolean isReleasedCloseToInnerEdge(View view) {
        // Compares the right edge with half the expanded-to-hidden span; expanded 0 and hidden
        // -300 give a threshold of 150.
        return view.getRight() < (this.getExpandedOffset() - this.getHiddenOffset()) / 2;
    }

    @Override
    public final float calculateSlideOffset(int position) {
        float hiddenOffset = (float)this.getHiddenOffset();
        // With hidden -300 and expanded 0, position -300 gives 0, -150 gives 0.5 and 0 gives 1;
        // equal offsets make the float division yield infinity or NaN.
        return ((float)position - hiddenOffset) / (float)(this.getExpandedOffset() - this.getHiddenOffset());
    }

    @Override
    public final boolean isSwipeSignificant(float velocityX, float velocityY) {
        // Horizontal speed must beat vertical and exceed 500 in magnitude: (600, 100) qualifies,
        // (600, 700) does not.
        return Math.abs(velocityX) > Math.abs(velocityY) && Math.abs(velocityX) > 500;
    }

    @Override
    public final boolean shouldHide(View view, float velocity) {
        // The left edge projected by velocity times k hides the sheet once its magnitude passes
        // 0.5.
        return Math.abs((float)view.getLeft() + velocity * this.sheet.k) > 0.5F;
    }

    @Override
    public final void updateCoplanarSiblingMargin(ViewGroup.MarginLayoutParams params, int position, int leftMargin) {
        // The margin is written only while position is at most m; larger positions leave it
        // unchanged.
        if (position <= this.sheet.m) {
            params.leftMargin = leftMargin;
        }

    }
}
