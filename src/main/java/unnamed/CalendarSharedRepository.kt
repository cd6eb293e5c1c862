package unnamed

import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * The day picked in the home calendar, shared by the screens that follow it (the main container
 * dates new measurements with it). Nothing is emitted until a day has been picked.
 */
class CalendarSharedRepository {
    private val selectedDate = MutableStateFlow<LocalDate?>(null)

    fun setSelectedDate(date: LocalDate) {
        selectedDate.value = date
    }

    fun selectedDates(): Flow<LocalDate> = selectedDate.filterNotNull()
}
