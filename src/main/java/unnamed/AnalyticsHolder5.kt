/*
 * Holds a single AnalyticsLogger reference for code that logs analytics.
 */
package unnamed

internal class AnalyticsHolder5(
  val analytics: AnalyticsLogger,
)
