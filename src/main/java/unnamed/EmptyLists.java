/*
 * Holds one shared, immutable empty List; trying to add to it throws
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class EmptyLists {
    public static final List EMPTY_LIST = (List) Collections.emptyList();
}
