/*
 * One class serves three callback interfaces, and target is cast according to which callback
 * fires. onResult dispatches on kind, onImageCaptured treats target as an ImageForwarder, and
 * attachCompleter treats it as a PendingFuture. An instance must be built with a target that
 * matches the callback it is used for, or a ClassCastException follows.
 */
package unnamed;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.config.RemoteConfigManager;

public final class ForwardingCallback2 implements Request.Callback, ResultListener, FutureAdapter.FlowBinder {
    public final int kind;
    public final Object target;

    public ForwardingCallback2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResult(Object value) {
        // Kind 1 handles a TopicSync result and kind 2 passes the value to a CallbackAdapter4. Any
        // other kind, 0 included, forwards the value as a Boolean to RemoteConfigManager.b.
        switch (this.kind) {
            case 1:
                FirebaseMessaging messaging = (FirebaseMessaging)this.target;
                TopicSync topicSync = (TopicSync)value;
                // A sync is considered only when messaging.f.a() is true and the store has a next
                // operation queued.
                if (messaging.f.a() && topicSync.store.nextOperation() != null) {
                    boolean syncing;
                    // syncing is read under the TopicSync lock, and a sync with delay 0 starts
                    // only if none is already running.
                    synchronized(topicSync) {
                        syncing = topicSync.syncing;
                    }

                    if (!syncing) {
                        topicSync.syncWithDelay(0L);
                    }
                }
                return;
            case 2:
                ((CallbackAdapter4)this.target).handle(value);
                return;
            default:
                RemoteConfigManager.b((RemoteConfigManager)this.target, (Boolean)value);
        }

    }

    @Override
    public void onImageCaptured(Request request) {
        ImageForwarder forwarder = (ImageForwarder)this.target;

        try {
            // A null image and an IllegalStateException both report an ImageCaptureException to
            // the forwarder. This happens only when the forwarder has a pending request; otherwise
            // nothing is reported.
            ImageProxy image = request.acquireLatestImage();
            if (image != null) {
                forwarder.onImage(image);
                return;
            }

            CaptureCallbackHolder pending = forwarder.pendingRequest;
            if (pending != null) {
                int requestId = pending.requestId;
                ImageCaptureException exception = new ImageCaptureException("Failed to acquire latest image", (Throwable)null);
                forwarder.onError(new CaptureError(requestId, exception));
            }
        } catch (IllegalStateException e) {
            // Here the thrown exception becomes the cause, unlike the null-image case, which has
            // no cause.
            CaptureCallbackHolder pending = forwarder.pendingRequest;
            if (pending != null) {
                ImageCaptureException exception = new ImageCaptureException("Failed to acquire latest image", e);
                forwarder.onError(new CaptureError(pending.requestId, exception));
            }
        }

    }

    @Override
    public Object attachCompleter(FutureAdapter.FlowContext completer) {
        // When the future completes, a kind-1 CompleterRunnable runs with the completer on the
        // TextLineUtils executor. The returned string just names the future.
        CompleterRunnable task = new CompleterRunnable(1, completer);
        ExecutorHandle executor = TextLineUtils.getInstance();
        PendingFuture future = (PendingFuture)this.target;
        future.addListener(task, executor);
        return "transformVoidFuture [" + future + "]";
    }
}
