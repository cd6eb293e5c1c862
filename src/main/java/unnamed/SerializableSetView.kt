/*
 * Mutable Set view over the keys of a BuilderMap. Lookups, size and iteration go to the map, and
 * bulk mutators check mutability before the inherited loops run. Java serialization substitutes a
 * SerializedSetWrapper, which is refused while the map is still writable.
 */
package unnamed

import java.io.NotSerializableException
import java.io.Serializable

class SerializableSetView<E>(val backing: BuilderMap<E, *>) : AbstractMutableSet<E>(), Serializable {

    /**
     * Starts with a new, empty BuilderMap.
     */
    constructor() : this(BuilderMap())

    @Throws(NotSerializableException::class)
    private fun writeReplace(): Any {
        if (!backing.isReadOnly) {
            throw NotSerializableException("The set cannot be serialized while it is being built.")
        }
        return SerializedSetWrapper(1, this)
    }

    /**
     * A non-negative result from addKey counts as a change.
     */
    override fun add(element: E): Boolean = backing.addKey(element) >= 0

    override fun addAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.addAll(elements)
    }

    override fun clear() {
        backing.clear()
    }

    override fun contains(element: E): Boolean = backing.containsKey(element)

    override val size: Int
        get() = backing.keyCount

    override fun isEmpty(): Boolean = backing.isEmpty()

    override fun iterator(): MutableIterator<E> = BuilderMap.KeysIterator(backing)

    override fun remove(element: E): Boolean {
        backing.checkIsMutable()
        val index = backing.findKey(element)
        // A negative index from findKey means the element is not present.
        return if (index < 0) {
            false
        } else {
            backing.removeEntryAt(index)
            true
        }
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }

    companion object {
        /**
         * Shared instance backed by BuilderMap.Empty.
         */
        val Empty = SerializableSetView(BuilderMap.Empty)
    }
}
