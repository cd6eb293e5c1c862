/*
 * Runnable that does one of three jobs, chosen by the mode given to the constructor, and casts
 * target and payload to the types that job needs. Mode 0 drops from a pending request's matcher
 * set each matcher that accepts the TotalCaptureResult payload. Mode 1, unless cancelled,
 * completes a capture callback and posts an ErrorNotifier for the ImageCaptureException payload to
 * the config's executor. Every other mode removes the payload from two collections on the target.
 */
package unnamed;

import android.hardware.camera2.TotalCaptureResult;
import kotlin.jvm.internal.Intrinsics;

import androidx.camera.core.ImageCaptureException;

import java.util.HashSet;

public final class CaptureCallbackRunnable implements Runnable {
    public final Object target;
    public final Object payload;

    public CaptureCallbackRunnable(Object target, int mode, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                CaptureManager.PendingRequest pendingRequest = (CaptureManager.PendingRequest) this.target;
                // Matches are gathered in a separate set and removed after the loop, because
                // removing from hashSet2 while iterating over it would throw
                // ConcurrentModificationException.
                HashSet hashSet = new HashSet<>();
                HashSet hashSet2 = pendingRequest.requests;
                for (CaptureManager.CaptureMatcher matcher : (HashSet<CaptureManager.CaptureMatcher>) hashSet2) {
                    if (matcher.matches((TotalCaptureResult) this.payload)) {
                        hashSet.add(matcher);
                    }
                }
                if (!hashSet.isEmpty()) {
                    hashSet2.removeAll(hashSet);
                }
                return;
            case 1:
                CallbackCompleter completer = ((CaptureCallbackHolder) this.target).completer;
                ThreadAsserts.assertMainThread();
                // A cancelled completer is left alone, so no ErrorNotifier is posted.
                if (!completer.cancelled) {
                    // Fails with this message unless the start future has already finished, so the
                    // final result can only follow the captured image.
                    Preconditions2.checkState("onImageCaptured() must be called before onFinalResult()", completer.startFuture.completionFuture.isDone());
                    completer.complete();
                    ImageCaptureException imageCaptureException = (ImageCaptureException) this.payload;
                    ThreadAsserts.assertMainThread();
                    Config runtimeConfig = completer.config;
                    runtimeConfig.getExecutor().execute(new ErrorNotifier(runtimeConfig, imageCaptureException));
                }
                return;
            default:
                androidx.fragment.app.p pVar = (androidx.fragment.app.p) this.target;
                Intrinsics.checkNotNullParameter(pVar, "");
                androidx.fragment.app.p.b bVar = (androidx.fragment.app.p.b) this.payload;
                pVar.b_3.remove(bVar);
                pVar.c_3.remove(bVar);
                return;
        }
    }

    /**
     * Values other than 0 and 1 all run the default branch.
     */
    public final int mode;
}
