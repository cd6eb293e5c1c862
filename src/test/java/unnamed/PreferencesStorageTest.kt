/*
 * Covers PreferencesMigrationTask and the storage classes. Before each migration the plain file is
 * filled with commit(), so the values are on disk when the task reads them. Afterwards the tests
 * read through PreferencesRepository or DataStorage directly. The task is kept as a suspend
 * function of a CoroutineScope and run inside runBlocking, so every test sees the finished
 * migration. The other tests check how the storage handles unset values, duplicates, several types
 * under one key, and two instances on one file.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's key-value storage: the start's move of the plain fallback file into the storage, and
 * the rules the storage classes keep.
 */
@RunWith(RobolectricTestRunner::class)
class PreferencesStorageTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * This is the file the migration reads from and empties.
     */
    private val plain: SharedPreferences =
        context.getSharedPreferences("default_data_storage_plain", Context.MODE_PRIVATE)

    /** The storage the encrypted file would back; a separate file stands in for it here. */
    private fun storage(): DataStorage =
        OverridePreferences(SharedPreferencesStore(context.getSharedPreferences("encrypted_stand_in", Context.MODE_PRIVATE)))

    /**
     * Uses runBlocking's own scope, so migrate returns only after the task has finished.
     */
    private fun migrate(storage: DataStorage) = runBlocking {
        val task: suspend (CoroutineScope) -> Unit = PreferencesMigrationTask(storage, context)
        task(this)
    }

    @Test
    fun migrationMovesEachKeyOfThePlainFileIntoTheStorageAndOutOfThePlainFile() {
        // One key of each stored type (string, long, int, boolean and string set), so that every
        // kind of value is moved.
        plain.edit()
            .putString(PreferenceKey.USER_UUID.key, "u-1")
            .putLong(PreferenceKey.USER_ID.key, 42L)
            .putInt(PreferenceKey.TENANT.key, 3)
            .putBoolean(PreferenceKey.GOOGLE_FIT_STATE.key, true)
            .putStringSet(PreferenceKey.LOGGED_SERIES_MEASUREMENTS.key, setOf("weight", "steps"))
            .commit()
        val storage = storage()

        migrate(storage)

        val preferences = PreferencesRepository(storage)
        assertEquals("u-1", preferences.userUuid)
        assertEquals(42L, preferences.userId)
        assertEquals(3, preferences.tenant)
        assertTrue(preferences.isGoogleFitConnected)
        assertEquals(setOf("weight", "steps"), storage.getStringSet(PreferenceKey.LOGGED_SERIES_MEASUREMENTS.key))
        // Every key has left the plain file.
        assertTrue(plain.all.isEmpty())
    }

    @Test
    fun migrationMovesAKeyOnlyOnceAndNeverOverwritesTheStorage() {
        val storage = storage()
        // The storage already holds a value that the plain file's older value must not replace.
        storage.putString(PreferenceKey.MOTTO_KEY.key, "newer")
        plain.edit().putString(PreferenceKey.MOTTO_KEY.key, "older").putString(PreferenceKey.USER_UUID.key, "u-1").commit()

        migrate(storage)
        // By now the first migration has removed USER_UUID from the plain file, so the second run
        // has nothing to put over "u-2".
        storage.putString(PreferenceKey.USER_UUID.key, "u-2")
        migrate(storage)

        assertEquals("newer", storage.getString(PreferenceKey.MOTTO_KEY.key, ""))
        assertEquals("u-2", storage.getString(PreferenceKey.USER_UUID.key, ""))
        assertFalse(plain.contains(PreferenceKey.USER_UUID.key))
    }

    @Test
    fun migrationKeepsEverythingWhenTheStorageIsThePlainFileItself() {
        // Without the Android Keystore the start falls back to default_data_storage_plain itself.
        plain.edit().putString(PreferenceKey.USER_UUID.key, "u-1").putInt(PreferenceKey.TENANT.key, 3).commit()
        // Source and target are the same file here, so moving a key must not remove it.
        val storage = OverridePreferences(SharedPreferencesStore(plain))

        migrate(storage)

        assertEquals("u-1", plain.getString(PreferenceKey.USER_UUID.key, ""))
        assertEquals(3, plain.getInt(PreferenceKey.TENANT.key, -1))
    }

    @Test
    fun unsetTenantReadsAsMinusOneAndTenantZeroAsZero() {
        val preferences = PreferencesRepository(storage())
        // An unset tenant reads as -1, which keeps it apart from a stored 0.
        assertEquals(-1, preferences.tenant)

        (preferences.storage as DataStorage).putInt(0, PreferenceKey.TENANT.key)

        assertEquals(0, preferences.tenant)
    }

    @Test
    fun celebrationToastFlagTellsUnsetFromFalse() {
        val preferences = PreferencesRepository(storage())
        // null means never written, which is not the same as false.
        assertNull(preferences.dailyMealCelebrationToastShown)

        preferences.setDailyMealCelebrationToastShown(false)

        assertEquals(false, preferences.dailyMealCelebrationToastShown)
    }

    @Test
    fun loggedSeriesMeasurementsGrowByEachAddedValue() {
        val storage = storage()
        val preferences = PreferencesRepository(storage)

        preferences.addLoggedSeriesMeasurement("weight")
        preferences.addLoggedSeriesMeasurement("steps")
        // Adding "weight" a second time leaves the set unchanged.
        preferences.addLoggedSeriesMeasurement("weight")

        assertEquals(setOf("weight", "steps"), storage.getStringSet(PreferenceKey.LOGGED_SERIES_MEASUREMENTS.key))
    }

    @Test
    fun removeDropsAKeyWrittenUnderSeveralTypes() {
        val storage = storage()
        storage.putString("flag", "yes")
        // The same key is written once as a string and once as a boolean.
        storage.putBoolean("flag", true)

        // One remove clears the key for both types.
        storage.remove("flag")

        assertEquals("", storage.getString("flag", ""))
        assertFalse(storage.getBoolean("flag", false))
        assertFalse(storage.contains("flag"))
    }

    @Test
    fun valuesWrittenThroughTheStorageReachItsFile() {
        // Two separate instances on the same file, so the second one reads what the first one
        // wrote.
        storage().putLong(7L, PreferenceKey.USER_ID.key)

        assertEquals(7L, PreferencesRepository(storage()).userId)
    }
}
