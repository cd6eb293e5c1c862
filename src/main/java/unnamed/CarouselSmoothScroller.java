/*
 * Scrolls a carousel smoothly, taking the scroll direction from the carousel layout manager and
 * working out how far a view must move to settle. Both distance methods share one formula but are
 * split by the manager's Y0() flag, so at most one axis gets a nonzero distance.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller extends LinearSmoothScroller {
    public final CarouselLayoutManager layoutManager;

    public CarouselSmoothScroller(CarouselLayoutManager carouselLayoutManager, Context context) {
        super(context);
        this.layoutManager = carouselLayoutManager;
    }

    @Override
    public final PointF computeScrollVectorForPosition(int i) {
        return this.layoutManager.computeScrollVectorForPosition(i);
    }

    @Override
    public final int calculateDxToMakeVisible(View view, int i) {
        CarouselLayoutManager carouselLayoutManager = this.layoutManager;
        // Zero while H is null, and zero on this axis when Y0() is false.
        if (carouselLayoutManager.H == null || !carouselLayoutManager.Y0()) {
            return 0;
        }
        int position = RecyclerView.o.P(view);
        // The result is C minus W0 for the view's adapter position, and the int cast drops the
        // fractional part.
        return (int) (this.layoutManager.C - carouselLayoutManager.W0(position, carouselLayoutManager.V0(position)));
    }

    @Override
    public final int calculateDyToMakeVisible(View view, int i) {
        CarouselLayoutManager carouselLayoutManager = this.layoutManager;
        if (carouselLayoutManager.H == null || carouselLayoutManager.Y0()) {
            return 0;
        }
        int position = RecyclerView.o.P(view);
        return (int) (this.layoutManager.C - carouselLayoutManager.W0(position, carouselLayoutManager.V0(position)));
    }
}
