package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * The start's preferences migration: moves what the plain file default_data_storage_plain holds
 * (written while the encrypted file could not be opened) into the app's storage. Each key moves
 * once: it is removed from the plain file when moved, and a key the storage already holds is not
 * overwritten. When the storage is the plain file itself, it holds every key and nothing moves.
 */
class PreferencesMigrationTask(
    private val dataStorage: DataStorage,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val plain = context.getSharedPreferences("default_data_storage".plus("_plain"), Context.MODE_PRIVATE)
        val moved = plain.edit()
        for ((key, value) in plain.all) {
            if (dataStorage.contains(key)) continue
            when (value) {
                is String -> dataStorage.putString(key, value)
                is Boolean -> dataStorage.putBoolean(key, value)
                is Int -> dataStorage.putInt(value, key)
                is Long -> dataStorage.putLong(value, key)
                is Set<*> -> dataStorage.putStringSet(key, value.filterIsInstance<String>().toSet())
                // The storage keeps no float values; such a key stays in the plain file.
                else -> continue
            }
            moved.remove(key)
        }
        moved.commit()
    }
}
