package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.garvavia.discover.recipes.filter.RecipesFilterFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The recipes filter's Hilt base: it wraps the fragment's context for Hilt and injects the fragment at most once.
 */
public abstract class ComposeFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    public boolean componentContextDisabled;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public ComposeFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    public ComposeFragment(int i) {
        super(i);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper = this.componentContext;
        // Attaching again to a different activity fails, so instances of this fragment must not be
        // retained.
        if (!(hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity)) throw new IllegalStateException("onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Injection happens in whichever attach callback runs first, and the flag prevents a
        // second injection.
        if (!this.injected) {
            this.injected = true;
            ((RecipesFilterFragmentInjector) generatedComponent()).inject((RecipesFilterFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((RecipesFilterFragmentInjector) generatedComponent()).inject((RecipesFilterFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned so that inflated views get the wrapped context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final void initializeComponentContext() {
        // The wrapper is created only once, and later attaches reuse it.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.componentContextDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // This is double-checked locking. The field must stay volatile so that other threads see a
        // fully built manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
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
        // Before attach this returns null, unless componentContextDisabled is set, in which case
        // the wrapper is built or reused anyway.
        if (super.getContext() == null && !this.componentContextDisabled) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }
}
