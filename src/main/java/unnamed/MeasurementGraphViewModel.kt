package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The period the graph screens of MeasurementActivity group their charts by (day, week or month). The
 * fragments take it from the activity, so a choice made on one graph holds for the others. The
 * period strip (AggregationFragment) calls it AggregationViewModel: it shows [periodLiveData] and sets
 * it with [setPeriod]; [dataLiveData] tells it whether the monthly option is offered.
 */
class MeasurementGraphViewModel : ViewModel() {
    private val aggregationType = MutableLiveData<AggregationType>()

    /** The chosen period; each graph hands it to its chart. */
    val graphData: LiveData<AggregationType> get() = aggregationType

    @JvmField
    val periodLiveData: LiveData<AggregationType> = aggregationType

    @JvmField
    val dataLiveData = MutableLiveData<Boolean>()

    fun setAggregationType(type: AggregationType) {
        aggregationType.value = type
    }

    fun setPeriod(type: AggregationType?) {
        type?.let(::setAggregationType)
    }
}
