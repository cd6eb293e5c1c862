/*
 * Immutable value pairing an event type with session data and application info.
 */
package unnamed

data class SessionEvent(val eventType: Wn0,
                        val sessionData: e82,
                        val applicationInfo: oj)
