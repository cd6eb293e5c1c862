package unnamed

/**
 * The "type" of a recipes request: all recipes, or the showcase of a category.
 */
enum class RecipesRequestType {
    ALL,
    SHOWCASE
}
