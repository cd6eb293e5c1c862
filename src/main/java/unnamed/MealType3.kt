/*
 * Lists four meal kinds whose ordinals run from 0 for Breakfast to 3 for Snack.
 */
package unnamed

enum class MealType3 {
    Breakfast,
    Lunch,
    Dinner,
    Snack
}
