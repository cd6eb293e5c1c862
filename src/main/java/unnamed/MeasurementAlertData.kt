package unnamed

import androidx.compose.ui.text.AnnotatedString

// What MeasurementViewModel's alerts carry (MeasurementAlert), written from the view model's calls.

/** A plausibility error's dialog: its title and message and the button that closes it (string ids). */
data class AlertDialogConfig(
    val title: Int,
    val message: Int,
    val closeButtonTextRes: Int,
)

/** A consistency warning's sheet: icon, title, the text with its values, and its two actions. */
data class InformationBottomSheetData(
    val isDismissible: Boolean,
    val iconRes: Int,
    val titleRes: Int,
    val text: AnnotatedString,
    val primaryActionTextRes: Int,
    val secondaryActionTextRes: Int,
)

/** Where a rejected measurement's problem is reported, by series. */
interface SyncScheduler {
    fun logWithTag(series: MeasurementSeries, problem: ValidationErrorType)

    /** A measurement of the series was logged (from the screen the log was opened from). */
    fun trackSeries(seriesId: Int, value: Long? = null, source: String?)

    /** A logged measurement of the series was edited or deleted (the event's name says which). */
    fun trackEvent(name: String, seriesId: Int)
}
