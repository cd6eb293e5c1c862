/*
 * A Set whose two add operations each return a PersistentLinkedSet.
 */
package unnamed

interface TypedSet<out E> : Set<E> {
    fun addItem(element: @UnsafeVariance E) : PersistentLinkedSet<@UnsafeVariance E>
    fun addEntry(entry: EntryOwner.SetEntry<@UnsafeVariance E>) : PersistentLinkedSet<@UnsafeVariance E>
}
