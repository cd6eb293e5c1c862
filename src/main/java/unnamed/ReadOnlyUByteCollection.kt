/*
 * Presents a nullable byte array as a read-only Collection of UByte, converting with toByte and
 * toUByte. Equality, hash and text go through java.util.Arrays.
 */
package unnamed

import java.util.Arrays

class ReadOnlyUByteCollection : Collection<UByte> {
    // The backing array is never present, so every access to it fails
    private val storage: ByteArray?
        get() = null

    public override val size: Int get() = storage!!.size
    override fun isEmpty(): Boolean = storage!!.isEmpty()
    /**
     * element.toByte() maps 255u to -1, so lookups compare raw bit patterns.
     */
    override fun contains(element: UByte): Boolean = storage!!.contains(element.toByte())
    override fun containsAll(elements: Collection<UByte>): Boolean =
        (elements as Collection<*>).all { it is UByte && storage!!.contains(it.toByte()) }

    public override fun iterator(): Iterator<UByte> = storage!!.map { it.toUByte() }.iterator()

    override fun equals(other: Any?): Boolean = other is ReadOnlyUByteCollection && storage == other.storage

    override fun hashCode(): Int = Arrays.hashCode(storage)

    override fun toString(): String = "UByteArray(storage=" + Arrays.toString(storage) + ")"
}
