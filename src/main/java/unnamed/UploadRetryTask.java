/*
 * Runnable for one upload attempt of a payload through a worker. It queues an encoding task, then
 * uploads at once when the active network reports itself connected, or else queues a RetryUpload
 * with the same attempt number. A SynchronizationException instead reschedules the payload through
 * the worker's scheduler with the attempt number raised by one. The completion runnable runs in
 * every case, including after an exception.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.util.Objects;

public final class UploadRetryTask implements Runnable {
    public final int attempt;
    public final Worker worker;
    public final Runnable uploader;
    public final Payload encoding;

    public UploadRetryTask(Worker worker, Payload payload, int attempt, Runnable runnable) {
        this.worker = worker;
        this.encoding = payload;
        this.attempt = attempt;
        this.uploader = runnable;
    }

    @Override
    public final void run() {
        Payload encoding = this.encoding;
        int attempt = this.attempt;
        Runnable runnable = this.uploader;
        Worker worker = this.worker;
        EventQueue eventQueue = worker.queue;
        try {
            Encoder encoder = worker.encoder;
            Objects.requireNonNull(encoder);
            eventQueue.enqueue(new EncodeTask(encoder));
            // getActiveNetworkInfo returns null when no network is active, and that case is
            // handled as not connected.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) worker.context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                worker.upload(encoding, attempt);
            } else {
                eventQueue.enqueue(new RetryUpload(worker, encoding, attempt));
            }
        } catch (SynchronizationException unused) {
            Scheduler scheduler = worker.scheduler;
            attempt++;
            scheduler.schedule(encoding, attempt);
        } finally {
            runnable.run();
        }
    }
}
