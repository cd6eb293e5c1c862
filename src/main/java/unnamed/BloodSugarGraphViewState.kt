/*
 * Holds the glucose readings a graph view shows, empty by default.
 */
package unnamed

public data class BloodSugarGraphViewState(
    val data: List<BloodGlucose> = emptyList()
)
