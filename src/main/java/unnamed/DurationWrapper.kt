/*
 * Wraps an Nr0 together with a millisecond value: a() hands the converter to the delegate and
 * wraps the result in Ug2 with timeoutMillis. Equality and hashing use both fields.
 */
package unnamed

class DurationWrapper<T>(@JvmField val delegate: Nr0, @JvmField val timeoutMillis: Long) : me<T> {

    override fun <V : ue> a(converter: bw2<T, V>): vA2<V> {
        val animation = delegate.a(converter)
        return Ug2<V>(animation, timeoutMillis)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is DurationWrapper<*>) {
            return false
        }
        return other.timeoutMillis == timeoutMillis && other.delegate == delegate
    }

    override fun hashCode(): Int {
        return delegate.hashCode() * 31 + timeoutMillis.hashCode()
    }
}
