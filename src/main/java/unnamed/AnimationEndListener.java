/*
 * Forwards the end of an Animator to its AnimationTarget, then removes itself from that animator
 * so a later run of the same animator does not call the target again.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final AnimationTarget target;

    public AnimationEndListener(AnimationTarget animationTarget) {
        this.target = animationTarget;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        this.target.onAnimationEnded();
        animator.removeListener(this);
    }
}
