/*
 * Creates the ProvidedValue for an initial value, and flags the value only when it is null.
 */
package unnamed

internal class DefaultStateFlow<T>(defaultValue: () -> T) : ResourceStateMapper<T>(defaultValue) {
    override fun createState(initialValue: T): ProvidedValue<T> =
        ProvidedValue(
            this,
            initialValue,
            initialValue === null,
            null,
            false
        )
}
