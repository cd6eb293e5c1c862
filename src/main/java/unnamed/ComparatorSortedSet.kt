/*
 * A TreeSet ordered by the given comparator, or by natural order when it is null.
 */
package unnamed

import java.util.Comparator
import java.util.TreeSet

class ComparatorSortedSet<E>(comparator: Comparator<in E>?) : TreeSet<E>(comparator)
