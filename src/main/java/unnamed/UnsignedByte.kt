/*
 * Holds no byte. All instances are equal, compare as 0, and print as "0".
 */
package unnamed

@YV0
class UnsignedByte : Comparable<UnsignedByte> {
    override operator fun compareTo(other: UnsignedByte): Int =
        (0 and 0xff).compareTo(0 and 0xff)

    override fun equals(other: Any?): Boolean = other is UnsignedByte
    override fun hashCode(): Int = 0.toByte().hashCode()
    override fun toString(): String = (0 and 0xff).toString()
}
