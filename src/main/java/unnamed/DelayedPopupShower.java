/*
 * Shows the host's popup window, then reveals its anchor view either with a fade-in or at once.
 * The fade runs only when the host's animate flag is set and its content view is laid out. The
 * animation listener finishes the reveal and clears the host's animator.
 */
package unnamed;

import android.view.View;

public final class DelayedPopupShower implements Runnable {
    public final PopupHost owner;

    public DelayedPopupShower(PopupHost popupHost) {
        this.owner = popupHost;
    }

    @Override
    public final void run() {
        PopupHost popupHost = this.owner;
        popupHost.popupWindow.showAtLocation(popupHost.anchorView, 55, 0, 0);
        View view = popupHost.contentView;
        ViewPropertyAnimatorCompat viewPropertyAnimatorCompat = popupHost.animator;
        // A fade still running from an earlier call is cancelled first, so two animations don't
        // fight over the alpha.
        if (viewPropertyAnimatorCompat != null) {
            viewPropertyAnimatorCompat.cancel();
        }
        if (popupHost.animate && view != null && view.isLaidOut()) {
            popupHost.anchorView.setAlpha(0.0f);
            ViewPropertyAnimatorCompat animate = AnimatorCompat.animate(popupHost.anchorView);
            animate.alpha(1.0f);
            popupHost.animator = animate;
            animate.setListener(new ViewAnimationListener() {
                @Override
                public final void onAnimationEnd() {
                    PopupHost host = DelayedPopupShower.this.owner;
                    host.anchorView.setAlpha(1.0f);
                    // Clearing the field leaves nothing for a later run to cancel.
                    host.animator.setListener(null);
                    host.animator = null;
                }

                @Override
                public final void onAnimationStart() {
                    DelayedPopupShower.this.owner.anchorView.setVisibility(0);
                }
            });
            return;
        }
        popupHost.anchorView.setAlpha(1.0f);
        popupHost.anchorView.setVisibility(0);
    }
}
