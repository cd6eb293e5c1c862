package unnamed

import androidx.lifecycle.SavedStateHandle
import com.garvavia.measurement.model.UpdateMeasurement
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope

// The weight log's names: its view model (EnterWeightViewModel) under its other callers' names, and
// what they call, written from them.

typealias LogWeightViewModel = EnterWeightViewModel
typealias WeightEntryViewModel = EnterWeightViewModel

/** Number text as the user typed it, read with Kotlin's own parsing (NumberFormatException if none). */
object NumberParsing {
    fun parseDouble(value: String): Double = value.toDouble()
    fun parseBigDecimal(value: String): BigDecimal = value.toBigDecimal()
}

/** The number patterns the log screens show values with. */
enum class DecimalFormatType(val pattern: String) { DEFAULT("#.##") }

/** Shows a number with a pattern, in the app's locale. */
class NumberFormatter {
    fun formatDecimal(pattern: String, value: Double): String =
        DecimalFormat(pattern, DecimalFormatSymbols.getInstance(LocaleResolver.resolveLocale())).format(value)
}

/** A measurement's source (an ActivitySource name) as the log screens show it (its label); "" for none. */
class ThirdPartySourceMapper(private val context: android.content.Context) {
    fun displayName(source: String): String =
        ActivitySource.entries.firstOrNull { it.name == source }?.let { ActivityFormatter.getSourceLabel(it) }
            ?.takeIf { it != -1 }?.let(context::getString).orEmpty()
}

/** What the weight log tells its screen. */
sealed class NavigationEvent24 {
    data object NavigateBackEvent : NavigationEvent24()

    /** A weight was logged: the measurements as stored and the day they were logged for. */
    data class Saved(val measurements: List<RawMeasurement>, val date: LocalDate) : NavigationEvent24()

    /** A weight opened for editing was changed: the edit for the activity to send, and its day. */
    data class Updated(val measurements: List<UpdateMeasurement>, val date: LocalDate) : NavigationEvent24()
}

/** The measurement the log was opened with: one to edit, else a third party's (to delete). */
class SavedMeasurementProvider(val kind: Int, private val viewModel: EnterWeightViewModel) : () -> Any? {
    override fun invoke(): Any? = viewModel.savedStateHandle.entry("seriesMeasurementEntryForEdit")
        ?: viewModel.savedStateHandle.entry("thirdPartySeriesMeasurementEntryForDelete")

    private fun SavedStateHandle.entry(key: String): UpdateMeasurement3? = get<UpdateMeasurement3>(key)
}

/** Whether the measurement opened is a third party's (shown, not edited). */
class CanEditProvider(val kind: Int, private val viewModel: EnterWeightViewModel) : () -> Any? {
    override fun invoke(): Any? = viewModel.savedMeasurement.let { it != null && it.source != ActivitySource.MANUAL }
}

/** The screen the log was opened from, as analytics names it; "" when none was given. */
class UnitSystemProvider(val kind: Int, private val viewModel: EnterWeightViewModel) : () -> Any? {
    override fun invoke(): Any? = viewModel.savedStateHandle.get<String>("LOGGING_ROUTE") ?: ""
}

/** Checks each input as it changes: the error flags follow it, and saving is allowed while it is valid and online. */
class LogWeightInputObserver(private val viewModel: EnterWeightViewModel, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.state.collect { value ->
            viewModel.saveFlag.value = EnterWeightViewModel.validateAndUpdateState(viewModel, value.data) && viewModel.connectionManager.isEnabled
        }
    }
}
