/*
 * Reads the countdown from the view model, then either hands over to showRePrescriptionNowContent
 * or writes a new content into screenState, built from the future header, illustration, body and
 * action strings. Which body string is used depends on the count.
 */
package unnamed

import com.garvavia.diga.R
import kotlinx.coroutines.CoroutineScope

/** Fills the success screen with the future re-prescription texts, or the "now" content when there is no positive count. */
internal class ScreenContentSuspendLambda(
    private val viewModel: RePrescriptionSuccessViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val count = viewModel.fetchRePrescriptionCountdown()
        // Null, zero and negative counts all take the now path; count 0, for example, lies in
        // Int.MIN_VALUE until 1.
        if (count == null || count in Int.MIN_VALUE until 1) {
            viewModel.showRePrescriptionNowContent()
            return
        }
        val screenState = viewModel.screenState
        val strings = viewModel.stringProvider
        // The new content goes in as the first positional argument of the outer copy; the inner
        // copy takes header, drawable, body and action positionally.
        screenState.value = screenState.value.copy(
            screenState.value.content.copy(
                strings.getString(R.string.diga_represcription_confirmation_header_future),
                R.drawable.illustration_future_represcription,
                when (count) {
                    // Count 1 uses the singular body; counts 2 and up format the plural string
                    // with the count, so 3 is inserted into that text.
                    1 -> strings.getString(R.string.diga_represcription_confirmation_body_future)
                    in 2..Int.MAX_VALUE -> String.format(
                        strings.getString(R.string.diga_represcription_confirmation_body_future_plural),
                        count
                    )
                    else -> strings.getString(R.string.diga_represcription_confirmation_header_now)
                },
                strings.getString(R.string.diga_represcription_confirmation_action_future)
            )
        )
    }
}
