package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.garvavia.discover.mealPlans.MealPlansFragment;

/**
 * This base wraps the fragment's context for Hilt and injects the fragment at most once.
 */
public abstract class MealPlansFragmentBase extends Fragment implements ComponentSupplier {
    public HiltContexts.HiltContextWrapper componentContext;
    public boolean componentContextDisabled;
    public volatile ComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public MealPlansFragmentBase() {
        this.componentLock = new Object();
        this.injected = false;
    }

    public MealPlansFragmentBase(int i) {
        super(i);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void J(Activity activity) {
        this.T = true;
        HiltContexts.HiltContextWrapper hiltContextWrapper = this.componentContext;
        // Attaching again to a different activity fails, so instances of this fragment must not be
        // retained.
        StateChecks.checkState(hiltContextWrapper == null || ComponentManager.findActivity(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Injection happens in whichever attach callback runs first, and the flag prevents a
        // second injection.
        if (!this.injected) {
            this.injected = true;
            ((MealPlansFragmentInjector) generatedComponent()).injectMealPlansFragment((MealPlansFragment) this);
        }
    }

    @Override
    public final void K(Context context) {
        super.K(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((MealPlansFragmentInjector) generatedComponent()).injectMealPlansFragment((MealPlansFragment) this);
        }
    }

    @Override
    public final LayoutInflater Q(Bundle bundle) {
        LayoutInflater layoutInflater = super.Q(bundle);
        // The inflater is cloned so that inflated views get the wrapped context.
        return layoutInflater.cloneInContext(new HiltContexts.HiltContextWrapper(layoutInflater, this));
    }

    public final void initializeComponentContext() {
        // The wrapper is created only once, and later attaches reuse it.
        if (this.componentContext == null) {
            Context context = super.t();
            this.componentContext = new HiltContexts.HiltContextWrapper(context, this);
            this.componentContextDisabled = ComponentHelper.isGetContextFixDisabled(super.t());
        }
    }

    @Override
    public final Object generatedComponent() {
        // This is double-checked locking. The field must stay volatile so that other threads see a
        // fully built manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final androidx.lifecycle.B.b e() {
        return FactoryResolver.getFragmentFactory(this, super.e());
    }

    @Override
    public final Context t() {
        // Before attach this returns null, unless componentContextDisabled is set, in which case
        // the wrapper is built or reused anyway.
        if (super.t() == null && !this.componentContextDisabled) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }
}
