/*
 * Refetches the selected day about 7, 10 and 80 seconds after the call. selectedDate is read again
 * before each fetch, so a date changed meanwhile is the one fetched.
 */
package unnamed

import com.garvavia.ui.home.HomeViewModel
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

class CheckAiAnalysisRefresh(private val viewModel: HomeViewModel){

    suspend operator fun invoke() {
        delay(7.seconds)
        viewModel.fetchSingleDay(viewModel.selectedDate)

        delay(3.seconds)
        viewModel.fetchSingleDay(viewModel.selectedDate)

        delay(70.seconds)
        viewModel.fetchSingleDay(viewModel.selectedDate)
    }
}
