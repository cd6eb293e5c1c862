package unnamed

/**
 * Reads the boolean value stored under [key].
 */
class BooleanSupplierAdapter(
    val store: KeyValueStore,
    val key: StoreKey,
) : () -> Boolean? {
    /**
     * A null stored value yields null; any non-Boolean value throws ClassCastException.
     */
    override fun invoke(): Boolean? = store.get(key) as Boolean?
}
