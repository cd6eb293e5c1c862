/*
 * When invoked, loads meal logs between startDate and endDate from the use case's meal-log
 * repository.
 */
package unnamed

import java.time.LocalDate

class MealLogsFetch(
    private val useCase: HomeScreenUseCase,
    private val startDate: LocalDate,
    private val endDate: LocalDate,
) {
    suspend operator fun invoke() = useCase.mealLogRepository.getMealLogsByDate(startDate, endDate)
}
