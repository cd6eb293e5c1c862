/*
 * Plain holder for a DataManager and SessionPreferences, plus nullable FeaturesConfigRepository,
 * CoroutineScope and Logger2 references.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class AuthDependencies(
    val appContext: FeaturesConfigRepository?,
    val dataManager: DataManager,
    val authenticationHelper: SessionPreferences,
    val settings: CoroutineScope?,
    val analytics: Logger2?,
)
