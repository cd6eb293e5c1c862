package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.garvavia.discover.DiscoverFragment;

/**
 * Gives DiscoverFragment a component context wrapper and injects it once. Subclasses other than
 * DiscoverFragment fail the injection cast.
 */
public abstract class HiltDiscoverFragmentBase extends Fragment implements Supplier3 {
    public ViewComponentSupport.HiltContextWrapper componentContext;
    public boolean contextCreated;
    public volatile ComponentManager component;
    public final Object componentLock;
    public boolean injected;

    public HiltDiscoverFragmentBase() {
        this.componentLock = new Object();
        this.injected = false;
    }

    public HiltDiscoverFragmentBase(int i) {
        super(i);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        // Set directly because super.onAttach(Activity) is not called.
        this.mCalled = true;
        ViewComponentSupport.HiltContextWrapper hiltContextWrapper = this.componentContext;
        // Attaching again to a different activity fails this check.
        SafeParcelWriter.checkState(hiltContextWrapper == null || ComponentManager.findActivity(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        // Both onAttach overloads can run. The flag limits injection to the first one.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((DiscoverFragmentInjector) generatedComponent()).injectDiscoverFragment((DiscoverFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        inject();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((DiscoverFragmentInjector) generatedComponent()).injectDiscoverFragment((DiscoverFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get the wrapper context instead of the plain one.
        return inflater.cloneInContext(new ViewComponentSupport.HiltContextWrapper(inflater, this));
    }

    @Override // unnamed.Supplier3
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field lets other threads see the component only
        // once it is built.
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new ComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories2.create(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        // The wrapper is built once and kept, even if the base context later becomes null.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new ViewComponentSupport.HiltContextWrapper(context, this);
            this.contextCreated = ComponentHelper.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null while unattached, unless isGetContextFixDisabled returned true when the
        // wrapper was built.
        if (super.getContext() == null && !this.contextCreated) {
            return null;
        }
        inject();
        return this.componentContext;
    }
}
