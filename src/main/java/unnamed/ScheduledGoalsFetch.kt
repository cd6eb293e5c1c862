/*
 * When invoked, loads scheduled goals between startDate and endDate from the use case's
 * scheduled-goal repository.
 */
package unnamed

import java.time.LocalDate

class ScheduledGoalsFetch(
    private val useCase: HomeScreenUseCase,
    private val startDate: LocalDate,
    private val endDate: LocalDate,
) {
    suspend operator fun invoke() = useCase.scheduledGoalRepository.getScheduledGoals(startDate, endDate)
}
