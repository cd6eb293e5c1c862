/*
 * A FrameLayout that takes on the CircularReveal contract: getters and setters for reveal info,
 * scrim color and overlay drawable, plus calls to build and destroy a reveal cache. It declares no
 * fields, so it keeps none of these values between calls.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

public class CircularRevealFrameLayout extends FrameLayout implements CircularReveal {


    @Override
    public void setRevealInfo(CircularReveal.RevealInfo revealInfo) {
        throw null;
    }

    @Override
    public final void destroyCircularRevealCache() {
        throw null;
    }

    public Drawable getCircularRevealOverlayDrawable() {
        throw null;
    }

    @Override
    public int getCircularRevealScrimColor() {
        throw null;
    }

    @Override
    public CircularReveal.RevealInfo getRevealInfo() {
        throw null;
    }

    @Override
    public void setCircularRevealOverlayDrawable(Drawable drawable) {
        throw null;
    }

    @Override
    public void setCircularRevealScrimColor(int i) {
        throw null;
    }

    @Override
    public final void buildCircularRevealCache() {
        throw null;
    }

    /**
     * Protected, so only subclasses or this package can construct it; FrameLayout receives a null
     * context.
     */
    protected CircularRevealFrameLayout() {
        super(null);
    }
}
