/*
 * Checks that DeviceProfileStore makes a device id on first request and writes it to its
 * DataStorage under DEVICE_ID. Later stores built on the same storage return the stored id. Each
 * storage is a separate named SharedPreferences file wrapped in OverridePreferences, so different
 * names act as different installations.
 */
package unnamed

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The application's device identity (BaseApplication.deviceStorage, the graph's DeviceProfileStore):
 * one id per installation, made on first use and then read back, whoever asks.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceIdentityTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun storage(name: String): DataStorage =
        OverridePreferences(SharedPreferencesStore(context.getSharedPreferences(name, Context.MODE_PRIVATE)))

    private fun store(storage: DataStorage) =
        DeviceProfileStore(storage, Moshi.Builder().build(), TimberLogger(), RandomStringGenerator())

    @Test
    fun theDeviceIdIsMadeOnceAndKeptInTheStorage() {
        val storage = storage("device_a")
        val id = store(storage).getDeviceId()

        // The generated id is 12 characters long.
        assertEquals(12, id.length)
        assertEquals(id, store(storage).getDeviceId())
        assertEquals(id, storage.getString(PreferenceKey.DEVICE_ID.key, ""))
        // A second storage file gets its own id, so ids are not shared between storages.
        assertNotEquals(id, store(storage("device_b")).getDeviceId())
    }
}
