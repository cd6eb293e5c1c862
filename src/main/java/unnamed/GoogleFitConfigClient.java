/*
 * Binds to the Google Play services fitness config API as a GmsClient. The constructor forwards
 * the context, looper, a fixed client id, callbacks and settings to the base client.
 * createServiceInterface turns the bound IBinder into a ConfigApiProxy, reusing a local instance
 * when one is available. The descriptor, start action and minimum version tell the base client
 * what to bind and when binding is allowed.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class GoogleFitConfigClient extends GmsClient {
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
        new ConfigClientKey();
        new ConfigClientBuilder();
    }

    public GoogleFitConfigClient(Context context, Looper looper, ClientSettings2 settings, ClientCallbacks connectionCallbacks, ClientCallbacks connectionFailedListener) {
        // The base constructor takes the settings last, in a different order from this
        // constructor's parameters.
        super(context, looper, 62, connectionCallbacks, connectionFailedListener, settings);
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields a null interface.
        if (iBinder == null) {
            return null;
        }
        // queryLocalInterface returns an in-process implementation when one exists. That object is
        // reused if it is already a ConfigApiProxy; otherwise a new proxy wraps the binder using
        // the same descriptor.
        IInterface adChoicesContent = iBinder.queryLocalInterface("com.google.android.gms.fitness.internal.IGoogleFitConfigApi");
        return adChoicesContent instanceof ConfigApiProxy ? (ConfigApiProxy) adChoicesContent : new ConfigApiProxy(iBinder, "com.google.android.gms.fitness.internal.IGoogleFitConfigApi");
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.fitness.internal.IGoogleFitConfigApi";
    }

    @Override
    public final String getStartServiceAction() {
        // This is the intent action the base client uses to start the fitness config service.
        return "com.google.android.gms.fitness.ConfigApi";
    }

    @Override
    public final int getMinApkVersion() {
        // Returns the minimum Play services version constant that the base client compares
        // against.
        return 12451000;
    }
}
