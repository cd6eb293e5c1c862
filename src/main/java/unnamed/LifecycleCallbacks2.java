/*
 * Lifecycle observer that turns start, resume, pause and stop events into calls to four optional
 * callbacks given at construction. Create, destroy and any events return without doing anything,
 * and a null callback means its event does nothing.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.NoWhenBranchMatchedException;

public final class LifecycleCallbacks2 implements LifecycleEventObserver {
    public final Function0 startCallback;
    public final Function0 resumeCallback;
    public final Function0 pauseCallback;
    public final Function0 stopCallback;

    public LifecycleCallbacks2(Function0 startCallback, Function0 resumeCallback,
                               Function0 pauseCallback, Function0 stopCallback) {
        this.startCallback = startCallback;
        this.resumeCallback = resumeCallback;
        this.pauseCallback = pauseCallback;
        this.stopCallback = stopCallback;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Each event runs at most one callback, the one matching it, and then returns at once.
        switch (event) {
            case ON_CREATE:
            case ON_DESTROY:
            case ON_ANY:
                return;
            case ON_START:
                // Every callback is checked for null before it is invoked, so any of the four can
                // be left out.
                if (startCallback != null) {
                    startCallback.invoke();
                }
                return;
            case ON_RESUME:
                if (resumeCallback != null) {
                    resumeCallback.invoke();
                }
                return;
            case ON_PAUSE:
                if (pauseCallback != null) {
                    pauseCallback.invoke();
                }
                return;
            case ON_STOP:
                if (stopCallback != null) {
                    stopCallback.invoke();
                }
                return;
            // Reached only for an event constant not listed above, which fails with
            // NoWhenBranchMatchedException instead of being skipped.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
