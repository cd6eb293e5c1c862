/*
 * Wraps one untyped backingStore and reads it as whatever each method needs: writer settings for
 * serialize, an analytics bridge for logEvent, a config fetcher for loadSettings and a File for
 * readCachedSettings. Each method casts on use, so a store of another type fails only in the
 * method that needs it. The secondary constructor supplies a settings JSON File under the storage
 * root.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.StringWriter
import org.json.JSONObject

class SettingsCache(
    val backingStore: Any
) : EventLogger {
    constructor(storage: StorageDirectories) : this(File(storage.rootDir, "com.crashlytics.settings.json"))

    fun serialize(obj: Any?): String {
        val stringWriter = StringWriter()
        // An IOException from writing is swallowed, so the result may be empty or partial; a
        // failed cast is not an IOException and still propagates.
        try {
            val settings = backingStore as WriterSettings
            val valueWriter = ValueWriter(
                stringWriter,
                settings.indent,
                settings.serializeNulls,
                settings.level,
                settings.dateFormat
            )
            valueWriter.writeValue(obj)
            valueWriter.finish()
            valueWriter.output.flush()
        } catch (e: IOException) {
            // Intentionally left blank
        }
        return stringWriter.toString()
    }

    override fun logEvent(bundle: Bundle) {
        val analytics = backingStore as AnalyticsBridge
        analytics.logEvent("clx", "_ae", bundle)
    }

    suspend fun loadSettings(): ConsentFeaturesConfiguration {
        val userConfiguration: UserConfiguration? = (backingStore as DataFetcher).getConfigOrFetch()
        // A missing configuration makes all three flags false; the two consent fields must equal
        // the exact strings, so any difference in case or spacing counts as not accepted.
        val isTrackingPolicyValid = !userConfiguration?.acceptedAppUsageTrackingPolicy.isNullOrBlank()
        val isDataRetentionValid = userConfiguration?.consentDtxDataRetention == "30"
        val isDrReportAccepted = userConfiguration?.consentSendingDrReports == "YES"
        return ConsentFeaturesConfiguration(
            isTrackingPolicyValid = isTrackingPolicyValid,
            isDataRetentionValid = isDataRetentionValid,
            isDrReportAccepted = isDrReportAccepted
        )
    }

    fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var fileInputStream: FileInputStream? = null
        return try {
            val file = backingStore as File
            // The early return still runs the finally block, which gets a null stream here.
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                return null
            }
            fileInputStream = FileInputStream(file)
            JSONObject(StreamUtils.readFully(fileInputStream))
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
            null
        } finally {
            StreamUtils.closeOrLog(fileInputStream, "Error while closing settings cache file.")
        }
    }

    companion object {

        @JvmStatic
        fun buildCacheFileName(
            cacheKey: String,
            type: CacheFileType,
            isTempCache: Boolean
        ): String {
            // Example: key "a-b c" loses each run of non-word characters to give "abc", and then
            // the temp or normal extension is appended after the fixed prefix.
            return "lottie_cache_${
                cacheKey.replace(Regex("\\W+"), "")
            }${
                if (isTempCache) type.tempExtension()
                else type.extension
            }"
        }
    }
}
