/*
 * Base fragment that replaces its context with a ContextWrapper2 tied to this fragment, hands that
 * wrapper to getContext and to a cloned layout inflater, and supplies a ViewModel factory from
 * ViewModelFactories2. generatedComponent creates one ComponentManager lazily under
 * componentGetterLock. On first attach it casts the component to HiltFragmentComponent and this to
 * ComposeHostFragment3, and either cast throws if the type does not match.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltInjectedFragment extends Fragment implements Supplier3 {

    public ContextWrapper2 componentContextWrapper;
    /**
     * Set from ComponentHelper.isHiltContext when the wrapper is first created; when true,
     * getContext still returns the wrapper after the base context is gone.
     */
    public boolean isHiltApplication;

    public final Object componentGetterLock = new Object();
    public volatile ComponentManager componentManager;

    public final void initComponentContext() {
        // Only the first call builds the wrapper, using whatever base context exists then.
        if (componentContextWrapper == null) {
            componentContextWrapper = new ContextWrapper2(super.getContext(), this);
            isHiltApplication = ComponentHelper.isHiltContext(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no base context and the flag unset, null is returned rather than a wrapper around
        // nothing.
        if (super.getContext() == null && !isHiltApplication) {
            return null;
        }
        initComponentContext();
        return componentContextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        T = true;

        bf0.f(
                componentContextWrapper == null || ComponentManager.unwrap(componentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );

        initComponentContext();
        // Guarded by one flag, so the checks run once per instance, whichever overload arrives
        // first.
        if (!injected) {
            injected = true;
            // Nothing is injected; only the component and fragment types are checked.
            final HiltFragmentComponent component = (HiltFragmentComponent) generatedComponent();
            final ComposeHostFragment3 generatedThis = (ComposeHostFragment3) this;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            // Nothing is injected; only the component and fragment types are checked.
            final HiltFragmentComponent component = (HiltFragmentComponent) generatedComponent();
            final ComposeHostFragment3 generatedThis = (ComposeHostFragment3) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive the wrapper context instead of the plain one.
        return layoutInflater.cloneInContext(new ContextWrapper2(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field plus a second check under the lock mean only one manager is created
        // even if threads race.
        if (componentManager == null) {
            synchronized (componentGetterLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.getComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories2.create(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Stays true once set, so re-attaching skips the checks.
     */
    public boolean injected = false;
}
