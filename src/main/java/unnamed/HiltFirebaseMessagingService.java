/*
 * Firebase messaging service base that creates its Hilt service component on first request and
 * injects the FBMNotificationService subclass from it in onCreate. Injection happens before
 * super.onCreate, so the subclass's fields are set before the parent's creation work runs. The
 * injected flag limits injection to once per instance.
 */
package unnamed;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.garvavia.pushNotifications.FBMNotificationService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Messaging service base that creates its component lazily and injects itself on creation.
 */
public abstract class HiltFirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            Object componentLock;
            componentLock = this.componentLock;
            synchronized (componentLock) {
                // Rechecked under the lock, so concurrent first callers share one
                // ServiceComponentManager.
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        if (!injected) {
            injected = true;
            ((ServiceInjector) generatedComponent()).injectNotificationService((FBMNotificationService) this);
        }
        super.onCreate();
    }
}
