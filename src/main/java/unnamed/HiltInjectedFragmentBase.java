package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Gives SignUpOptionalPermissionFragment a component context wrapper and passes it to the
 * component once. Other subclasses fail the cast.
 */
public abstract class HiltInjectedFragmentBase extends Fragment implements Supplier3 {
    public ViewComponentSupport.HiltContextWrapper componentContext;
    public boolean contextCreated;
    public volatile ComponentManager component;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        // Set directly because super.onAttach(Activity) is not called.
        this.mCalled = true;
        ViewComponentSupport.HiltContextWrapper hiltContextWrapper = this.componentContext;
        // Attaching again to a different activity fails this check.
        SafeParcelWriter.checkState(hiltContextWrapper == null || ComponentManager.findActivity(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        // Both onAttach overloads can run. The flag keeps the component call to one.
        if (!this.injected) {
            this.injected = true;
            ((NavigationListener) generatedComponent()).onNavigationEvent((SignUpOptionalPermissionFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        inject();
        if (!this.injected) {
            this.injected = true;
            ((NavigationListener) generatedComponent()).onNavigationEvent((SignUpOptionalPermissionFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views get the wrapper context.
        return inflater.cloneInContext(new ViewComponentSupport.HiltContextWrapper(inflater, this));
    }

    @Override // unnamed.Supplier3
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field, so the component is built at most once.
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
        // Built once and kept, even if the base context later becomes null.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new ViewComponentSupport.HiltContextWrapper(context, this);
            this.contextCreated = ComponentHelper.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Null while unattached, unless isGetContextFixDisabled returned true when the wrapper was
        // built.
        if (super.getContext() == null && !this.contextCreated) {
            return null;
        }
        inject();
        return this.componentContext;
    }
}
