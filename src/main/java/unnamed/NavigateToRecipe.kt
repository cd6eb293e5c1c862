package unnamed

/**
 * Data class, so two directions to equal recipes compare equal.
 */
data class NavigateToRecipe(val recipe: Recipe) : NavigationDirections
