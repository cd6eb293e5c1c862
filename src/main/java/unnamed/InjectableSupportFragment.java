/*
 * Hilt base fragment whose onAttach runs the platform attach, creates a component-aware context
 * wrapper once, and then injects dependencies once through the generated component. The component
 * manager is built lazily under a lock. getContext and onGetLayoutInflater hand out the wrapper
 * instead of the host context. Casting this to OnboardingQuestionFragment ties the class to that
 * one subclass.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectableSupportFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Read outside the lock, so it is volatile to make a manager built by one thread fully visible
     * to others.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set to true before the injector runs, so later attaches never inject twice.
     */
    public boolean injected = false;

    public InjectableSupportFragment() {
        super();
    }



    public android.content.ContextWrapper componentContext;
    public boolean hasComponentContext;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = componentContext;
        // The first attach passes because no wrapper exists yet. A later attach to a different
        // activity throws IllegalStateException.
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
        // Views inflated through the cloned inflater get the wrapper as their context and so can
        // resolve the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void inject() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Both calls use super.getContext(), since this class's getContext calls inject and
            // would loop.
            hasComponentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    private void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((OnboardingQuestionFragmentInjector) generatedComponent()).injectOnboardingQuestionFragment((OnboardingQuestionFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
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
        // Returns null only when there is no host context and the flag read when the wrapper was
        // created is false.
        if (super.getContext() == null && !hasComponentContext) {
            return null;
        }
        inject();
        return componentContext;
    }
}
