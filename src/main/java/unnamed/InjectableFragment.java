/*
 * Hilt base fragment that builds its dependency component lazily and exposes a context wrapper
 * tied to it. Each onAttach runs the platform attach, then inject() to create the wrapper once,
 * then injectIfNeeded once. getContext and onGetLayoutInflater return that wrapper, so context
 * lookups and inflated views reach the component. The cast in injectIfNeeded means only an
 * AiAccuracyFragment subclass can attach.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.garvavia.logMeal.aiAccuracy.AiAccuracyFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectableFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that a manager created inside the lock is fully visible to threads that read it
     * without the lock.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public InjectableFragment() {
    }

    public InjectableFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    public android.content.ContextWrapper componentContext;
    public boolean hasComponentContext;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = componentContext;
        // Reattaching to another activity fails with IllegalStateException, since the kept wrapper
        // still points at the first one. A first attach passes because the wrapper is still null.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        inject();
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        inject();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void inject() {
        if (componentContext == null) {
            // Uses super.getContext() because the overridden getContext calls inject and would
            // recurse.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasComponentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    private void injectIfNeeded() {
        if (!injected) {
            injected = true;
            FragmentComponentImpl injector = (FragmentComponentImpl) generatedComponent();
            // Nothing is injected here; only the component and the fragment type are checked.
            AiAccuracyFragment fragment = (AiAccuracyFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        // The second null test inside the lock stops two threads that both passed the first test
        // from each building a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultProviderFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getFragmentFactory(this, defaultProviderFactory);
    }

    @Override
    public final Context getContext() {
        // Before attach the host context is null, so null is returned unless the flag was set.
        // Otherwise the wrapper is returned, not the host context.
        if (super.getContext() == null && !hasComponentContext) {
            return null;
        }
        inject();
        return componentContext;
    }
}
