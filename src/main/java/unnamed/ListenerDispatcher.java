/*
 * Fans out a change notification. The constructor keeps an owner, and each call to a forwards the
 * same observable and change type to every listener in the owner's ArrayList, in list order.
 */
package unnamed;

import java.util.ArrayList;

public final class ListenerDispatcher implements androidx.camera.core.impl.w.d {

    public ListenerDispatcher(androidx.camera.core.impl.w.h observable) {
        this.owner = observable;
    }

    @Override
    public final void a(androidx.camera.core.impl.w observable, androidx.camera.core.impl.w.g changeType) {
        for (androidx.camera.core.impl.w.d listener : (ArrayList<androidx.camera.core.impl.w.d>) this.owner.l) {
            listener.a(observable, changeType);
        }
    }

    public final androidx.camera.core.impl.w.h owner;
}
