package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.garvavia.bluetoothDevice.ui.BluetoothFragment;

/**
 * Fragment base that wraps its context for Hilt and injects itself into the generated component.
 */
public abstract class HiltBaseFragment
        extends Fragment implements Supplier3 {
    public ContextWrappers.HiltContextWrapper contextWrapper;
    public boolean disableContextCheck;
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltBaseFragment() {
    }

    public HiltBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final void J(Activity activity) {
        T = true;
        ContextWrappers.HiltContextWrapper contextWrapper = this.contextWrapper;

        // A repeated attach must come from the same activity as the existing wrapper. Otherwise
        // the state check fails, because a retained fragment would keep a stale wrapper.
        SafeParcelWriter.checkState(contextWrapper == null
                        || ComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        initContextWrapper();

        // The injected flag makes injection run at most once across both attach paths. The cast
        // requires this object to be a BluetoothFragment.
        if (!injected) {
            injected = true;
            ((BluetoothFragmentCallback) generatedComponent()).accept((BluetoothFragment) this);
        }
    }

    @Override
    public final void K(Context context) {
        super.K(context);

        initContextWrapper();

        if (!injected) {
            injected = true;
            ((BluetoothFragmentCallback) generatedComponent()).accept((BluetoothFragment) this);
        }
    }

    /**
     * The inflater is cloned with a Hilt wrapper, so views inflated through it get the wrapped
     * context.
     */
    @Override
    public final LayoutInflater Q(Bundle bundle) {
        LayoutInflater superInflater = super.Q(bundle);
        return superInflater.cloneInContext(
                new ContextWrappers.HiltContextWrapper(superInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. componentManager is volatile so other threads see the fully
        // built instance.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context t() {
        // With no base context and the check enabled, this returns null instead of building a
        // wrapper.
        if (super.t() == null && !disableContextCheck) {
            return null;
        }

        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final androidx.lifecycle.B.b e() {
        return ViewModelFactories2.create(
                this, super.e());
    }

    /**
     * The wrapper and the check flag are set once. Later calls keep the first wrapper even if the
     * base context changes.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new ContextWrappers.HiltContextWrapper(super.t(), this);
            disableContextCheck = ComponentHelper.isDisabled(super.t());
        }
    }
}
