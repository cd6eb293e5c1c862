package unnamed;

public final class OnConnectionFailedForwarder implements Vq.b {
    public final com.google.android.gms.common.api.c.b delegate;

    public OnConnectionFailedForwarder(com.google.android.gms.common.api.c.b delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public final void f(final RS result) {
        this.delegate.f(result);
    }
}
