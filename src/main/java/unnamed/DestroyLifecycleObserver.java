/*
 * Removes a registered callback from its owner's registry once the observed lifecycle reaches
 * ON_DESTROY, so the registration does not outlive the host.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

public final class DestroyLifecycleObserver implements androidx.lifecycle.l {
    public final RegistryOwner arg1;
    public final RegisteredCallback arg0;

    public DestroyLifecycleObserver(RegistryOwner registryOwner, RegisteredCallback registeredCallback) {
        this.arg1 = registryOwner;
        this.arg0 = registeredCallback;
    }

    @Override // androidx.lifecycle.l
    public final void g(LifecycleOwner lifecycleHost, androidx.lifecycle.Lifecycle.Event event) {
        // Every other lifecycle event is ignored.
        if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
            this.arg1.registry.unregister(this.arg0);
        }
    }
}
