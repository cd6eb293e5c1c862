package unnamed

/**
 * Holds the GoalsPresenter under the name state.
 */
class ConsentStateHolder(
    val state: GoalsPresenter,
) {
    /** Goes where a recipe screen asks. */
    fun navigateTo(directions: androidx.navigation.NavDirections) = state.navigate(directions)
}
