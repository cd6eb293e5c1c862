/*
 * Static helpers for media files: thin wrappers over android.system.Os descriptor calls and
 * MediaMetadataRetriever.setDataSource, plus quiet closing, int-to-long array widening and two
 * ways of copying between streams.
 */
package unnamed;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;
import android.system.ErrnoException;

import java.io.Closeable;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

public final class MediaUtils {

    public static final class FileDescriptorCompat {
        public static void close(FileDescriptor fileDescriptor) throws ErrnoException {
            android.system.Os.close(fileDescriptor);
        }

        public static FileDescriptor dup(FileDescriptor fileDescriptor) throws ErrnoException {
            return android.system.Os.dup(fileDescriptor);
        }

        /**
         * Moves the descriptor's offset with lseek, with i as the whence value, and returns the
         * resulting offset.
         */
        public static long seek(FileDescriptor fileDescriptor, long j, int i) throws ErrnoException {
            return android.system.Os.lseek(fileDescriptor, j, i);
        }
    }

    public static final class MetadataRetrieverCompat {
        public static void setDataSource(MediaMetadataRetriever mediaMetadataRetriever, MediaDataSource mediaDataSource) {
            mediaMetadataRetriever.setDataSource(mediaDataSource);
        }
    }

    /**
     * Null is ignored and checked exceptions from close are dropped, but a RuntimeException is
     * rethrown so that it still surfaces.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * An int array is widened into a new long array, so {1, -2} becomes {1L, -2L}. A long array is
     * returned as the same reference, and anything else, null included, yields null.
     */
    public static long[] toLongArray(Serializable serializable) {
        if (serializable instanceof int[]) {
            int[] iArr = (int[]) serializable;
            long[] jArr = new long[iArr.length];
            for (int i = 0; i < iArr.length; i++) {
                jArr[i] = iArr[i];
            }
            return jArr;
        }
        if (serializable instanceof long[]) {
            return (long[]) serializable;
        }
        return null;
    }

    /**
     * Copies exactly i bytes in chunks of at most 8192; i = 10000 reads 8192 then 1808. Any read
     * that returns fewer bytes than requested throws, even when the stream has not ended. An i of
     * zero or less copies nothing.
     */
    public static void copyExactly(InputStream input, OutputStream output, int i) throws IOException {
        byte[] bArr = new byte[8192];
        while (i > 0) {
            int chunk = Math.min(i, 8192);
            int read = input.read(bArr, 0, chunk);
            if (read != chunk) {
                throw new IOException("Failed to copy the given amount of bytes from the inputstream to the output stream.");
            }
            i -= read;
            output.write(bArr, 0, read);
        }
    }

    /**
     * Copies until read returns -1, writing only the bytes read each time; neither stream is
     * closed.
     */
    public static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] bArr = new byte[8192];
        while (true) {
            int read = inputStream.read(bArr);
            if (read == -1) {
                return;
            } else {
                outputStream.write(bArr, 0, read);
            }
        }
    }
}
