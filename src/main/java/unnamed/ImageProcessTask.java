package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.camera.core.ImageCaptureException;

/**
 * Behaviour depends on mode: 0 releases a Surface and its SurfaceTexture, and any other value
 * processes an image request.
 */
public final class ImageProcessTask implements Runnable {
    public final int mode;
    public final Object target;
    public final Object source;

    public ImageProcessTask(Object obj, int i, Object obj2) {
        this.mode = i;
        this.target = obj;
        this.source = obj2;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Surface surface = (Surface) this.target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.source;
                // The Surface is released before the SurfaceTexture it was built on.
                surface.release();
                surfaceTexture.release();
                return;
            default:
                TN1 imageProcessor = (TN1) this.target;
                TN1.b imageRequest = (TN1.b) this.source;
                UN1 captureCallbackHolder = imageRequest.b();
                try {
                    // Without an output target the image is handed back in memory, otherwise it is saved.
                    if (imageRequest.b().b == null) {
                        androidx.camera.core.c processedImageResponse = imageProcessor.a(imageRequest);
                        // Results and failures both go through the executor from nl2.n() rather
                        // than running on the processing thread.
                        nl2.n().execute(new SN1(captureCallbackHolder, processedImageResponse));
                        return;
                    }
                    NP0.h successfulResult = imageProcessor.b(imageRequest);
                    nl2.n().execute(new FB(captureCallbackHolder, 1, successfulResult));
                    return;
                } catch (ImageCaptureException e) {
                    nl2.n().execute(new xB(captureCallbackHolder, 1, e));
                    return;
                } catch (OutOfMemoryError e2) {
                    ImageCaptureException processingOutOfMemoryError = new ImageCaptureException("Processing failed due to low memory.", e2);
                    nl2.n().execute(new xB(captureCallbackHolder, 1, processingOutOfMemoryError));
                    return;
                } catch (RuntimeException e3) {
                    ImageCaptureException imageCaptureException = new ImageCaptureException("Processing failed.", e3);
                    nl2.n().execute(new xB(captureCallbackHolder, 1, imageCaptureException));
                    return;
                }
        }
    }
}
