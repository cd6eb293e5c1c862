/*
 * Routes Animator callbacks to one of two targets chosen by the constructor: for a BottomAppBar it
 * only clears the bar's m0 when an animation ends, and for an AnimatorListener it forwards start,
 * cancel and end to onStarted, onCancelled and onEnded.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class AnimatorAction extends AnimatorListenerAdapter {
	/** 0 when the target is a BottomAppBar, 1 when it is an AnimatorListener. */
	public final int kind;
	public final Object target;

	public AnimatorAction(BottomAppBar bottomAppBar) {
		this.kind = 0;
		this.target = bottomAppBar;
	}

	/**
	 * The view argument is not stored; only the listener is kept.
	 */
	public AnimatorAction(AnimatorListener fabAnimationListener, View view) {
		this.kind = 1;
		this.target = fabAnimationListener;
	}

	private final void ignoreAnimation(Animator animator) {
	}

	@Override
	public void onAnimationCancel(Animator animator) {
		// A BottomAppBar target falls through to the adapter's empty default.
		if (this.kind == 1) {
			((AnimatorListener) this.target).onCancelled();
		} else {
			super.onAnimationCancel(animator);
		}
	}

	/**
	 * Android calls onAnimationEnd after onAnimationCancel, so a listener sees onCancelled then
	 * onEnded, and a BottomAppBar's m0 is cleared whether the animation finished or was canceled.
	 */
	@Override
	public final void onAnimationEnd(Animator animator) {
		Object target = this.target;
		if (this.kind == 0) {
			((BottomAppBar) target).m0 = null;
		} else {
			((AnimatorListener) target).onEnded();
		}
	}

	@Override
	public final void onAnimationStart(Animator animator) {
		if (this.kind != 0) {
			((AnimatorListener) this.target).onStarted();
		}
	}
}
