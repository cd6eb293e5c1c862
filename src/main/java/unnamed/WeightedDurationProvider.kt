package unnamed

// Duration is the sum of both values scaled by 1,000,000.
interface WeightedDurationProvider<V : VectorValue> : DurationSpec<V> {

    override fun getDuration(a: V, b: V, fraction: V): Long {
        // Example: count 2 and length 300 give 302,000,000, whatever the vectors.
        return 1_000_000L * (getIntervalCount() + getIntervalLength())
    }

    fun getIntervalCount(): Int

    fun getIntervalLength(): Int
}
