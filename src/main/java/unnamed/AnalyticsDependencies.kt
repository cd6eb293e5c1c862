/*
 * Bundles a scope, event logger, date-time helper and data storage into one holder.
 */
package unnamed

class AnalyticsDependencies(
    val store: ContextScope,
    val analytics: EventLogger2,
    val settings: DateTimeHelper,
    val storage: DataStorage
)
