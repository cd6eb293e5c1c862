/*
 * Runnable that releases the handle of the host's current attachment when run, and does nothing if
 * the host has no attachment.
 */
package unnamed;

public final class DetachRunnable implements Runnable {
    public final MainThreadCallback owner;

    public DetachRunnable(MainThreadCallback callback)
    {
        this.owner = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Attachment attachment = this.owner.host.attachment;
        if (attachment != null) {
            attachment.handle.release();
        }
    }
}
