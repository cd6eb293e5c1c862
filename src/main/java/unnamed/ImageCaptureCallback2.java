/*
 * Settles a completer from capture-sequence callbacks. a fails it with an ImageCaptureException
 * saying the camera closed. b completes it with null. c fails it with an exception whose message
 * carries result.a. The capture sequence id is not read in any of them.
 */
package unnamed;

import androidx.camera.core.ImageCaptureException;

public final class ImageCaptureCallback2 extends ZC {

    public final XA.a completer;

    public ImageCaptureCallback2(XA.a completer) {
        this.completer = completer;
    }

    @Override
    public final void a(int captureSequenceId) {
        ImageCaptureException imageCaptureException = new ImageCaptureException(
                "Capture request is cancelled because camera is closed",
                null
        );
        this.completer.d(imageCaptureException);
    }

    @Override
    public final void b(int captureSequenceId, lD result) {
        this.completer.b(null);
    }

    @Override
    public final void c(int captureSequenceId, cD result) {
        // The reason is appended by string concatenation, so it shows as its string form after the
        // fixed prefix.
        String message = "Capture request failed with reason " + result.a;
        ImageCaptureException imageCaptureException = new ImageCaptureException(
                message,
                null
        );
        this.completer.d(imageCaptureException);
    }
}
