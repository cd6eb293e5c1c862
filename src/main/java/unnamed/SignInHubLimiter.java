package unnamed;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import java.util.Set;
import java.util.concurrent.Semaphore;

public final class SignInHubLimiter extends Vl {
    public final Semaphore semaphore;
    public final Set requested;

    public SignInHubLimiter(SignInHubActivity signInHubActivity, Set requested) {
        this.b = false;
        this.c = false;
        this.d_3 = true;
        this.e_3 = false;
        signInHubActivity.getApplicationContext();
        // Starts with zero permits, so acquire blocks until something calls release.
        this.semaphore = new Semaphore(0);
        this.requested = requested;
    }
}
