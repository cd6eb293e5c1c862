/*
 * Renders the daily goals header as a list item and picks a plain header or a header with an
 * education link by showDailyGoals. Each branch opens its own composer group, keeps its click
 * callback in the composer's remembered slot until callbacks changes, and then hands the title and
 * callback to DailyGoalsComposables.
 */
package unnamed

import com.garvavia.diga.R

// Daily goals header; without showDailyGoals it also shows the education link.
class DailyGoalsItem(
    val showDailyGoals: Boolean,
    val callbacks: GoalExplainerSeenLambda,
    val hideEducationLink: Boolean,
) : Function3<ItemScope, Composer, Int, Unit> {

    override fun invoke(scope: ItemScope, composer: Composer, i: Int) {
        // Skips only when the 16 bit of i is set, the 1 bit is clear and the composer allows
        // skipping. For example, i = 0b10000 may skip, while i = 0b10001 always recomposes.
        if ((i and 0b10001) == 0b10000 && composer.isSkipping()) {
            composer.skipToEnd()
        } else {
            val empty = Composer.Empty
            val callbacks = this.callbacks
            if (showDailyGoals) {
                composer.startGroup(545940723)
                val title = StringResources.get(composer, R.string.goal_setting_home_daily_goals_header)
                composer.startGroup(17615631)
                val callbacksChanged = composer.hasChanged(callbacks)
                var remembered = composer.rememberedValue()
                // A new lambda is built only when callbacks differs from the last composition or
                // nothing has been remembered yet (Composer.Empty). Otherwise the stored lambda is
                // reused, so the header gets the same onClick instance.
                if (callbacksChanged || remembered === empty) {
                    remembered = GoalActionLambda(2, callbacks)
                    composer.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                composer.endGroup()
                DailyGoalsComposables.header(title, onClick, composer, 0)
                composer.endGroup()
            } else {
                composer.startGroup(546171797)
                val title = StringResources.get(composer, R.string.goal_setting_home_daily_goals_header)
                val linkTitle = StringResources.get(composer, R.string.setting_goal_education_link_title)
                val showLink = !hideEducationLink
                composer.startGroup(17628403)
                val callbacksChanged = composer.hasChanged(callbacks)
                var remembered = composer.rememberedValue()
                if (callbacksChanged || remembered === empty) {
                    // This uses the same remember pattern as the other branch, but with
                    // GoalLinkLambda tagged 1 in place of GoalActionLambda tagged 2.
                    remembered = GoalLinkLambda(1, callbacks)
                    composer.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                composer.endGroup()
                DailyGoalsComposables.headerWithLink(0, composer, onClick, title, linkTitle, showLink)
                composer.endGroup()
            }
        }
    }
}
