package unnamed

/**
 * Holds the store that sync settings are read from; its type depends on the caller
 * (GoogleFitWorkScheduler reads a PreferencesRepository from it).
 */
class SyncManager(val repository: Any)
