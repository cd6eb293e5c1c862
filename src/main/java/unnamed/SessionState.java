/*
 * Holds either a named constant (kind 0, used by ENABLED, DISABLED and DESTROYED) or, for kind 1,
 * the app's manifest meta-data Bundle read through PackageManager. The kind decides how value may
 * be read. toString returns the name only for kind 0, and getSessionsEnabledFlag casts value to
 * Bundle, so it must only be called on an instance built from a Context.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

public final class SessionState {

    public static final SessionState ENABLED = new SessionState("ENABLED");
    public static final SessionState DISABLED = new SessionState("DISABLED");
    public static final SessionState DESTROYED = new SessionState("DESTROYED");

    public final int kind;
    public final Object value;

    public SessionState(Context context) {
        this.kind = 1;
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            // 128 is PackageManager.GET_META_DATA; without that flag metaData is not filled in.
            Bundle bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            // A missing meta-data bundle becomes Bundle.EMPTY, so later lookups never see null.
            this.value = bundle == null ? Bundle.EMPTY : bundle;
        } catch (Throwable th) {
            // Any failure, including the checked NameNotFoundException, leaves through rethrow
            // unchanged and unwrapped.
            throw rethrow(th);
        }
    }

    public SessionState(String str) {
        this.kind = 0;
        this.value = str;
    }

    public Boolean getSessionsEnabledFlag() {
        Bundle bundle = (Bundle) this.value;
        // Returns null when the key is absent, so callers can tell unset apart from an explicit
        // false.
        if (bundle.containsKey("firebase_sessions_enabled")) {
            return Boolean.valueOf(bundle.getBoolean("firebase_sessions_enabled"));
        }
        return null;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return (String) this.value;
            default:
                return super.toString();
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
