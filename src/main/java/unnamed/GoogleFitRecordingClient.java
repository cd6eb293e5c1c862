/*
 * Client for the fitness recording service, built on FitnessClientBase. The constructor passes a
 * fixed numeric id and the callbacks to the base class. The overrides supply the binder-to-proxy
 * conversion, the interface descriptor, a second service name and a constant integer.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class GoogleFitRecordingClient extends FitnessClientBase {
    public static final int DEFAULT_FLAGS = 0;

    static {
        // Both objects are built and thrown away while the class loads.
        new RecordingClientKey();
        new RecordingClientBuilder();
    }

    public GoogleFitRecordingClient(Context context, Looper looper, ClientSettings2 clientSettings, ClientCallbacks clientCallbacks, ClientCallbacks clientCallbacks2) {
        // The settings argument moves to last place for the base constructor, after the two
        // callbacks.
        super(context, looper, 58, clientCallbacks, clientCallbacks2, clientSettings);
    }

    @Override
    public final int j() {
        return 12451000;
    }

    @Override
    public final IInterface r(IBinder iBinder) {
        IInterface service;
        // A null binder gives null. Otherwise an in-process object for the descriptor is reused
        // only if it already is a RecordingApiProxy, and anything else is wrapped in a new proxy,
        // so the cast on return cannot fail.
        if (iBinder == null) {
            service = null;
        } else {
            service = iBinder.queryLocalInterface("com.google.android.gms.fitness.internal.IGoogleFitRecordingApi");
            if (!(service instanceof RecordingApiProxy)) {
                service = new RecordingApiProxy(iBinder, "com.google.android.gms.fitness.internal.IGoogleFitRecordingApi");
            }
        }
        return (RecordingApiProxy) service;
    }

    @Override
    public final String x() {
        return "com.google.android.gms.fitness.internal.IGoogleFitRecordingApi";
    }

    @Override
    public final String y() {
        return "com.google.android.gms.fitness.RecordingApi";
    }

}
