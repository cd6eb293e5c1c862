package unnamed

/**
 * Description data of a goal.
 *
 * @param icon icon of the goal
 * @param title title of the goal
 * @param subTitle subtitle of the goal
 */

data class GoalDescriptionData(
    val icon: String = "", val title: String = "", val subTitle: String = ""
)
