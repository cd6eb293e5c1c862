/*
 * A one-shot attach hook. When the view first attaches to a window, it unregisters itself and
 * hands the view to ViewSupport.attachHandler. Detaching does nothing.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class AttachListener implements View.OnAttachStateChangeListener {
    @Override
    public final void onViewAttachedToWindow(View view) {
        view.removeOnAttachStateChangeListener(this);
        WeakHashMap<View, ViewAnimator> weakHashMap = ViewSupport.animators;
        ViewSupport.attachHandler.onViewAttached(view);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
