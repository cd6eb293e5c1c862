/*
 * Fragment base that supplies Hilt's fragment component and wraps the fragment's context. Both
 * onAttach overloads build the context wrapper if it is missing and then run injection once,
 * guarded by the injected flag. getContext and onGetLayoutInflater hand out wrapped contexts. The
 * component manager is created on the first generatedComponent call, under its own lock. The
 * default view model factory is routed through Hilt's fragment factory.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.garvavia.ui.mainMeasurementsMenuUi.EditMenuMeasurementsListFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    public android.content.ContextWrapper contextWrapper;
    /**
     * Set from the fragment-context fix flag. When true, getContext returns the wrapper even after
     * the fragment's own context becomes null.
     */
    public boolean allowNullContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltFragmentBase() {
    }

    public final void initContextWrapper() {
        // Builds the wrapper only once. Nothing shown clears it, so later attaches keep the first
        // wrapper.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.allowNullContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper hiltContextWrapper = this.contextWrapper;
        // Rejects an attach to a different activity, because the kept wrapper still points at the
        // first one.
        Preconditions.checkState(hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Runs once per instance. The cast requires this to be EditMenuMeasurementsListFragment,
        // and any other subclass throws ClassCastException.
        if (!this.injected) {
            this.injected = true;
            FragmentComponent fragmentInjector = (FragmentComponent) generatedComponent();
            EditMenuMeasurementsListFragment fragment = (EditMenuMeasurementsListFragment) this;
            fragmentInjector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            FragmentComponent fragmentInjector = (FragmentComponent) generatedComponent();
            EditMenuMeasurementsListFragment fragment = (EditMenuMeasurementsListFragment) this;
            fragmentInjector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a context wrapper bound to this fragment, so views it inflates
        // get that wrapped context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The null check is repeated under the lock on the volatile field, so concurrent first
        // calls still create exactly one manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null when the fragment has no context, unless allowNullContext is set. In every
        // other case it returns the wrapper, creating it if needed.
        if (super.getContext() == null && !this.allowNullContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    public HiltFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }
}
