package unnamed

/**
 * ViewState for displaying blood pressure in a graph.
 * @property bloodPressure the blood pressure values to display in the graph.
 */
data class BloodPressureGraphViewState(
    val bloodPressure: List<BloodPressureMeasurement> = emptyList(),
    val unit: NamedTask2 = MillimetersOfMercuryUnit.mmHg
)
