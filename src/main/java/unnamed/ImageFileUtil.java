/*
 * A static helper that moves a file onto a target path and reports failure as an
 * ImageCaptureException, plus an abstract CaptureOutput type that exposes a byte packet and file
 * output options.
 */
package unnamed;

import android.net.Uri;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.processing.Packet;

import java.io.File;

public final class ImageFileUtil {
    // Moves the source file onto the target, replacing any existing file there.
    public static Uri overwriteFile(File source, File target) throws ImageCaptureException {
        if (target.exists()) {
            target.delete();
        }
        // Only renameTo's result decides success. When it returns false, the method throws
        // ImageCaptureException with ERROR_FILE_IO and the target path, whatever delete did.
        if (source.renameTo(target)) {
            return Uri.fromFile(target);
        }
        throw new ImageCaptureException(ImageCapture.ERROR_FILE_IO, "Failed to overwrite the file: " + target.getAbsolutePath(), null);
    }

    public abstract static class CaptureOutput {
        public abstract Packet<byte[]> byteFuture();

        public abstract ImageCapture.OutputFileOptions fileOutputOptions();
    }
}
