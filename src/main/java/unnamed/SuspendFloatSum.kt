/*
 * Adds to sum each value the source produces for a given timestamp.
 */
package unnamed

class SuspendFloatSum(val count: Int, val source: FloatProducer) {
    var sum = 0.0f

    suspend fun sumAwaited(timestampNanos: Float) {
        val animatedValue = source.invoke(timestampNanos)
        sum += animatedValue
    }
}
