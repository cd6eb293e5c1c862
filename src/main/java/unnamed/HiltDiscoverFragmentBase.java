/*
 * Hilt base for DiscoverFragment: on attach it wraps the host context in a component-aware
 * ContextWrapper, then injects the fragment once through a lazily built FragmentComponentManager.
 * getContext and the layout inflater hand out that wrapper, and the default ViewModel factory is
 * wrapped by Hilt's. Both onAttach overloads call inject first, so the wrapper exists before
 * injection runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.garvavia.discover.DiscoverFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltDiscoverFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    public boolean contextCreated;
    /**
     * Volatile, so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager component;
    public final Object componentLock;
    /**
     * Guards member injection, so a repeated onAttach does not inject twice.
     */
    public boolean injected;

    public HiltDiscoverFragmentBase() {
        this.componentLock = new Object();
        this.injected = false;
    }

    public HiltDiscoverFragmentBase(int i) {
        super(i);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper = this.componentContext;
        // Fails if the fragment is attached again to an Activity other than the one its stored
        // wrapper was built for, because inject never rebuilds the wrapper.
        Preconditions.checkState(hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        if (this.injected) {
            return;
        }
        // The cast below means only a DiscoverFragment may extend this class; any other subclass
        // throws ClassCastException.
        this.injected = true;
        ((DiscoverFragmentInjector) generatedComponent()).injectDiscoverFragment((DiscoverFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        inject();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((DiscoverFragmentInjector) generatedComponent()).injectDiscoverFragment((DiscoverFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a wrapped context, so views inflated by this fragment get the
        // component-aware context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            // Records the Hilt flag; when it is disabled, getContext keeps returning the wrapper
            // after the host context is gone.
            this.contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // With no host context and the flag enabled, returns null as a detached Fragment does.
        if (super.getContext() == null && !this.contextCreated) {
            return null;
        }
        inject();
        return this.componentContext;
    }
}
