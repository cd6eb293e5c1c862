/*
 * Header content for the review-goal explainer: it shows indexHolder's page with a back callback
 * bound to the view model's onBackClicked.
 */
package unnamed

import androidx.compose.runtime.Composer

class SelectedIndexContent constructor(
    private val indexHolder: ReviewGoalExplainerViewState,
    private val selection: ReviewGoalExplainerViewModel,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, int_0: Int) {
        if (int_0 and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val _page = indexHolder.page
        composer.startReplaceGroup(-976766427)
        val selectionChanged = composer.changed(selection)
        var callback = composer.rememberedValue()
        // The method reference is remembered and recreated only when selection changes, so the
        // header gets the same callback across recompositions.
        if (selectionChanged || callback === Composer.Empty) {
            callback = selection::onBackClicked
            composer.updateRememberedValue(callback)
        }
        composer.endReplaceGroup()
        GoalSettingScreens.ReviewGoalsHeader(_page, callback as () -> Unit, composer, 0)
    }
}
