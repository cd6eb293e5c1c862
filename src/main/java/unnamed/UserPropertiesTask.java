/*
 * Queries the remote user-properties service for one origin and property name and passes the
 * resulting Bundle to the callback through the service's dispatcher. The Subscriber supplies the
 * remote connection, logger and dispatcher, and run reads remoteService into a local once.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

public final class UserPropertiesTask implements Runnable {
    public final String origin;
    public final String propertyName;
    public final QueryArgs callbackArgs;
    public final boolean includeInternal;
    public final ResultCallback callback;
    public final Subscriber service;

    public UserPropertiesTask(Subscriber appMeasurementClient, String origin, String propertyName, QueryArgs callbackArgs, boolean includeInternal, ResultCallback callback) {
        this.origin = origin;
        this.propertyName = propertyName;
        this.callbackArgs = callbackArgs;
        this.includeInternal = includeInternal;
        this.callback = callback;
        this.service = appMeasurementClient;
    }

    @Override
    public final void run() {
        QueryArgs callbackArgs = this.callbackArgs;
        String origin = this.origin;
        ResultCallback callback = this.callback;
        Subscriber service = this.service;
        Bundle bundle = new Bundle();
        try {
            UserPropertyService remoteService = service.remoteService;
            String propertyName = this.propertyName;
            // The early return still passes through finally, so the callback receives the bundle
            // created above.
            if (remoteService == null) {
                service.getLogger().warning.warn("Failed to get user properties; not connected to service", origin, propertyName);
                return;
            }
            bundle = BundleConverter.toBundle(remoteService.queryUserProperties(origin, propertyName, this.includeInternal, callbackArgs));
            // recordSuccess runs only after both the query and the conversion succeed.
            service.recordSuccess();
        } catch (RemoteException e) {
            // Only RemoteException is caught; any other exception propagates after the finally
            // dispatch.
            service.getLogger().warning.warn("Failed to get user properties; remote exception", origin, e);
        } finally {
            // The callback always receives a bundle, empty when the query failed
            service.getDispatcher().dispatch(callback, bundle);
        }
    }
}
