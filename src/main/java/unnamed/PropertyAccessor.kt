/*
 * Adapts a ValueCallback into an Accessor, forwarding the name and reads and writing through
 * notifyValue.
 */
package unnamed

internal class PropertyAccessor<in T, F>(
    private val property: ValueCallback<T, F>
) : Accessor<T, F & Any> {

    override val name: String get() = property.name

    override fun get(obj: T): F? = property.get(obj)

    override fun getOrThrow(obj: T): F & Any {
        // An unset property throws IllegalStateException naming the field.
        return property.get(obj) ?: error("Field ${property.name} is not set")
    }

    /**
     * Returns null both when the value was written and when an equal value was already there. It
     * returns the existing value only when that value conflicts.
     */
    override fun setIfAbsent(obj: T, value: F & Any): F? {
        val existing = property.get(obj)
        if (existing == null) {
            property.notifyValue(obj, value)
        } else if (existing != value) {
            return existing
        }
        return null
    }
}
