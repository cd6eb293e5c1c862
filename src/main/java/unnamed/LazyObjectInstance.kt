/*
 * Supplies a lazily built serializer through provide; concurrent first calls may each build one,
 * but one wins.
 */
package unnamed

class LazyObjectInstance<T : Any>(
    objectInstance: Unit
) : ValueProvider2<T> {

    override fun provide(): Serializer<T> = serializer.value

    // Created on first access
    val serializer: Lazy<Serializer<T>> = lazy(LazyThreadSafetyMode.PUBLICATION, UnitSerializerProvider(this))
}
