/*
 * Base for RootActivity that registers a context-available listener at construction and injects
 * RootActivity through its component at most once.
 */
package unnamed;

import com.garvavia.activities.RootActivity;

public abstract class InjectedActivity extends SecureActivity {
    public boolean injected = false;

    public InjectedActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            // Set before the cast, so repeat calls return early; the cast throws unless this is a
            // RootActivity.
            this.injected = true;
            ((RootActivityComponent) generatedComponent()).inject((RootActivity) this);
        }
    }

    /** The view models of RootActivity's screens come from the graph, as in every Hilt activity. */
    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
