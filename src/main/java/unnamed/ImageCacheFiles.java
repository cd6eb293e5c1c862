/*
 * Builds the File for an image_cache directory under a given base. It first measures the length of
 * any root prefix in the relative name: a leading separator, a doubled-separator host-and-share
 * prefix, or a drive colon. Any nonzero length returns the name unchanged. Otherwise the name is
 * joined to the base with exactly one separator between them.
 */
package unnamed;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class ImageCacheFiles extends AnalyticsEvents {

    protected ImageCacheFiles() {
        super(0);
    }

    // Resolves the cache directory against the given base unless its path is already rooted.
    public static File cacheFileFor(File file) {
        boolean isEmpty;
        File cacheDir = new File("image_cache");
        String path = cacheDir.getPath();
        Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
        char separatorChar = File.separatorChar;
        int indexOfSeparator = PathUtils.indexOfSeparator(path, separatorChar, 0, 4);
        int rootLength = 0;
        // A single leading separator gives root length 1; a doubled one ends the root after the
        // host and share parts, e.g. \\host\share\x gives 13.
        if (indexOfSeparator == 0) {
            if (path.length() <= 1 || path.charAt(1) != separatorChar) {
                rootLength = 1;
            } else {
                int hostEnd = PathUtils.indexOfSeparator(path, separatorChar, 2, 4);
                if (hostEnd < 0) {
                    rootLength = 1;
                } else {
                    int shareEnd = PathUtils.indexOfSeparator(path, separatorChar, hostEnd + 1, 4);
                    rootLength = shareEnd >= 0 ? shareEnd + 1 : path.length();
                }
            }
        } else if (indexOfSeparator > 0 && path.charAt(indexOfSeparator - 1) == ':') {
            rootLength = indexOfSeparator + 1;
        } else if (indexOfSeparator == -1 && PathUtils.containsChar(path, ':')) {
            rootLength = path.length();
        }
        if (rootLength > 0) {
            return cacheDir;
        }
        String base = file.toString();
        Intrinsics.checkNotNullExpressionValue(base, "toString(...)");
        if (base.length() != 0) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }
        // An empty base or one already ending in a separator gets no extra separator, so /data/
        // and /data both give /data/image_cache.
        if (isEmpty || base.charAt(base.length() - 1) == separatorChar) {
            return new File(base + cacheDir);
        }
        return new File(base + separatorChar + cacheDir);
    }
}
