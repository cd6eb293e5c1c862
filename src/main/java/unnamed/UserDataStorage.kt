package unnamed

/**
 * The view models' name for the app's typed preferences.
 */
typealias UserDataStorage = PreferencesRepository

/**
 * The storage under the names its callers read it by.
 */
val PreferencesRepository.preferences: DataStorage
    get() = storage as DataStorage

val PreferencesRepository.store: DataStorage
    get() = storage as DataStorage
