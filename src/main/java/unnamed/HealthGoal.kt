/*
 * Lists ten health goals, and declaration order fixes each ordinal.
 */
package unnamed

public enum class HealthGoal {
    LOSING_WEIGHT,
    GAINING_WEIGHT,
    IMPROVE_BLOOD_GLUCOSE,
    IMPROVE_BLOOD_LIPIDS,
    IMPROVE_BLOOD_PRESSURE,
    IMPROVE_DIGESTION,
    LOSS_OF_APPETITE,
    IMPROVE_MOOD,
    FEEL_ENERGETIC,
    WAKE_UP_FRESH
}
