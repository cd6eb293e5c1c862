package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.garvavia.digaReprescription.ui.digaSelection.DiGASelectionFragment;

/**
 * Hilt base for DiGASelectionFragment. It wraps the fragment context and injects the fragment
 * once.
 */
public abstract class HiltBaseFragment4 extends Fragment implements Supplier3 {
    public HiltContexts.HiltContextWrapper componentContext;
    public boolean contextInjected;
    public volatile ComponentManager componentManager;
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

    public final void injectIfNeeded() {
        // The wrapper is built once. Later calls keep the first one.
        if (this.componentContext == null) {
            Context context = super.t();
            this.componentContext = new HiltContexts.HiltContextWrapper(context, this);
            this.contextInjected = ComponentHelper.isEnabled(super.t());
        }
    }

    @Override
    public final Context t() {
        // Returns null while there is no host context and the wrapper flag is unset. Otherwise the
        // wrapper is created on demand.
        if (super.t() == null && !this.contextInjected) {
            return null;
        }
        this.injectIfNeeded();
        return this.componentContext;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. componentManager is volatile, so other threads never see a
        // half-built manager.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }

        return this.componentManager.get();
    }

    @Override
    public final void J(Activity activity) {
        T = true;
        HiltContexts.HiltContextWrapper currentContext = this.componentContext;
        // The wrapper must belong to the same activity. A fragment reattached to another activity
        // fails here.
        CommonUtils.checkState(currentContext == null || ComponentManager.activityOf(currentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        // The flag makes injection happen only once, although both attach callbacks can reach this
        // point.
        if (!this.fragmentInjected) {
            this.fragmentInjected = true;
            ((FragmentInjector) this.generatedComponent()).injectFragment((DiGASelectionFragment) this);
        }
    }

    @Override
    public final void K(Context context) {
        super.K(context);
        this.injectIfNeeded();
        if (!this.fragmentInjected) {
            this.fragmentInjected = true;
            ((FragmentInjector) this.generatedComponent()).injectFragment((DiGASelectionFragment) this);
        }
    }

    @Override
    public final LayoutInflater Q(Bundle bundle) {
        LayoutInflater inflater = super.Q(bundle);
        // The inflater is cloned with a Hilt wrapper so that inflated views get this fragment's
        // context.
        return inflater.cloneInContext(new HiltContexts.HiltContextWrapper(inflater, this));
    }

    @Override
    public final androidx.lifecycle.B.b e() {
        // ViewModels are created through the Hilt factory, which wraps the default one.
        return ViewModelFactories2.create(this, super.e());
    }
}
