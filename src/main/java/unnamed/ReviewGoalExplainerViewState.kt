/*
 * Holds the explainer's current page, its page count, four unless given, and the button title
 * resource.
 */
package unnamed

data class ReviewGoalExplainerViewState(
    val page: Int,
    val numberOfPages: Int = 4,
    val buttonTitleResId: Int,
) {
    companion object {
        /** [state] at [page], its button titled [buttonTitleResId]. */
        fun withStep(state: ReviewGoalExplainerViewState, page: Int, buttonTitleResId: Int) =
            state.copy(page = page, buttonTitleResId = buttonTitleResId)
    }
}
