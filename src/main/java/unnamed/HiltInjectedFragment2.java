/*
 * Gives SingleDayFragment Hilt-style attach handling with project wrapper types: a
 * HiltContextWrapper around the host context, and a ComponentManager that is built lazily. On
 * first attach it runs a one-time step that only fetches and type-checks the component. getContext
 * and onGetLayoutInflater hand out the wrapped context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltInjectedFragment2 extends Fragment implements Supplier3 {
    public HiltContexts.HiltContextWrapper componentContext;
    public boolean disableGetContext;
    public final Object componentLock = new Object();
    /**
     * Volatile for the unlocked fast-path read in generatedComponent.
     */
    public volatile ComponentManager componentManager;
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            // Set first, so whichever onAttach overload runs second skips this block.
            this.injected = true;
            // Nothing is injected here; the casts only check the types.
            SingleDayComponent singleDayComponent = (SingleDayComponent) generatedComponent();
            SingleDayFragment fragment = (SingleDayFragment) this;
            // Throws NullPointerException if generatedComponent returned null.
            singleDayComponent.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        // Assigns T itself instead of calling the base onAttach(Activity).
        this.T = true;
        HiltContexts.HiltContextWrapper contextWrapper = this.componentContext;
        // Rejects reattachment to a different activity, because the first wrapper is never
        // replaced.
        StateChecks.checkState(contextWrapper == null || ComponentManager.unwrap(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            SingleDayComponent singleDayComponent = (SingleDayComponent) generatedComponent();
            SingleDayFragment fragment = (SingleDayFragment) this;
            singleDayComponent.getClass();
        }
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            // Built once per fragment; later attaches reuse it, and the check in
            // onAttach(Activity) relies on that.
            this.componentContext = new HiltContexts.HiltContextWrapper(super.getContext(), this);
            this.disableGetContext = ComponentHelper.isDisableGetContext(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while detached, unless the flag read at setup is set; then the earlier
        // wrapper is returned.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // The second check under the lock stops concurrent first calls from building two
            // managers.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories2.create(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call gets a fresh wrapper around the inflater itself, not the stored
        // componentContext.
        return onGetLayoutInflater.cloneInContext(new HiltContexts.HiltContextWrapper(onGetLayoutInflater, this));
    }
}
