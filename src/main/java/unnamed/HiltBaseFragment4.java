/*
 * Fragment base that supplies a Hilt component: it wraps the host context in a component context,
 * builds the component manager lazily, and injects the fragment on its first attach. getContext
 * and the layout inflater both hand out the wrapped context, so lookups and inflated views see the
 * component. The default ViewModel factory is routed through Hilt's fragment factory.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.garvavia.digaReprescription.ui.digaSelection.DiGASelectionFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBaseFragment4 extends Fragment implements GeneratedComponentManager<Object> {
    public android.content.ContextWrapper componentContext;
    public boolean contextInjected;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public boolean fragmentInjected;

    public HiltBaseFragment4() {
        this.componentLock = new Object();
        this.fragmentInjected = false;
    }

    public HiltBaseFragment4(int layoutId) {
        super(layoutId);
        this.componentLock = new Object();
        this.fragmentInjected = false;
    }

    /**
     * Does its work only on the first call, because componentContext stays set afterwards.
     * contextInjected records the get-context-fix flag read from the host context at that moment.
     */
    public final void injectIfNeeded() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attachment the host context is null, so null is returned unless the recorded flag
        // is true. In that case the wrapped context built at the earlier attach is returned.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        this.injectIfNeeded();
        return this.componentContext;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read skip the lock once the
        // manager is set, and the second check under the lock stops two threads from each creating
        // a manager.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper currentContext = this.componentContext;
        // A retained fragment re-attached to a different activity fails this check, since the
        // existing wrapper was built for the first activity.
        Preconditions.checkState(currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        // The flag stops a second attach callback from injecting twice. The casts require the
        // instance to be a DiGASelectionFragment.
        if (!this.fragmentInjected) {
            this.fragmentInjected = true;
            ((DiGASelectionFragmentInjector) this.generatedComponent()).inject((DiGASelectionFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.injectIfNeeded();
        if (!this.fragmentInjected) {
            this.fragmentInjected = true;
            ((DiGASelectionFragmentInjector) this.generatedComponent()).inject((DiGASelectionFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
