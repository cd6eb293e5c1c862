/*
 * Binder stub for the sign-in revocation interface. It keeps its bound service and checks that the
 * binder caller's UID belongs to Google Play services.
 */
package unnamed;

import android.os.Binder;

import com.google.android.gms.auth.api.signin.RevocationBoundService;

public final class RevocationServiceStub extends ServiceStubBase {
    public final RevocationBoundService service;

    public RevocationServiceStub(RevocationBoundService revocationBoundService) {
        super("com.google.android.gms.auth.api.signin.internal.IRevocationService");
        this.service = revocationBoundService;
    }

    public final void checkCallerIsGooglePlayServices() {
        // Any other caller gets a SecurityException that names its UID.
        if (!PlayServicesChecker.isGooglePlayServices(this.service, Binder.getCallingUid())) {
            throw new SecurityException(MessageFormats.format(Binder.getCallingUid(), "Calling UID ", " is not Google Play services."));
        }
    }
}
