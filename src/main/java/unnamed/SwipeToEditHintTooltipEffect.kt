/*
 * Unless loading, the first call sets showHint to true, and a later call with it already true
 * triggers onHintShown.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

internal suspend fun SwipeToEditHintTooltipEffect(
    tooltipState: LoadingController,
    onHintShown: HomeGoalsUpdateAction,
    showHint: MutableStateFlow<Boolean>
) {
    if (!tooltipState.isLoading()) {
        if (!showHint.value) {
            showHint.value = true
        } else {
            onHintShown.trigger()
        }
    }
}
