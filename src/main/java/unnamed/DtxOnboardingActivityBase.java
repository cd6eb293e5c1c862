/*
 * Hilt-style base for the DTx onboarding activity. The constructor registers a context-available
 * listener, and inject fills the activity's fields from the generated component.
 */
package unnamed;

import com.garvavia.onboarding.dtx.DtxOnboardingActivity;

public abstract class DtxOnboardingActivityBase extends SecureActivity {
    public boolean injected = false;

    public DtxOnboardingActivityBase() {
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final void inject() {
        // The injected flag makes injection run at most once per instance, however often inject is
        // called.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((DtxOnboardingActivityInjector) generatedComponent()).injectDtxOnboardingActivity((DtxOnboardingActivity) this);
    }

    /** The view models the onboarding's pages share come from the graph, as in every Hilt activity. */
    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
