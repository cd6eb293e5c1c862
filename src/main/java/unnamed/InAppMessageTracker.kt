/*
 * Logs a dismiss-success analytics event carrying the in-app message's id and type.
 */
package unnamed

public class InAppMessageTracker
public constructor(
  @JvmField public val analytics: EventLogger2,
) {
  public fun track(
    inAppMessage: InAppMessage,
  ): Unit {
      analytics.logWithDefaults("In App Message Dismiss Success", mapOf("id" to inAppMessage.id, "type" to inAppMessage.type))
  }
}
