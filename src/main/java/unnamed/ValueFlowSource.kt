package unnamed

/**
 * Источник значения: текущее значение и его получение через продолжение.
 */
interface ValueFlowSource<T> : nV0 {
    /**
     * Reads the current value directly, with no continuation involved.
     */
    fun getValue(): T

    fun collect(continuation: hl2): Any?
}
