/*
 * Pairs each kind of health data with a fixed string identifier.
 */
package unnamed

enum class HealthDataType(val packageString: String) {
    ACTIVITY("com.google.activity.summary"),
    STEPS("com.google.step_count.delta"),
    WEIGHT("com.google.weight"),
    BLOOD_SUGAR("com.google.blood_glucose"),
    BLOOD_PRESSURE("com.google.blood_pressure")
}
