package unnamed

/**
 * A value holder that also exposes its comparison policy and its current record.
 */
interface ParameterizedSource<T> : ValueHolder5<T> {
    /**
     * Either property may be null, so callers must handle both being absent.
     */
    val source: EqualityChecker<T>?

    val options: ComputedValue.Record?
}
