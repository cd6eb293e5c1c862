package unnamed

/**
 * A [ValueProvider] that always returns [value].
 *
 * @param T the type of value to provide.
 * @property value the value returned by the provider.
 */
data class ValueHolder5<T>(val value: T) : ValueProvider<T> {

    /**
     * The composition local map is ignored, so every call returns the same value.
     */
    override fun provide(localMap: CompositionLocalMap): T = value

    override fun toString(): String = "StaticValueHolder(value=$value)"
}
