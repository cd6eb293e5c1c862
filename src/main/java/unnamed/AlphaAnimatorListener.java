/*
 * Copies each animated value into the alpha of the holder's view, so the view fades as a
 * ValueAnimator runs.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AlphaAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final FadingViewHolder arg0;

    public AlphaAnimatorListener(FadingViewHolder fadingViewHolder) {
        this.arg0 = fadingViewHolder;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Dereferences the holder first, so a null holder fails before the animated value is read.
        this.arg0.getClass();
        Object animatedValue = valueAnimator.getAnimatedValue();
        AnimatedViewHolder holder = this.arg0;
        float floatValue = ((Float) animatedValue).floatValue();
        holder.view.setAlpha(floatValue);
    }
}
