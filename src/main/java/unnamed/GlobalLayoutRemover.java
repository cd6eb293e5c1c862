/*
 * On a global layout, removes the stored draw listener from the view's current ViewTreeObserver.
 * The getClass call throws if the listener is null, before any removal is attempted.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class GlobalLayoutRemover implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ViewTreeObserver.OnDrawListener listener;
    public final View view;

    public GlobalLayoutRemover(ViewTreeObserver.OnDrawListener drawListener, View view) {
        this.listener = drawListener;
        this.view = view;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        this.listener.getClass();
        this.view.getViewTreeObserver().removeOnDrawListener(this.listener);
    }
}
