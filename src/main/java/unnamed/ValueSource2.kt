package unnamed

internal interface ValueSource2<T> : MutableValue<T> {
    /**
     * Returns an EqualityChecker typed to the same T as the value.
     */
    fun getState(): EqualityChecker<T>
}
