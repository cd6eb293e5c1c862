/*
 * Redraws the parent of the host's outer view on each animation update; the parent must be a View,
 * or the cast fails.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class InvalidateOnAnimate implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedHost host;

    public InvalidateOnAnimate(AnimatedHost animatedHost, View view) {
        this.host = animatedHost;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ((View) this.host.outer.view.getParent()).invalidate();
    }
}
