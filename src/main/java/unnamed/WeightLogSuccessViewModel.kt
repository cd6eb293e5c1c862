/*
 * Drives the weight log success screen. On creation it picks a random title-and-subtitle pair and
 * a random info body and publishes them with the gif visible and a ContentStatus(false) status. It
 * then starts WeightLogSuccessLoader in viewModelScope on the given context. refreshState hides
 * the gif and then sends NavigateBack on events.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.garvavia.diga.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

class WeightLogSuccessViewModel(
    logger: Logger2,
    coroutineContext: CoroutineContext,
    val analytics: WeightLogAnalytics
) : BaseViewModel<WeightLogSuccessViewState>(logger) {

    /**
     * A default Channel() has no buffer, so the trySend in refreshState delivers only while a
     * collector is waiting on it.
     */
    val events = Channel<NavigationEvent29>()

    init {
        // random() throws on an empty list, so both companion lists must stay non-empty. The two
        // picks are independent, which gives 10 times 2, or 20, combinations.
        val randomSuccessMessage = successMessages.random()
        val randomInfoBody = infoBodies.random()
        state = MutableStateFlow(
            StateValue(
                WeightLogSuccessViewState(
                    streakData = WeightLogSuccessViewState.StreakData(),
                    successMessage = randomSuccessMessage,
                    infoBody = randomInfoBody,
                    showGif = true
                ),
                ContentStatus(false)
            )
        )
        CoroutineRunner.launch(viewModelScope, coroutineContext, null, WeightLogSuccessLoader(this, null), 2)
    }

    /**
     * Calling this sets the [WeightLogSuccessViewState.showGif]
     * to false and sends the navigate back event.
     */
    fun refreshState() {
        val state = this.state
        // Only showGif changes in the copy; the chosen messages, streak data and status stay as
        // they are.
        val updated = this.state.value.copy(data = this.state.value.data.copy(showGif = false))
        state.value = updated
        events.trySend(NavigationEvent29.NavigateBack)
    }

    companion object {
        /**
         * Each entry pairs the title and subtitle of the same number, so a picked message always
         * shows a matching pair.
         */
        val successMessages = listOf(
            WeightLogSuccessData(
                titleRes = R.string.weight_log_success_title_1,
                subtitleRes = R.string.weight_log_success_subtitle_1,
            ),
            WeightLogSuccessData(
                titleRes = R.string.weight_log_success_title_2,
                subtitleRes = R.string.weight_log_success_subtitle_2,
            ),
            WeightLogSuccessData(
                titleRes = R.string.weight_log_success_title_3,
                subtitleRes = R.string.weight_log_success_subtitle_3,
            ),
            WeightLogSuccessData(
                titleRes = R.string.weight_log_success_title_4,
                subtitleRes = R.string.weight_log_success_subtitle_4,
            ),
            WeightLogSuccessData(
                titleRes = R.string.weight_log_success_title_5,
                subtitleRes = R.string.weight_log_success_subtitle_5,
            ),
            WeightLogSuccessData(
                titleRes = R.string.weight_log_success_title_6,
                subtitleRes = R.string.weight_log_success_subtitle_6,
            ),
            WeightLogSuccessData(
                titleRes = R.string.weight_log_success_title_7,
                subtitleRes = R.string.weight_log_success_subtitle_7,
            ),
            WeightLogSuccessData(
                titleRes = R.string.weight_log_success_title_8,
                subtitleRes = R.string.weight_log_success_subtitle_8,
            ),
            WeightLogSuccessData(
                titleRes = R.string.weight_log_success_title_9,
                subtitleRes = R.string.weight_log_success_subtitle_9,
            ),
            WeightLogSuccessData(
                titleRes = R.string.weight_log_success_title_10,
                subtitleRes = R.string.weight_log_success_subtitle_10,
            )
        )
        val infoBodies = listOf(
            WeightLogSuccessInfoData(
                R.string.weight_log_success_info_body_1
            ),
            WeightLogSuccessInfoData(
                R.string.weight_log_success_info_body_2
            )
        )
    }
}
