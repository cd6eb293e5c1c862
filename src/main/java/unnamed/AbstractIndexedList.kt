/*
 * Mutable list base whose subclasses must supply the size and removal by index.
 */
package unnamed

abstract class AbstractIndexedList<E> : java.util.AbstractList<E>(), MutableList<E> {
    abstract override val size: Int

    abstract override fun removeAt(index: Int): E
}
