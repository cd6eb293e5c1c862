package unnamed

import java.time.LocalDateTime

class CreateNewMeasurementContinuation2(
    val outerViewModel: LogMedicationViewModel,
    completion: iV?
) : iV(completion) {
    /**
     * These fields keep createNewMeasurement's locals alive across its suspension points.
     */
    var viewModelRef: LogMedicationViewModel? = null
    var measurementRef: MeasurementRepositoryImplementation? = null
    var measurementTime: LocalDateTime? = null
    var note: String? = null
    var timestamp: Long = 0L
    var result: Any? = null
    var label: Int = 0

    // Stores the resumed result, flags the continuation as resumed and re-enters the suspend function
    override fun u(result: Any?): Any? {
        this.result = result
        // The sign bit lets createNewMeasurement reuse this object and resume at label.
        this.label = this.label or Integer.MIN_VALUE
        return outerViewModel.createNewMeasurement(this)
    }
}
