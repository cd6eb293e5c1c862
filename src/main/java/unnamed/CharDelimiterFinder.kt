/*
 * Two-argument function that searches a CharSequence, starting at the given index and matching
 * case exactly, for any of its delimiter characters; it returns Pair(index, 1), or null when no
 * delimiter follows.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class CharDelimiterFinder(val delimiters: CharArray) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val csq = p1 as CharSequence
        val startIndex = (p2 as Number).toInt()
        val index = csq.indexOfAny(delimiters, startIndex, ignoreCase = false)
        return if (index < 0) null else Pair(index, 1)
    }
}
