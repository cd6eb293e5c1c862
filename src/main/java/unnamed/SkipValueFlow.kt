package unnamed

/**
 * Creates a [Flow2] that drops a value emitted by this flow from being
 * emitted through this [Flow2] if the value is equal to [skipValue]
 *
 * @param [skipValue] The value to be ignored by this [Flow2]
 */
fun Flow2<Int>.SkipValueFlow(skipValue: Int) = object : Flow2<Int> {
    override suspend fun collect(collector: ValueCollector<Int>) {
        // Each collect call wraps its collector in a fresh SkipValueCollector before collecting
        // this flow.
        this@SkipValueFlow.collect(SkipValueCollector(collector, skipValue))
    }
}
