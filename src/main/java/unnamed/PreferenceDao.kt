/*
 * Looks up a nullable Long preference by key and inserts Preference records.
 */
package unnamed

import androidx.work.impl.model.Preference

interface PreferenceDao {
    fun getLong(key: String): Long?

    fun insertPreference(preference: Preference)
}
