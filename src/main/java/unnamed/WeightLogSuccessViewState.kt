/*
 * Groups streak, success and info data with a back-handler flag; by default the streak has no
 * entries and is in the loading state.
 */
package unnamed

data class WeightLogSuccessViewState(
    val streakData: StreakData,
    val successData: WeightLogSuccessData,
    val infoData: WeightLogSuccessInfoData,
    val isBackHandlerEnabled: Boolean,
) {
    data class StreakData(
        val streakEntries: List<StreakEntry> = listOf(),
        val loadingState: LoadState = LoadState.LoadingState,
    )
}
