/*
 * Three separate helpers: a key string built around a Fragment's text form, a read-only HashMap
 * snapshot, and Rect4 overlap used as item equality.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FragmentKeyUtils implements RectComparator {
    public static String buildFragmentKey(String prefix, Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    public static Map copyUnmodifiable(HashMap source) {
        // Copies first, so later writes to source never show through the returned map.
        return Collections.unmodifiableMap(new HashMap(source));
    }

    @Override
    public boolean areItemsEqual(Rect4 oldTrail, Rect4 newTrail) {
        return oldTrail.overlaps(newTrail);
    }
}
