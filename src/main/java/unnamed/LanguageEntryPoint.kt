package unnamed

import dagger.hilt.EntryPoints

/**
 * Reached through the application's component (EntryPoints) before an activity is injected,
 * so that the activity can apply the app language the user stored.
 */
interface LanguageEntryPoint {
    fun getConfig(): LanguageConfig
}

class LanguageConfig(val localDataSource: LanguageSource)

/** The stored app language, or null to follow the device. */
fun interface LanguageSource {
    fun resolveLanguage(params: Unit): String?
}
