/*
 * Fixed set of fifteen recipe tags covering meal, course, diet and effort.
 */
package unnamed

enum class RecipeTag {
    breakfast, lunch, dinner,
    snacks_sweet, snacks_savory, main_warm,
    main_cold, dessert, snacks_drinks,
    meat, vegetarian, vegan, fish,
    easy, quick
}
