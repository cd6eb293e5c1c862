package unnamed

/**
 * The content instance is created once, when this object is first loaded, and then shared.
 */
object SwipeableGoalCardComposables {

    /**
     * Composable content of the SwipeableGoalItemCardUi item.
     */
    @JvmField
    val swipeableGoalItemContent: ComposableContent =
        ComposableContent(
            833165144,
            false,
            SwipeableGoalCardContentLambda,
        )

}
