/*
 * Builds a profile of this device from its push token, package, locales, id, OS and model, and
 * keeps the backend in step with it. updateDeviceProfileIfNeeded launches on the injected scope,
 * builds a fresh profile and compares it with the stored one. Only when they differ and remote
 * registration succeeds is it saved locally, so a failed upload leaves the old profile stored and
 * a later call tries again.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.LocaleList
import com.google.android.gms.tasks.Tasks
import com.garvavia.storage.data.user.device.DeviceProfile
import kotlinx.coroutines.launch

class DeviceProfileRepositoryImplementation(
    private val firebaseHolder: MessagingRegistry,
    private val deviceStorage: DeviceIdentityProvider,
    private val context: Context,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val remoteDataSource: DeviceApi,
    private val errorReporter: TimberLogger,
    dataSourceHolder: DataSourceHolder,
    deviceConfig: DeviceConfig,
) {

    suspend fun createDeviceProfile(): DeviceProfile {
        // A failure to get the token is reported and gives a null token instead of aborting
        // profile creation.
        val token = try {
            // Tasks.await blocks the calling thread until the token task finishes.
            Tasks.await(firebaseHolder.firebaseMessaging.token)
        } catch (ex: Throwable) {
            firebaseHolder.logger.report(Error("Couldn't get Firebase token", ex))
            null
        }

        return DeviceProfile(
            fcmToken = token,
            appIdAndroid = context.packageName,
            appVersion = "1.81.0 - 18100",
            languagesIso = LocaleList.getAdjustedDefault().languages(),
            deviceId = deviceStorage.getDeviceId(),
            deviceOs = "${Build.VERSION.RELEASE} - ${Build.VERSION.SDK_INT}",
            deviceModel = listOf(Build.MANUFACTURER, Build.BRAND, Build.MODEL).joinToString(" / "),
        )
    }

    fun updateDeviceProfileIfNeeded() {

        scope.launch {
            // create new device profile based on current device info
            val latestDeviceProfile = createDeviceProfile()

            // check if previously stored profile is different from new profile
            if (latestDeviceProfile != deviceStorage.loadDeviceProfile()) {
                // if so, first try to update remote profile
                try {
                    // If registerDevice or requireSuccess throws, the error is reported, the
                    // expression yields null and the following ?.run skips the local save.
                    requireSuccess(remoteDataSource.registerDevice(deviceProfile = latestDeviceProfile))
                    true
                } catch (ex: Throwable) {
                    null.also { reportError("Couldn't update device profile", ex, errorReporter) }
                }?.run {
                    // update local profile if remote update did not throw error
                    deviceStorage.saveDeviceProfile(latestDeviceProfile)
                }
            }
        }
    }

    /**
     * Keeps only each locale's language code and drops duplicates in first-seen order, so en-US
     * and en-GB give a single en.
     */
    private fun LocaleList.languages(): List<String> {
        val list = mutableListOf<String>()
        for (i in 0 until size()) {
            this.get(i)?.language?.let { list.add(it) }
        }
        return list
            .toSet()
            .toList()
    }
}
