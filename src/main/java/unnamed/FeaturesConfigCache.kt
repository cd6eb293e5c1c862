/*
 * Three untyped fields are filled by one of two constructors. The DataStorage, Moshi and LogWriter
 * form caches the features configuration as JSON. The UserDataStorage, repository and resolver
 * form serves user reads. Each method casts the fields back to one form's types, so it only works
 * on an instance built with that constructor.
 */
package unnamed

import com.garvavia.featuresConfiguration.storage.FeaturesConfigurationStorageModel
import com.squareup.moshi.Moshi

import java.util.Locale

class FeaturesConfigCache {
    val storage: Any
    val moshi: Any?
    val errorReporter: Any?

    constructor(dataStorage: DataStorage, moshi: Moshi, errorReporter: LogWriter?) {
        storage = dataStorage
        this.moshi = moshi
        this.errorReporter = errorReporter
    }

    constructor(
        userDataStorage: UserDataStorage,
        repository: FeaturesConfigRepository?,
        environmentResolver: ApiEnvironmentResolver?,
    ) {
        storage = userDataStorage
        this.moshi = repository
        this.errorReporter = environmentResolver
    }

    fun getUserId(): String? {
        return (moshi as FeaturesConfigRepository).getCachedConfiguration()?.firstName
    }

    fun readFeaturesConfig(): FeaturesConfigurationStorageModel? {
        val key = PreferenceKey.FEATURES_CONFIG.key
        // A zero-length stored value counts as no cache and returns null without parsing. A parse
        // failure is reported through the LogWriter and also yields null.
        val stored = (storage as DataStorage).getString(key, "")
        val json = if (stored.length <= 0) null else stored
        var model: FeaturesConfigurationStorageModel? = null
        if (json != null) {
            val result = runCatching {
                (moshi as Moshi).adapter(FeaturesConfigurationStorageModel::class.java).fromJson(json)
            }
            val error = result.exceptionOrNull()
            if (error != null) {
                (errorReporter as LogWriter).logError(Error("Couldn't parse feature config cache", error))
            }
            model = result.getOrNull()
        }
        return model
    }

    fun formatUserPath(): String {
        // Locale.ENGLISH keeps the formatted output independent of the device locale.
        val locale = Locale.ENGLISH
        val environment = (errorReporter as ApiEnvironmentResolver).record
        return String.format(locale, environment.profileImageUrlFormat, (storage as UserDataStorage).getUserId())
    }

    fun saveFeaturesConfig(model: FeaturesConfigurationStorageModel?) {
        val key = PreferenceKey.FEATURES_CONFIG.key
        // Writes under the same preference key that readFeaturesConfig reads.
        val json: String = (moshi as Moshi).adapter(FeaturesConfigurationStorageModel::class.java).toJson(model)
        (storage as DataStorage).putString(key, json)
    }

    /**
     * A negative stored index means none: -1 gives null, and 0 gives 0.
     */
    fun getSavedIndexOrNull(): Int? {
        val index = (storage as UserDataStorage).getUserImageKey()
        if (index >= 0) {
            return index
        }
        return null
    }
}
