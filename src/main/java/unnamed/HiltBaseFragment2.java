/*
 * Fragment base that wraps its host context in a HiltContextWrapper, creates one ComponentManager
 * lazily and marks itself injected on the first onAttach of either overload. Both onAttach
 * overloads and getContext call ensureContextWrapper, so the wrapper exists before any caller is
 * handed a context. View inflation and the default ViewModel factory are also routed through Hilt
 * helpers.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

public abstract class HiltBaseFragment2 extends Fragment implements Supplier3 {
    public HiltContextWrapper contextWrapper;
    public boolean hasParentContext;
    public volatile ComponentManager componentManager;
    /**
     * Guards lazy creation of componentManager; the field is volatile so the unlocked first check
     * in generatedComponent sees a fully built instance.
     */
    public final Object componentManagerLock = new Object();
    /**
     * Set on the first attach of either overload, so the component lookup below runs at most once
     * even if both overloads fire.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        // Calls super, which satisfies the fragment's super-call check.
        super.onAttach(activity);
        HiltContextWrapper contextWrapper = this.contextWrapper;
        // Passes on the first attach, when the wrapper is still null, or when the existing wrapper
        // belongs to this same activity; a re-attach to a different activity fails the check.
        bf0.f(contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            FragmentComponentBuilder fragmentComponentBuilder = (FragmentComponentBuilder) generatedComponent();
            DiGaFragment fragment = (DiGaFragment) this;
            fragmentComponentBuilder.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            FragmentComponentBuilder fragmentComponentBuilder = (FragmentComponentBuilder) generatedComponent();
            DiGaFragment fragment = (DiGaFragment) this;
            fragmentComponentBuilder.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with a wrapper around it means views inflated for this fragment see
        // the Hilt-wrapped context, not the bare one.
        return onGetLayoutInflater.cloneInContext(new HiltContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the common path skips the lock, and the second check stops two
        // threads from each creating a manager.
        if (componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        // Created once per instance; later attaches reuse the same wrapper.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = new HiltContextWrapper(context, this);
            // Recorded here and read by getContext to decide whether a detached fragment still
            // returns its wrapper.
            hasParentContext = ComponentHelper.isContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // When detached, null is returned unless hasParentContext was set, in which case the
        // wrapper built earlier is returned.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }
}
