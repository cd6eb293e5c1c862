/*
 * Groups the event logger, preferences, clock and feature flags into one holder.
 */
package unnamed

class AnalyticsDependencies2(val analytics: EventLogger2, val preferences: PreferencesSource, val clock: ClockSource, val featureFlags: FeatureFlagSource)
