/*
 * Base fragment that sets up Hilt for subclasses through a lazily created component, a context
 * wrapper, a view model factory and one-time member injection. On attach it builds the wrapper,
 * then injects from the generated component. generatedComponent creates the component manager on
 * first use.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltInjectingFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that a manager published inside the lock is fully seen by threads that skip the
     * lock on the fast path.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper componentContext;
    public boolean contextFromParent;
    public boolean injected = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Fails when a wrapper from an earlier attach belongs to another activity, as when one
        // instance is reused across activities.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cachedLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's context with one tied to this fragment and clones the inflater onto
        // it, so inflated views see that wrapper.
        return cachedLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(cachedLayoutInflater, this));
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextFromParent) {
            return null;
        } else {
            initComponentContext();
            return componentContext;
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the outer test avoids locking once the manager is set, and the inner
        // test stops two threads that both saw null from creating two managers.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one so view models can be built through the component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFromParent = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        // Runs at most once per instance even when both onAttach overloads fire. The casts throw
        // unless the component is a FragmentComponentBuilder and this is a RootRedirectFragment.
        if (!injected) {
            injected = true;
            ((FragmentComponentBuilder) generatedComponent()).inject((RootRedirectFragment) this);
        }
    }
}
