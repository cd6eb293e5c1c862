package unnamed

/**
 * Exposes values of type T as a flow through getData.
 */
interface DataSource<T> {
    fun collect(collector: BinaryFunction<*, *, *>, continuation: ContinuationImpl?): Any?

    fun getData(): Flow2<T>
}
