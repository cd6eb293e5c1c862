package unnamed

import com.garvavia.storage.data.user.device.DeviceProfile

/** The device's own id and the profile it registered with. */
interface DeviceIdentityProvider {
    fun getDeviceId(): String

    fun saveDeviceProfile(profile: DeviceProfile)

    fun loadDeviceProfile(): DeviceProfile?
}
