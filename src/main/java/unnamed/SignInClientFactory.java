/*
 * Builds the sign-in service client: a casts the generic options to GoogleSignInOptions and both
 * callbacks to ClientCallbacks, then passes them with the context, looper and settings to
 * SignInServiceClient.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class SignInClientFactory extends com.google.android.gms.common.api.a.a_2 {
    @Override
    public final com.google.android.gms.common.api.a.f a(Context context, Looper looper, ClientSettings2 settings, Object options, com.google.android.gms.common.api.c.a connectionCallbacks, com.google.android.gms.common.api.c.b failureListener) {
        // Options or callbacks of any other type fail here with ClassCastException.
        return new SignInServiceClient(context, looper, settings, (GoogleSignInOptions) options, (ClientCallbacks) connectionCallbacks, (ClientCallbacks) failureListener);
    }
}
