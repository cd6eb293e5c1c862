package unnamed

/**
 * The app's key-value storage. Int and Long take the default before the key; String and Boolean
 * take the key first.
 */
interface DataStorage {
    fun contains(key: String): Boolean

    fun getString(key: String, defaultValue: String): String

    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun getInt(defaultValue: Int, key: String): Int

    fun getLong(defaultValue: Long, key: String): Long

    fun getStringSet(key: String): Set<String>

    fun putString(key: String, value: String)

    fun putBoolean(key: String, value: Boolean)

    fun putInt(value: Int, key: String)

    fun putLong(value: Long, key: String)

    fun putStringSet(key: String, value: Set<String>?)

    fun remove(key: String)

    fun clear()
}

/**
 * The names callers give the storage when they cast PreferencesRepository's storage back to it.
 */
typealias KeyValueStorage = DataStorage
typealias PreferenceStore = DataStorage
typealias LongPreferenceStore = DataStorage
