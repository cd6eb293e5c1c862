/*
 * Holds the identifying details of an app install and session (app id, device model, OS version,
 * log environment and Android app info), with value equality over those five fields.
 */
package unnamed

class ApplicationInfo(val appId: String, val deviceModel: String, val osVersion: String, val logEnvironment: LogEnvironment, val androidAppInfo: AndroidAppInfo) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is ApplicationInfo) {
            return false
        } else {
            val otherInfo: ApplicationInfo = other
            if (appId != otherInfo.appId) {
                return false
            } else if (deviceModel != otherInfo.deviceModel) {
                return false
            } else if (osVersion != otherInfo.osVersion) {
                return false
            } else if (logEnvironment != otherInfo.logEnvironment) {
                return false
            } else {
                return androidAppInfo == otherInfo.androidAppInfo
            }
        }
    }

    /**
     * Folds each field in with the usual multiply-by-31 scheme; the fixed SDK version string adds
     * the same amount for every instance, so equal objects still hash equally.
     */
    override fun hashCode(): Int {
        var result = appId.hashCode()
        result = result * 31 + deviceModel.hashCode()
        result = result * 31 + "2.0.8".hashCode()
        result = result * 31 + osVersion.hashCode()
        result = result * 31 + logEnvironment.hashCode()
        result = result * 31 + androidAppInfo.hashCode()
        return result
    }

    override fun toString(): String {
        // The SDK version is printed as a constant, not read from a field.
        return "ApplicationInfo(appId=$appId, deviceModel=$deviceModel, sessionSdkVersion=2.0.8, osVersion=$osVersion, logEnvironment=$logEnvironment, androidAppInfo=$androidAppInfo)"
    }
}
