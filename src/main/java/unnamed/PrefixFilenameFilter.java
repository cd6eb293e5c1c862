/*
 * Filename filter that accepts only names starting with "aqs.", whatever the directory.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFilenameFilter implements FilenameFilter {
    @Override final
    public boolean accept(final File file, final String name) {
        return name.startsWith("aqs.");
    }
}
