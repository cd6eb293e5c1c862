package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/** The activity graph's data: the steps and activity durations logged in the chart's periods. */
class ActivityGraphViewModel(private val repository: MeasurementRepositoryImplementation) : ViewModel() {
    /** The steps and duration measurements as the backend answers them; unchanged after a failed load. */
    @JvmField
    val records = MutableLiveData<List<RawMeasurement>>()

    /** Reads the measurements from the first day of the chart's oldest period (14 days, 7 weeks or 7 months back). */
    fun load(type: AggregationType) {
        val today = LocalDate.now()
        val from = when (type) {
            AggregationType.DAILY -> today.minusDays(13)
            AggregationType.WEEKLY -> today.minusWeeks(7)
            AggregationType.MONTHLY -> today.minusMonths(6).withDayOfMonth(1)
        }
        viewModelScope.launch {
            try {
                records.value = repository.getRawMeasurementsForSeries(listOf(MeasurementSeries.STEPS, MeasurementSeries.DURATION), from)
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                Ds2.a(error)
            }
        }
    }
}
