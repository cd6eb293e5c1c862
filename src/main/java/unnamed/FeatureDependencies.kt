/*
 * Holds a coroutine dispatcher, toggle provider, analytics and settings as read-only properties
 * for one feature.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher

class FeatureDependencies(
    val featureToggles: CoroutineDispatcher,
    val featureTogglesProvider: FeatureTogglesProvider,
    val analytics: ChatActions,
  val settings: SettingsProvider,
  frameworkApp : FeatureToggleSync,
    )
