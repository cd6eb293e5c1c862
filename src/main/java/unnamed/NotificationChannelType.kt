/*
 * Enumerates the notification channels, each pairing a channel id with a display name, a
 * description and the type string described below. The six channel ids are all different, so each
 * entry maps to one channel. Display names are not unique: two entries share the same name, so
 * code must tell channels apart by id, not by name.
 */
package unnamed

/*
Notification channels of the app with their properties.
typeOfNotificationWithBody is the notification type that carries a message body; it is empty when there is none.
 */
enum class NotificationChannelType constructor(
  val channelId: String,
  val notificationName: String,
  val description: String,
  val typeOfNotificationWithBody: String,
) {
  /**
   * Has an empty type string, so no incoming type maps to this channel through that field.
   */
  CHAT(
    channelId = "oviva_notification_chanel",
    notificationName = "Messages from Examplecare",
    description = "Messages from Examplecare",
    typeOfNotificationWithBody = "",
  ),
  RICH_NOTIFICATION(
    channelId = "oviva_rich_notification_channel",
    notificationName = "Examplecare Rich notification",
    description = "Rich notification from Examplecare",
    typeOfNotificationWithBody = "RICH_NOTIFICATION",
  ),
  /**
   * The type string uses a different case style from the other entries and must be matched exactly
   * as written.
   */
  PATIENT_REMINDER(
    channelId = "oviva_reminder_notification_chanel",
    notificationName = "Reminder from Examplecare",
    description = "Reminder from Examplecare",
    typeOfNotificationWithBody = "patientReminderV1",
  ),
  /**
   * Shares its notification name with GOOGLE_FIT but has its own channel id and type string.
   */
  THIRD_PARTY_MEASUREMENT(
    channelId = "oviva_third_party_measurement_chanel",
    notificationName = "Body weight added",
    description = "Your measurement is now saved in your daily log",
    typeOfNotificationWithBody = "THIRD_PARTY_MEASUREMENT",
  ),
  /**
   * Like CHAT, it has an empty type string.
   */
  GOOGLE_FIT(
    channelId = "oviva_messages_channel",
    notificationName = "Body weight added",
    description = "Notification for updates in user activity",
    typeOfNotificationWithBody = "",
  ),
  /**
   * Its type string differs from the enum name by a trailing suffix, so the name cannot stand in
   * for it.
   */
  MEAL_LOG_ANALYSIS_AVAILABLE(
    channelId = "oviva_meal_log_analysis_channel",
    notificationName = "Meal log analysis available",
    description = "Silent notification to inform home that a meal log analysis is available",
    typeOfNotificationWithBody = "MEAL_LOG_ANALYSIS_AVAILABLE_SILENT",
  ),
}
