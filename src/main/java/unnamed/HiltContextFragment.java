/*
 * Gives a fragment its own Hilt context wrapper and one-time injection, kept in fields separate
 * from any superclass's. Each onAttach overload runs super first, then builds the wrapper and
 * injects, and getContext and the inflater hand out wrapped contexts.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltContextFragment extends RootRedirectFragment {
    public boolean contextFromParent2;
    public ContextWrapper componentContext2;
    public boolean injected2 = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = componentContext2;
        // A wrapper kept from an earlier attach must belong to this same activity, so a reused
        // instance reattached to a new activity fails here.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Context getContext() {
        // Before initContext has ever run, contextFromParent is false, so a fragment with no base
        // context gets null rather than a wrapper around null.
        if (super.getContext() == null && !contextFromParent2) {
            return null;
        }
        initContext();
        return componentContext2;
    }

    @Override
    public final void inject() {
        // The flag makes a second call a no-op, so attaching through both overloads still injects
        // once. The cast requires this object to be an ObservingFragment.
        if (!injected2) {
            injected2 = true;
            ((ObservingFragmentInjector) generatedComponent()).inject((ObservingFragment) this);
        }
    }

    public final void initContext() {
        if (componentContext2 == null) {
            componentContext2 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Both values are set only on the first call, so a later base context does not replace
            // the first wrapper.
            contextFromParent2 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
