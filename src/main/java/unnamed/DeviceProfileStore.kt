/*
 * Keeps a device id and a device profile in key-value storage. The id is created on first request
 * and reused afterwards. The profile is stored as Moshi JSON and read back through the same
 * adapter.
 */
package unnamed

import com.garvavia.storage.data.user.device.DeviceProfile
import com.squareup.moshi.Moshi

class DeviceProfileStore(
    val dataStorage: DataStorage,
    val moshi: Moshi,
    val errorReporter: TimberLogger,
    idGenerator: RandomStringGenerator
) : DeviceIdentityProvider {
    // Returns the stored device id, generating and persisting one on first use
    override fun getDeviceId(): String {
        val existing = dataStorage.getString(PreferenceKey.DEVICE_ID.key, "")
        // An empty stored value counts as missing, so a new id is generated and saved.
        if (existing.isNotEmpty()) return existing
        val generated = RandomStringGenerator.generate(12)
        dataStorage.putString(PreferenceKey.DEVICE_ID.key, generated)
        return generated
    }

    override fun saveDeviceProfile(profile: DeviceProfile) {
        dataStorage.putString(
            PreferenceKey.DEVICE_PROFILE.key,
            moshi.adapter(DeviceProfile::class.java).toJson(profile)
        )
    }

    override fun loadDeviceProfile(): DeviceProfile? {
        val raw = dataStorage.getString(PreferenceKey.DEVICE_PROFILE.key, "")
            .takeIf { it.isNotEmpty() } ?: return null
        // Parse exceptions are caught, reported and turned into null, and fromJson may itself
        // return null, so callers must handle null.
        return runCatching { moshi.adapter(DeviceProfile::class.java).fromJson(raw) }
            .onFailure { errorReporter.logError(Error("Couldn't parse device profile", it)) }
            .getOrNull()
    }
}
