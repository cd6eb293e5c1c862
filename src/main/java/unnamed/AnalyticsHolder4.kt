/*
 * Holds an EventLogger2 instance, exposed read-only through the analytics property.
 */
package unnamed

class AnalyticsHolder4(val analytics: EventLogger2)
