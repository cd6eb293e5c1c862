package unnamed

/**
 * The view models' name for the app's typed preferences.
 */
typealias UserDataStorage = PreferencesRepository
