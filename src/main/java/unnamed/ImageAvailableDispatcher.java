/*
 * An ImageReader listener that, on each new image, schedules an ImageDispatchTask for the owner
 * and callback on the given executor.
 */
package unnamed;

import android.media.ImageReader;

import java.util.concurrent.Executor;

public final class ImageAvailableDispatcher implements ImageReader.OnImageAvailableListener {
    public final ImageReaderOwner baseFragment;
    public final Executor executor;
    public final Request.Callback mediaSource;

    public ImageAvailableDispatcher(ImageReaderOwner imageReaderOwner, Executor executor, Request.Callback callback) {
        this.baseFragment = imageReaderOwner;
        this.executor = executor;
        this.mediaSource = callback;
    }

    @Override
    public final void onImageAvailable(ImageReader imageReader) {
        ImageReaderOwner imageReaderOwner = this.baseFragment;
        Executor executor = this.executor;
        Request.Callback callback = this.mediaSource;
        // The closed flag is read under the owner's lock, and a task is queued only if the owner
        // was not closed at that moment.
        synchronized (imageReaderOwner.lock) {
            if (!imageReaderOwner.closed) {
                executor.execute(new ImageDispatchTask(imageReaderOwner, callback));
            }
        }
    }
}
