/*
 * Fetches a minimum and a recommended app version from a remote UI property, choosing the property
 * key by product kind, and compares each with this build's hard-coded version. getMinimumVersion
 * keeps its last successful result and returns it after an HTTP failure, while
 * getRecommendedVersion logs the failure and returns null. isUpdateAvailable also stores the
 * fetched string in recommendedVersion and returns false when it matches the version stored as
 * previously recommended.
 */
package unnamed

import com.garvavia.forceUpdate.model.AppVersionResponse
import retrofit2.HttpException

class AppVersionChecker(
    private val errorReporter: TimberLogger,
    private val versionApi: MobileUiPropertiesApi,
    private val appConfig: AppConfig,
    val userDataStorage: PreferencesRepository,
) {
    private var minimumVersion: String? = null
    var recommendedVersion: String? = null

    suspend fun getMinimumVersion(): String? = try {
        val uiProperty = when (appConfig.flavor.productKind) {
            ProductKind.Direct -> "MINIMUM_VERSION_ANDROID_OVIVADIREKT"
            ProductKind.Coach -> "MINIMUM_VERSION_ANDROID_OVIVACOACH"
        }
        // Only a successful fetch overwrites the cached value, so a later HttpException returns
        // the last known version, or null before any success.
        minimumVersion = versionApi.fetchUiProperty(uiProperty).requireBody().version
        minimumVersion
    } catch (exception: HttpException) {
        minimumVersion
    }

    suspend fun getRecommendedVersion(): String? {
        return try {
            val uiProperty = when (appConfig.flavor.productKind) {
                ProductKind.Direct -> "RECOMMENDED_VERSION_ANDROID_OVIVADIREKT"
                ProductKind.Coach -> "RECOMMENDED_VERSION_ANDROID_OVIVACOACH"
            }
            versionApi.fetchUiProperty(uiProperty).requireBody().version
        } catch (exception: HttpException) {
            errorReporter.logError(Error("Error while trying to fetch app version", exception))
            null
        }
    }

    suspend fun isUpdateAvailable(): Boolean {
        // Version name of this build.
        val currentVersion = AppVersion.parse("1.81.0")
        val previouslyRecommendedVersion = AppVersion.parse(userDataStorage.getPreviousRecommendedUpdateVersion())
        this.recommendedVersion = getRecommendedVersion()
        val recommendedVersion = this.recommendedVersion?.let { AppVersion.parse(it) }
        // A failed fetch or unparsable version reports no update; e.g. current 1.81.0 and
        // recommended 1.82.0 gives false if 1.82.0 was previously recommended and true if 1.81.5
        // was.
        return if (currentVersion != null && recommendedVersion != null) {
            currentVersion < recommendedVersion && previouslyRecommendedVersion != recommendedVersion
        } else {
            false
        }
    }

    suspend fun isForceUpdateRequired(): Boolean {
        // Version name of this build.
        val currentVersion = AppVersion.parse("1.81.0")
        val minimumVersion = getMinimumVersion()?.let { AppVersion.parse(it) }
        return if (currentVersion != null && minimumVersion != null) {
            // An equal version passes; only a strictly older build needs the forced update.
            currentVersion < minimumVersion
        } else {
            false
        }
    }
}
