/*
 * Activity base that registers a context-available listener at construction. It injects the
 * VerifyAccessKeyActivity subclass from its generated component at most once.
 */
package unnamed;

import com.garvavia.onboarding.dtx.VerifyAccessKeyActivity;

public abstract class VerifyAccessKeyBaseActivity extends SecureActivity {
    public boolean injected = false;

    /**
     * Injects this activity once.
     */
    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((ActivityInjector) generatedComponent()).injectVerifyAccessKey((VerifyAccessKeyActivity) this);
        }
    }

    public VerifyAccessKeyBaseActivity() {
        // Registered in the constructor, so the listener is in place before any context becomes
        // available.
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }
}
