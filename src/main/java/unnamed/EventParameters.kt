/*
 * Keeps parameters in an insertion-ordered map that allows nullable keys and values.
 */
package unnamed

class EventParameters {
    val parameters = LinkedHashMap<Any?, Any?>()
}
