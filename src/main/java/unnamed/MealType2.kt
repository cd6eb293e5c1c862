package unnamed

/**
 * Enumerates four meal types; their lowercase names are what name and valueOf use.
 */
public enum class MealType2 {
    breakfast, lunch, dinner,
    snack
}
