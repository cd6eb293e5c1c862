package unnamed;

import com.garvavia.activities.RootActivity;

public abstract class InjectedActivity extends SecureActivity {
    public boolean injected = false;

    public InjectedActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final void inject() {
        // The flag makes inject idempotent; only the first call injects RootActivity.
        if (!this.injected) {
            this.injected = true;
            ((RootActivityComponent) generatedComponent()).inject((RootActivity) this);
        }
    }
}
