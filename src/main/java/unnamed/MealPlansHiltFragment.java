/*
 * Hilt base for the meal plans fragment. It wraps the context, injects members once, creates the
 * component lazily and installs the Hilt view model factory. Each onAttach overload calls super,
 * builds the wrapper, then injects through the generated MealPlansComponent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.garvavia.discover.generativeMealPlan.MealPlansFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class MealPlansHiltFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the manager created under componentLock is fully visible to threads that
     * read it without locking.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper componentContext;
    public boolean contextFromParent;
    public boolean injected = false;

    public MealPlansHiltFragment() { }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // A wrapper from a previous attach must resolve to the same activity, so reattaching a
        // reused instance to another activity throws here.
        if (!(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity)) throw new IllegalStateException("onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        // The flag is set before inject runs and keeps injection to once when both overloads are
        // called. The casts need the component to be a MealPlansComponent and this to be a
        // MealPlansFragment.
        if (!injected) {
            injected = true;
            ((MealPlansComponent) generatedComponent()).inject((MealPlansFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            ((MealPlansComponent) generatedComponent()).inject((MealPlansFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cachedLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a wrapper tied to this fragment, so views inflated through
        // it get that context.
        return cachedLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(cachedLayoutInflater, this));
    }

    @Override
    public final Context getContext() {
        // Null only when there is no base context and Hilt's getContext fix is on. Otherwise the
        // wrapper is built if needed.
        if (super.getContext() == null && !contextFromParent) {
            return null;
        } else {
            initComponentContext();
            return componentContext;
        }
    }

    /**
     * Passes the layout resource id on to Fragment's constructor.
     */
    public MealPlansHiltFragment(int i) {
        super(i);
    }

    @Override
    public final Object generatedComponent() {
        // Checked twice: outside the lock to skip locking once the manager is built, and inside so
        // two racing threads create only one manager.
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
        // Hilt's fragment factory wraps the default factory so view models can come from the
        // component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext() {
        // Created once. Later calls keep the first wrapper and the first getContext-fix result.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFromParent = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
