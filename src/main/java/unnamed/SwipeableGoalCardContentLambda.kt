/*
 * Draws GoalSwipeItem, unless the changed bits masked by 17 equal 16 and the composer is skipping.
 */
package unnamed

object SwipeableGoalCardContentLambda : (SwipeableItemScope, Composer, Int) -> Unit {

    override fun invoke(scope: SwipeableItemScope, composer: Composer, changed: Int) {
        if ((changed and 17) != 16 || !composer.isSkipping()) {
            GoalComposablesKt.GoalSwipeItem(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }

    }
}
