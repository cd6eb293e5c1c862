package unnamed;

/**
 * This thread does no work and ends only when it is interrupted.
 */
public final class IdleThread extends Thread {
    @Override
    public final void run() {
        android.os.Process.setThreadPriority(19);
        // Parks the thread at the lowest priority until it is interrupted.
        synchronized (this) {
            try {
                // The loop keeps spurious wakeups and notify calls from ending the thread.
                while (true) {
                    wait();
                }
            } catch (InterruptedException unused) {
            }
        }
    }

    public IdleThread(ThreadGroup threadGroup, String str) {
        super(threadGroup, str);
    }
}
