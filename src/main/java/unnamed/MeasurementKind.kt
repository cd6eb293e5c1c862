/*
 * Each constant's network key is its label prefixed with HBA1C_, e.g. HBA1C_TAGS.
 */
package unnamed

enum class MeasurementKind(private val label: String) {
    Tags("TAGS"),
    MeasurementContext("MEASUREMENT_CONTEXT");

    fun networkKey(): String {
        return "HBA1C_$label"
    }
}
