package unnamed

/** Forwards everything to [delegate], but binds without options and extras. */
class DelegatingHandle(private val delegate: Handle) : Handle by delegate {
    override fun bind(
        target: HandleTarget,
        options: HandleOptions?,
        callback: HandleCallback,
        extras: HandleExtras?,
        listener: HandleListener
    ) {
        delegate.bind(target, null, callback, null, listener)
    }
}
