/*
 * Returns the weight reminder checker's answer to whether last week is empty.
 */
package unnamed

class WeightReminderFetch(private val useCase: HomeScreenUseCase) {
    suspend operator fun invoke(): Boolean {
        return useCase.weightReminderChecker.isLastWeekEmpty()
    }
}
