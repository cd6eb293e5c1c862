/*
 * Holds one entry and matches or resolves only its exact key, compared by identity; resolve fails
 * its check for any other key, and entry must be set before either call.
 */
package unnamed

public class KeyedValueSlot(provider: Int) : BaseRoomDatabase(provider) {
    public lateinit var entry: KeyedValueElement<*>
    override fun matchesKey(key: LocalKey<*>): Boolean  = key === entry.key

    override fun resolve(key: KeyedLocal<*>): Any? {
        check(key === entry.key)
        return entry.value
    }
}
