/*
 * Fragment base class that connects Hilt injection. On attach it wraps the host context through
 * FragmentComponentManager and injects itself once per instance by passing itself, cast to
 * BluetoothFragment, to the generated component; subclasses therefore must be BluetoothFragment.
 * The component manager is created lazily under componentLock. getContext, the layout inflater and
 * the default ViewModel factory all go through Hilt's wrappers.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.garvavia.bluetoothDevice.ui.BluetoothFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBaseFragment
        extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Created once from the first base context and never reset here, which is why reattaching to a
     * different activity is rejected.
     */
    public ContextWrapper contextWrapper;
    public boolean disableContextCheck;
    /**
     * volatile, so the unlocked null check in generatedComponent sees a fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * The framework can call both onAttach overloads for one attach; this flag keeps injection to
     * a single run.
     */
    public boolean injected = false;

    public HiltBaseFragment() {
    }

    public HiltBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;

        // Only the Activity overload checks that the fragment is not reattached to a different
        // activity.
        if (!(contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity)) throw new IllegalStateException(
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        initContextWrapper();

        if (!injected) {
            injected = true;
            ((BluetoothFragmentCallback) generatedComponent()).accept((BluetoothFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        initContextWrapper();

        if (!injected) {
            injected = true;
            ((BluetoothFragmentCallback) generatedComponent()).accept((BluetoothFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater superInflater = super.onGetLayoutInflater(bundle);
        // Inflated views receive a context that also carries this fragment's Hilt wrapper.
        return superInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(superInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null while detached unless the flag from initContextWrapper is set; in that case
        // the wrapper created earlier is returned.
        if (super.getContext() == null && !disableContextCheck) {
            return null;
        }

        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        // Both values are set together on the first call only, so the flag reflects the first
        // context seen.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableContextCheck = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
