/*
 * Suspends while collecting selected dates, writing each one into the view model's selectedDate.
 */
package unnamed

import com.garvavia.ui.main.mainContainer.MainContainerViewModel

class ObserveSelectedDateContinuation(val viewModel: MainContainerViewModel) {
    suspend operator fun invoke() {
        viewModel.calendarSharedRepository.selectedDates().collect { date ->
            viewModel.selectedDate = date
        }
    }
}
