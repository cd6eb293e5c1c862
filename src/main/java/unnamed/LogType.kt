/*
 * Kinds of log entry, each paired with the readable label that tag chips render as their text.
 */
package unnamed

enum class LogType(val type: String) {
    MEAL("Meal"),
    ACTIVITY("Activity"),
    BODY_WEIGHT("Body Weight"),
    DRINKS("Drinks"),
    MOOD("Mood"),
    BLOOD_SUGAR("Blood Sugar"),
    BLOOD_PRESSURE("Blood Pressure"),
    SYMPTOMS("Symptoms"),
    WAIST_CIRCUMFERENCE("Waist Circumference"),
    BOWEL_MOVEMENT("Bowel Movement"),
    EMPTY("Empty")
}
