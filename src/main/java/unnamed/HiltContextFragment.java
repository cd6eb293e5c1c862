package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

/**
 * Adds the Hilt context wrapper and a one-time inject on top of RootRedirectFragment.
 */
public abstract class HiltContextFragment extends RootRedirectFragment {
    public boolean contextFromParent2;
    public ContextWrappers.HiltContextWrapper componentContext2;
    public boolean injected2 = false;

    @Override
    public final void J(Activity activity) {
        super.J(activity);
        ContextWrappers.HiltContextWrapper componentContext = componentContext2;
        // A second attach with a different activity fails this check, because the wrapper is built
        // only once and would keep the first context.
        GmsUtils.checkState(componentContext == null || ComponentManager.unwrap(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override
    public final void K(Context context) {
        super.K(context);
        initContext();
        inject();
    }

    @Override
    public final LayoutInflater Q(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.Q(bundle);
        return onGetLayoutInflater.cloneInContext(new ContextWrappers.HiltContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Context t() {
        // Returns null when there is no base context and no parent component was found. Otherwise
        // the wrapper is created on first use.
        if (super.t() == null && !contextFromParent2) {
            return null;
        }
        initContext();
        return componentContext2;
    }

    @Override
    public final void inject() {
        // The flag is set before injecting, so the repeated attach callbacks inject only once.
        if (!injected2) {
            injected2 = true;
            ((ObservingFragmentInjector) generatedComponent()).inject((ObservingFragment) this);
        }
    }

    /**
     * Runs only once. Later calls keep the first wrapper and the first parent-component result.
     */
    public final void initContext() {
        if (componentContext2 == null) {
            componentContext2 = new ContextWrappers.HiltContextWrapper(super.t(), this);
            contextFromParent2 = ComponentHelper.hasParentComponent(super.t());
        }
    }
}
