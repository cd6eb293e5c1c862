package unnamed

import com.garvavia.measurement.model.UpdateMeasurement
import java.time.LocalDate
import java.time.LocalDateTime

// The waist circumference log's names (WaistEditViewModel's), written from its calls.

/** The waist measurement the log was opened with to edit. */
typealias SavedMeasurement = UpdateMeasurement3

/** When the measurement was taken, in epoch milliseconds. */
val UpdateMeasurement3.measuredAt: Long get() = referenceDate.time

/** The measurement's value as the backend wrote it. */
val UpdateMeasurement3.value: String get() = valueStr

/** A number as the user typed it, with a comma or a point as its decimal mark (NumberFormatException if none). */
fun String.parseDecimal(): Double = trim().replace(',', '.').toDouble()

/** The user's length unit as the backend names it ("[cm]", "[in]"), from the settings' waist unit. */
class LengthProfile(val unitSystem: String)

fun BodyMetricsSource.currentProfile(): LengthProfile = LengthProfile("[" + LengthUnits.label(this) + "]")

/** The waist log's screen state: the date and the value typed (in [unitSystem]), and what may be done. */
data class WaistViewState(
    val dateAndTime: LocalDateTime,
    val value: String = "",
    val unitSystem: String,
    val showProgressIndicator: Boolean = false,
    val isEditMode: Boolean = false,
    val showDeleteButton: Boolean = false,
    val saveEnabled: Boolean = false,
    val saveInProgress: Boolean = false,
    val showDismissWarning: Boolean = false,
)

/** A waist measurement saved: added as stored, or edits for the activity to send; with the day logged for. */
sealed class NavigationEvent30 {
    data class Added(val measurements: List<RawMeasurement>, val savedDateTime: LocalDate) : NavigationEvent30()
    data class Updated(val measurements: List<UpdateMeasurement>, val savedDateTime: LocalDate) : NavigationEvent30()
}
