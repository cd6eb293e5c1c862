/*
 * Fragment base that lazily builds a Hilt fragment component and injects the
 * MobileNumberVerificationFragment subclass from it once, on its first attach. It wraps the host
 * context in a component-aware wrapper, which both getContext and the layout inflater use. It also
 * supplies Hilt's view-model factory. The component manager is created under a lock on first use.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.garvavia.login.mobileNumberLogin.MobileNumberVerificationFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * A base class for fragments that using Hilt injection.
 */
public abstract class HiltBaseFragment6 extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Set once by initContextWrapper and kept after detach; onAttach compares a later host against
     * this wrapper's activity.
     */
    public android.content.ContextWrapper contextWrapper;
    /**
     * Holds whether the get-context fix is disabled; when true, getContext still returns the
     * wrapper after the host context is gone.
     */
    public boolean contextChecked;
    /**
     * Volatile so that the unsynchronized first null check in generatedComponent sees a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltBaseFragment6() {}

    public HiltBaseFragment6(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.contextWrapper;
        // A second attach to a different activity fails this check, because the wrapper was built
        // for the first host.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            // The cast below means that only MobileNumberVerificationFragment can extend this base
            // without a ClassCastException.
            injected = true;
            ((MobileNumberVerificationFragmentInjector) generatedComponent()).inject((MobileNumberVerificationFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((MobileNumberVerificationFragmentInjector) generatedComponent()).inject((MobileNumberVerificationFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a component wrapper, so that views inflated for this fragment
        // use the fragment's context wrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            Object componentLock;
            componentLock = this.componentLock;
            synchronized (componentLock) {
                // Checked again inside the lock, so two threads racing past the outer check build
                // only one manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Without a host context this returns null, unless the fix is disabled; in that case it
        // falls through to the wrapper.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }
}
