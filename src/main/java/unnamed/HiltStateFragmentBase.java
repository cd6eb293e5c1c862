/*
 * A fragment base that builds its context wrapper and component lazily and injects itself once.
 * ensureInjected wraps the context from super.t() on first use. Both J and K call it and then
 * inject through the component from get(), guarded by the injected flag. t returns the wrapper, Q
 * clones inflaters onto a wrapper, and e passes the factory from super.e() through
 * ViewModelFactories2.create.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class HiltStateFragmentBase extends BaseStateFragment implements Supplier3 {
    /**
     * Stays null until ensureInjected first runs; after that it is reused for the fragment's
     * lifetime.
     */
    public HiltContextWrapper.Wrapper componentContextWrapper;
    public boolean contextInjected;
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Only the first call builds the wrapper. Later calls change nothing, so contextInjected keeps
     * the value computed then.
     */
    public final void ensureInjected() {
        if (this.componentContextWrapper == null) {
            Context context = super.t();
            this.componentContextWrapper = new HiltContextWrapper.Wrapper(context, this);
            this.contextInjected = ComponentHelper.isContextInjected(super.t());
        }
    }

    @Override
    public final void J(Activity activity) {
        this.T = true;
        HiltContextWrapper.Wrapper wrapper = this.componentContextWrapper;
        // The condition holds when no wrapper exists yet, or when the existing wrapper unwraps to
        // this same activity.
        bf0.f(wrapper == null || ComponentManager.unwrap(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureInjected();
        // This flag is shared with K, so injection runs once even when both attach paths execute.
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) get()).inject((InjectedFragment) this);
        }
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory e() {
        return ViewModelFactories2.create(this, super.e());
    }

    @Override
    public final Context t() {
        // Null is returned only when super.t() is null and contextInjected is false. Otherwise the
        // wrapper is built if needed and returned.
        if (super.t() == null && !this.contextInjected) {
            return null;
        }
        ensureInjected();
        return this.componentContextWrapper;
    }

    @Override
    public final Object get() {
        // Double-checked creation: the volatile field plus componentLock ensure at most one
        // ComponentManager is built across threads.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.get();
    }

    @Override
    public final LayoutInflater Q(Bundle bundle) {
        LayoutInflater inflater = super.Q(bundle);
        // The cloned inflater carries a wrapper around the original inflater, so views inflated
        // through it get the wrapped context.
        return inflater.cloneInContext(new HiltContextWrapper.Wrapper(inflater, this));
    }

    @Override
    public final void K(Context context) {
        super.K(context);
        ensureInjected();
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) get()).inject((InjectedFragment) this);
        }
    }
}
