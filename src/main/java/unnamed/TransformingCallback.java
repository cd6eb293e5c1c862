/*
 * Callback wrapper that ignores the request it receives and reports the captured owner to the
 * delegate; owner.getClass() throws if owner is null, before the delegate is called.
 */
package unnamed;

public final class TransformingCallback implements Request.Callback {
    public final Request.Callback delegate;
    public final Owner owner;

    public TransformingCallback(Owner owner, Request.Callback callback) {
        this.owner = owner;
        this.delegate = callback;
    }

    @Override
    public final void onResult(Request request) {
        this.owner.getClass();
        this.delegate.onResult(this.owner);
    }
}
