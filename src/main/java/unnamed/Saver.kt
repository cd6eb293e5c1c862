/*
 * Converts an original value into a saveable form, given an ItemFilter2; the result may be null.
 */
package unnamed

interface Saver<Original : Any, Saveable : Any> {
    fun save(itemFilter2: ItemFilter2, original: Original): Saveable?
}
