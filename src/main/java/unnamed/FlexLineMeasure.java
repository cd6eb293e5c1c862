/*
 * Mutable per-line record of sizes, counts, weights and item views, plus a bounding box that
 * extendBounds widens one view at a time.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * Tracks the measurements and the bounding box of a line of views.
 */
public final class FlexLineMeasure {

    public int mainSize;

    public int gapCount;

    public float weight;

    public float weightSum;

    public int itemCount;

    public int maxItemSize;

    public int mainStart;

    public int mainEnd;

    public int crossStart;

    public int crossEnd;

    public int startIndex;

    /**
     * The four bounds start at opposite extremes, so the first extendBounds call replaces each of
     * them.
     */
    public int minLeft = Integer.MAX_VALUE;

    public int minTop = Integer.MAX_VALUE;

    public int maxRight = Integer.MIN_VALUE;

    public int maxBottom = Integer.MIN_VALUE;

    public boolean wrapped;

    public final ArrayList views = new ArrayList<>();

    /**
     * Derived from mainStart and mainEnd, independent of the mainSize field.
     */
    public final int getMainSize() {
        return mainEnd - mainStart;
    }

    public boolean collapsed;

    /**
     * Adds the view's layout-params margins and the extra margins given. Example: left 10, margin
     * 2 and startMargin 3 bring minLeft down to at most 5.
     */
    public final void extendBounds(View view, int startMargin, int topMargin, int endMargin, int bottomMargin) {
        // Views must carry FlexItemParams; any other layout params make this cast throw
        // ClassCastException.
        FlexItemParams lp = (FlexItemParams) view.getLayoutParams();
        this.minLeft = Math.min(this.minLeft, view.getLeft() - lp.getMarginLeft() - startMargin);
        this.minTop = Math.min(this.minTop, view.getTop() - lp.getMarginTop() - topMargin);
        this.maxRight = Math.max(this.maxRight, view.getRight() + lp.getMarginRight() + endMargin);
        this.maxBottom = Math.max(this.maxBottom, view.getBottom() + lp.getMarginBottom() + bottomMargin);
    }
}
