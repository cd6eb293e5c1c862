/*
 * Holds a single EventLogger2, exposed as the read-only analytics property.
 */
package unnamed

class AnalyticsHolder(val analytics: EventLogger2)
