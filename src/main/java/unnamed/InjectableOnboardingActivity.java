/*
 * Injects the classic onboarding activity's dependencies at most once, after a context-available
 * listener is registered in the constructor.
 */
package unnamed;

import com.garvavia.onboarding.classic.ClassicOnboardingActivity;

public abstract class InjectableOnboardingActivity extends SecureActivity {
    public boolean injected = false;

    public InjectableOnboardingActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final void inject() {
        if (this.injected) {
            return;
        }
        // Repeated calls return early on this flag. The cast on the next line means only a
        // ClassicOnboardingActivity can be injected.
        this.injected = true;
        ((OnboardingComponent) generatedComponent()).injectActivity((ClassicOnboardingActivity) this);
    }

    /** The view models the onboarding's screens share come from the graph, as in every Hilt activity. */
    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
