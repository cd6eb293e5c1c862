/*
 * Adapts a GoogleApiClient connection-failure listener to the BaseGmsClient listener interface by
 * passing each ConnectionResult, unchanged and unfiltered, to the wrapped delegate.
 */
package unnamed;

public final class OnConnectionFailedForwarder implements com.google.android.gms.common.internal.BaseGmsClient.BaseOnConnectionFailedListener {
    public final com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener delegate;

    public OnConnectionFailedForwarder(com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public final void onConnectionFailed(final com.google.android.gms.common.ConnectionResult result) {
        this.delegate.onConnectionFailed(result);
    }
}
