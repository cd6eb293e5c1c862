/*
 * Hilt-style base for the splash activity. The constructor registers a context-available listener,
 * and inject hands the activity to the generated component only once, guarded by the injected
 * flag.
 */
package unnamed;

import com.garvavia.activities.SplashScreenActivity;

public abstract class SplashScreenActivityBase extends SecureActivity {
    public boolean injected = false;

    public SplashScreenActivityBase() {
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((SplashListener) generatedComponent()).onSplashActivity((SplashScreenActivity) this);
    }
}
