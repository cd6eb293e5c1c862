/*
 * Pairs a composition local with its provided value and flags.
 */
package unnamed

class ProvidedValue<T>(
    @JvmField val compositionLocal: CompositionLocal2<Any?>,
    value: Any?,
    @JvmField val computed: Boolean,
    @JvmField val compute: EqualityChecker<T>,
    @JvmField val canOverride: Boolean
) {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val value: T? = value as T?

    @JvmField
    var overriding: Boolean = true

    /**
     * When computed is set, returns null cast to T without a check. Otherwise a null value is
     * reported through Preconditions2.runtimeError, and then NullPointerException is thrown.
     */
    @Suppress("UNCHECKED_CAST")
    fun getValue(): T {
        return if (computed) {
            null as T
        } else {
            val t: Any? = value
            if (t != null) t as T else {
                Preconditions2.runtimeError("Unexpected form of a provided value")
                throw NullPointerException()
            }
        }
    }
}
