package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.garvavia.ui.mainMeasurementsMenuUi.EditMenuMeasurementsListFragment;

public abstract class HiltFragmentBase extends Fragment implements ComponentSupplier {
    public HiltContexts.HiltContextWrapper contextWrapper;
    public boolean allowNullContext;
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltFragmentBase() {
    }

    public final void initContextWrapper() {
        // Built once, so later calls keep the first wrapper even if the context changes.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new HiltContexts.HiltContextWrapper(context, this);
            this.allowNullContext = ComponentHelper.allowsNullContext(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        this.T = true;
        HiltContexts.HiltContextWrapper hiltContextWrapper = this.contextWrapper;
        // A repeated attach must come from the same activity, otherwise checkState fails.
        StateChecks.checkState(hiltContextWrapper == null || ComponentManager.findActivity(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Injection runs once, even when both onAttach overloads are called.
        if (!this.injected) {
            this.injected = true;
            FragmentInjector fragmentInjector = (FragmentInjector) get();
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
            FragmentInjector fragmentInjector = (FragmentInjector) get();
            EditMenuMeasurementsListFragment fragment = (EditMenuMeasurementsListFragment) this;
            fragmentInjector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get a context that wraps this fragment.
        return layoutInflater.cloneInContext(new HiltContexts.HiltContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object get() {
        // Double-checked locking on a volatile field, so the manager is created once and is seen
        // fully built.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.component();
    }

    @Override
    public final androidx.lifecycle.B.b getDefaultViewModelProviderFactory() {
        return ViewModelFactories.create(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null before the fragment has a context, unless null contexts are allowed.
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
