/*
 * Wraps a SharedPreferencesStore as a DataStorage and keeps an in-memory copy of each value
 * written through it, one HashMap per value type. Reads check the matching map first and fall back
 * to the delegate only when no override is held. Every put writes both the map and the delegate,
 * and remove drops the key from all five maps before removing it from the delegate.
 */
package unnamed

import java.util.HashMap

class OverridePreferences(
    private val delegate: SharedPreferencesStore
) : DataStorage {
    private val stringOverrides = HashMap<String, String>()
    private val booleanOverrides = HashMap<String, Boolean>()
    private val intOverrides = HashMap<String, Int>()
    private val longOverrides = HashMap<String, Long>()
    /**
     * The value type is nullable so a null set can be stored; because getStringSet uses ?:, a
     * stored null falls through to the delegate just like a missing key.
     */
    private val stringSetOverrides = HashMap<String, Set<String>?>()

    //region Get

    override fun getString(key: String, defaultValue: String): String {
        return stringOverrides[key] ?: delegate.getString(key, defaultValue)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return booleanOverrides[key] ?: delegate.getBoolean(key, defaultValue)
    }

    /**
     * Default comes before key here, the same order the delegate's getInt takes.
     */
    override fun getInt(defaultValue: Int, key: String): Int {
        return intOverrides[key] ?: delegate.getInt(defaultValue, key)
    }

    override fun getLong(defaultValue: Long, key: String): Long {
        return longOverrides[key] ?: delegate.getLong(defaultValue, key)
    }

    override fun getStringSet(key: String): Set<String> {
        return stringSetOverrides[key] ?: delegate.getStringSet(key)
    }

    override fun contains(key: String): Boolean {
        // TODO is this a bug?
        return delegate.contains(key)
    }

    //endregion

    //region Put

    override fun putString(key: String, value: String) {
        stringOverrides[key] = value
        delegate.putString(key, value)
    }

    override fun putBoolean(key: String, value: Boolean) {
        booleanOverrides[key] = value
        delegate.putBoolean(key, value)
    }

    override fun putInt(value: Int, key: String) {
        intOverrides[key] = value
        delegate.putInt(value, key)
    }

    override fun putLong(value: Long, key: String) {
        longOverrides[key] = value
        delegate.putLong(value, key)
    }

    override fun putStringSet(key: String, value: Set<String>?) {
        stringSetOverrides[key] = value
        delegate.putStringSet(key, value)
    }

    //endregion

    //region Remove

    override fun remove(key: String) {
        // The key is cleared from every map because the type stored under it is not tracked, and a
        // leftover entry would keep shadowing the delegate.
        stringOverrides.remove(key)
        booleanOverrides.remove(key)
        intOverrides.remove(key)
        longOverrides.remove(key)
        stringSetOverrides.remove(key)
        delegate.remove(key)
    }

    override fun clear() {
        // Intentionally does nothing.
    }

    //endregion
}
