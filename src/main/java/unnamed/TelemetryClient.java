/*
 * Client for the Google Play services client telemetry service. It starts the service with the
 * START action and wraps the returned binder under the IClientTelemetryService descriptor. It also
 * sends the optional API name from its scope key in the service request extras. The base class
 * gets the fixed id 270, and Google Play services is always required.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class TelemetryClient extends GmsServiceClient {
    public final ScopeKey apiKey;

    public TelemetryClient(Context context, Looper looper, ClientConfig clientConfig, ScopeKey scopeKey, com.google.android.gms.common.api.c.a connectionCallbacks, com.google.android.gms.common.api.c.b failureListener) {
        super(context, looper, 270, clientConfig, connectionCallbacks, failureListener);
        this.apiKey = scopeKey;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final IInterface asInterface(IBinder iBinder) {
        // A null binder gives null. A local object that is already a BinderStub is reused instead
        // of being wrapped again.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return queryLocalInterface instanceof BinderStub ? (BinderStub) queryLocalInterface : new BinderStub(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }

    @Override
    public final ApiFeature[] getFeatures() {
        return TelemetryFeatures.ALL;
    }

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        ScopeKey scopeKey = this.apiKey;
        Bundle bundle = new Bundle();
        String api = scopeKey.api;
        // The api entry is added only when set, so otherwise an empty bundle is sent.
        if (api != null) {
            bundle.putString("api", api);
        }
        return bundle;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean requiresGooglePlayServices() {
        return true;
    }
}
