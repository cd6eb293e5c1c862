/*
 * Base fragment that builds a dependency component lazily and hands out a wrapped context in place
 * of the inherited one. generatedComponent creates the ComponentManager under double-checked
 * locking and then asks it for the component. ensureInjected builds the context wrapper once. J
 * and K each call ensureInjected and then run the component lookup on the first call only. t
 * returns that wrapper, and Q clones the base inflater over a new wrapper built around it and this
 * fragment.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

public abstract class BaseHiltFragment extends Fragment implements Supplier3 {
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a fully built manager
     * that another thread set inside the lock.
     */
    public volatile ComponentManager componentManager;
    public final Object componentLock;
    /**
     * Set by whichever of J or K runs first, so the component lookup happens once per instance.
     */
    public boolean injected;
    /**
     * Holds what ComponentHelper.isDisabledFor returned for the inherited context when the wrapper
     * was built; while it is false and the inherited context is null, t returns null.
     */
    public boolean contextInjected;
    public ViewComponentHolder.HiltContextWrapper componentContextWrapper;

    public BaseHiltFragment() {
        super();
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void J(Activity activity) {
        T = true;
        ViewComponentHolder.HiltContextWrapper componentContextWrapper = this.componentContextWrapper;
        boolean sameContext;
        // With no wrapper yet the check passes; it fails only when an existing wrapper unwraps to
        // a different object than the activity passed in.
        if (componentContextWrapper != null && ComponentManager.unwrap(componentContextWrapper) != activity) {
            sameContext = false;
        } else {
            sameContext = true;
        }

        SafeParcelWriter.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureInjected();
        if (!this.injected) {
            this.injected = true;
            ComponentInjector component = (ComponentInjector) this.generatedComponent();
            InjectableFragment target = (InjectableFragment) this;
            component.getClass();
        }

    }

    @Override
    public final void K(Context context) {
        super.K(context);
        this.ensureInjected();
        if (!this.injected) {
            this.injected = true;
            ComponentInjector component = (ComponentInjector) this.generatedComponent();
            InjectableFragment target = (InjectableFragment) this;
            component.getClass();
        }

    }

    @Override
    public final LayoutInflater Q(Bundle bundle) {
        LayoutInflater defaultFactory = super.Q(bundle);
        return defaultFactory.cloneInContext(new ViewComponentHolder.HiltContextWrapper(defaultFactory, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the outer test skips locking once the manager exists, and the inner test
        // stops two threads that both saw null from each building a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory e() {
        return ViewModelFactories2.create(this, super.e());
    }

    public final void ensureInjected() {
        // Builds the wrapper only once; later calls keep the first wrapper even if the inherited
        // context has changed.
        if (componentContextWrapper == null) {
            Context context = super.t();
            componentContextWrapper = new ViewComponentHolder.HiltContextWrapper(context, this);
            contextInjected = ComponentHelper.isDisabledFor(super.t());
        }
    }

    @Override
    public final Context t() {
        // With no inherited context and a false flag, it returns null rather than building a
        // wrapper around a null context.
        if (super.t() == null && !contextInjected) {
            return null;
        }
        this.ensureInjected();
        return componentContextWrapper;
    }
}
