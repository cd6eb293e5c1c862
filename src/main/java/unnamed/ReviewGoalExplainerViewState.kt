package unnamed

/**
 * Unless a caller passes another count, numberOfPages is 4; page is not checked against it.
 */
data class ReviewGoalExplainerViewState(
    val page: Int,
    val numberOfPages: Int = 4,
    val buttonTitleResId: Int,
)
