/*
 * Fragment base that gives a ProgressFragment its Hilt wiring: a component-aware ContextWrapper as
 * its context and inflater context, Hilt's default ViewModel factory, and one-time member
 * injection through ProgressFragmentComponent. A FragmentComponentManager is created lazily on the
 * first generatedComponent call and then kept, and the injection casts throw unless this is a
 * ProgressFragment.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.garvavia.ui.progress.ProgressFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltProgressFragmentBase extends Fragment implements GeneratedComponentManager<Object> {

    public ContextWrapper componentContextWrapper;
    /**
     * Holds FragmentGetContextFix.isFragmentGetContextFixDisabled for the first context; when
     * true, getContext returns the wrapper even after the base context turns null.
     */
    public boolean isHiltApplication;

    public final Object componentGetterLock = new Object();
    public volatile FragmentComponentManager componentManager;

    public HiltProgressFragmentBase() {
    }

    public HiltProgressFragmentBase(final int contentLayoutResId) {
        super(contentLayoutResId);
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext() {
        // Runs its body once; later calls keep the first wrapper even if the base context changes.
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isHiltApplication = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null when there is no base context and the flag is unset, instead of wrapping a
        // null context.
        if (super.getContext() == null && !this.isHiltApplication) {
            return null;
        }
        initComponentContext();
        return this.componentContextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Preconditions.checkState throws IllegalStateException with this message when an existing
        // wrapper belongs to a different activity than the one now attaching.
        Preconditions.checkState(
                this.componentContextWrapper == null || FragmentComponentManager.findActivity(this.componentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );

        initComponentContext();
        // One flag covers both onAttach overloads, so members are injected only once.
        if (!injected) {
            injected = true;
            ((ProgressFragmentComponent) generatedComponent()).inject((ProgressFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            ((ProgressFragmentComponent) generatedComponent()).inject((ProgressFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation uses the wrapper context instead of the plain one.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation on componentGetterLock; volatile makes the unlocked read see a
        // fully built manager.
        if (this.componentManager == null) {
            synchronized (this.componentGetterLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Not cleared on detach, so re-attaching does not inject again.
     */
    public boolean injected = false;
}
