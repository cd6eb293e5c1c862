/*
 * Implements the DataStorage contract on top of SharedPreferences, reordering arguments into the
 * key-first form the preferences expect. Each write opens its own editor and commits it with
 * apply, so a read right after a put sees the new value in memory while the disk write may still
 * be pending.
 */
package unnamed

import android.content.SharedPreferences

/**
 * Simple wrapper of [SharedPreferences]
 */
class SharedPreferencesStore(private val preferences: SharedPreferences) : DataStorage {

    override fun clear() {
        // Intentionally left empty: the wrapped preferences are never cleared from here
    }

    override fun contains(key: String): Boolean = preferences.contains(key)

    /**
     * The parameter order here is value first, unlike getString and getBoolean.
     */
    override fun getInt(defaultValue: Int, key: String): Int = preferences.getInt(key, defaultValue)

    override fun getLong(defaultValue: Long, key: String): Long =
        preferences.getLong(key, defaultValue)

    /**
     * A null from the preferences falls back to defaultValue, so callers never receive null.
     */
    override fun getString(key: String, defaultValue: String): String =
        preferences.getString(key, defaultValue) ?: defaultValue

    override fun putInt(value: Int, key: String) =
        preferences.edit().putInt(key, value).apply()

    override fun putLong(value: Long, key: String) =
        preferences.edit().putLong(key, value).apply()

    override fun putString(key: String, value: String) =
        preferences.edit().putString(key, value).apply()

    override fun remove(key: String) =
        preferences.edit().remove(key).apply()

    /**
     * A null set is passed through, which SharedPreferences treats as removing the key.
     */
    override fun putStringSet(key: String, value: Set<String>?) {
        preferences.edit().putStringSet(key, value).apply()
    }

    /**
     * A missing key yields an empty set.
     */
    override fun getStringSet(key: String): Set<String> =
        preferences.getStringSet(key, emptySet()) ?: emptySet()

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        preferences.getBoolean(key, defaultValue)

    override fun putBoolean(key: String, value: Boolean) =
        preferences.edit().putBoolean(key, value).apply()
}
