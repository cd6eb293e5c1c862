/*
 * Holds either a value or a Failed marker in a single field. A Closed holder is a failure that
 * also keeps an optional cause. getOrNull returns null for any failure, so a stored null value and
 * a failure give the same result.
 */
package unnamed

@JvmInline
value class ChannelResult<out T>
internal constructor(
    internal val holder: Any?
) {
    @Suppress("UNCHECKED_CAST")
    fun getOrNull(): T? = if (holder !is Failed) holder as T else null

    companion object {
        @JvmField
        internal val FAILED = Failed()
    }

    internal open class Failed {
        override fun toString(): String = "Failed"
    }

    internal class Closed(@JvmField val cause: Throwable?) : Failed() {
        /**
         * Two Closed markers are equal when their causes are equal, and a null cause hashes to 0.
         */
        override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause
        override fun hashCode(): Int = cause.hashCode()
        override fun toString(): String = "Closed($cause)"
    }

    override fun equals(other: Any?): Boolean = other is ChannelResult<*> && holder == other.holder
    override fun hashCode(): Int = holder.hashCode()
    override fun toString(): String = when (holder) {
        is Closed -> holder.toString()
        else -> "Value($holder)"
    }
}
