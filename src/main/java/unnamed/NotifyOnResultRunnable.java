/*
 * Runnable that, while holding the owner's d lock, passes the result's h() value to the owner's
 * listener g. When g is null it does nothing.
 */
package unnamed;

public final class NotifyOnResultRunnable implements Runnable {
    public final rX2 owner;
    public final ao2 result;

    public NotifyOnResultRunnable(rX2 owner, ao2 result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        rX2 holder = this.owner;
        ao2 result = this.result;
        synchronized (holder.d) {
            cz1 listener = holder.g;
            if(listener != null) {
                // h() is called only when a listener is present.
                Object value = result.h();
                listener.b(value);
            }
        }
    }
}
