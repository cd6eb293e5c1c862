/*
 * Four hint categories, in ordinal order from Motivation to FoodSuggestions.
 */
package unnamed

enum class PatientHintCategory {
    Motivation,
    Journey,
    Habits,
    FoodSuggestions;

}
