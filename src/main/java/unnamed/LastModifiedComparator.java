/*
 * Sorts File instances by lastModified.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

// Orders files from newest to oldest.
public final class LastModifiedComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        File file = (File) obj;
        // The arguments are swapped in Long.compare. For example, times 200 and 100 compare as
        // negative, so the file with time 200 sorts first.
        return Long.compare(((File) obj2).lastModified(), file.lastModified());
    }
}
