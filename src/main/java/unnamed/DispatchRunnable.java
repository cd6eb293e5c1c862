/*
 * Runnable whose kind picks one of two jobs on the untyped target and argument. Kind 0 marks a
 * camera use case inactive in a TaskRunner3 and refreshes its use cases. Any other kind tells each
 * listener of a WorkStateNotifier that a WorkSpecId changed, passing false.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {

        switch (this.kind) {
            case 0:
                TaskRunner3 taskRunner = (TaskRunner3) this.target;
                String useCaseName = (String) this.argument;
                taskRunner.logDebug("Use case " + useCaseName + " INACTIVE", null);
                LinkedHashMap attachInfos = taskRunner.state.useCases;
                if (attachInfos.containsKey(useCaseName)) {
                    androidx.camera.core.impl.y.a attachInfo = (androidx.camera.core.impl.y.a) attachInfos.get(useCaseName);
                    // Clears f; the entry leaves the map only when e is also false, so an entry
                    // with e still true stays with f cleared.
                    attachInfo.f = false;
                    if (!attachInfo.e) {
                        attachInfos.remove(useCaseName);
                    }
                }
                // The refresh runs even when the name was not in the map.
                taskRunner.refreshUseCases();
                return;
            default:
                WorkStateNotifier notifier = (WorkStateNotifier) this.target;
                WorkSpecId workSpecId = (WorkSpecId) this.argument;
                // Listeners are called while notifier.lock is held, so other code that takes the
                // same lock cannot change the list during the loop.
                synchronized (notifier.lock) {
                    ArrayList listeners = (ArrayList) notifier.listeners;
                    int size = listeners.size();
                    for (int i = 0; i < size; i++) {
                        ((StateChangeListener) listeners.get(i)).onStateChanged(workSpecId, false);
                    }
                }
        }
    }
}
