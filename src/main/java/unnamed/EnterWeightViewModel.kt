/*
 * Drives a weight-entry screen. It builds the initial LogWeightViewState from an optional saved
 * measurement, the preferred unit and a picker time held in saved state, then launches connection
 * and input observers on the injected dispatcher. A weight is shown as a main field plus, for
 * stones, a secondary pounds field. validateAndUpdateState writes the error flags and texts into
 * state and reports whether the input may be saved, while formatWeight folds both fields back into
 * one number string. Navigation goes through eventChannel, and the unsaved-changes dialog is
 * toggled by copying state.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.garvavia.custom.MeasurementInputLayout
import com.garvavia.diga.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.ZonedDateTime
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EnterWeightViewModel(
    val savedStateHandle: SavedStateHandle, val errorHandler: TimberLogger,
    val dispatcher: CoroutineDispatcher, val connectionManager: ObservableToggle,
    val dateTimeHelper: DateTimeHelper, val preferencesStorage: SyncScheduler,
    thirdPartySourceMapper: ThirdPartySourceMapper, measurementFormatter: MeasurementFormatter,
    unitSystemSource: BodyMetricsSource, val userDataStorage: PreferencesRepository,
    val numberFormatter: NumberFormatter, val eventTracker: MeasurementRepositoryImplementation
) : BaseViewModel<LogWeightViewState>(errorHandler) {
    /**
     * Resolved on first use. measurementDate and the init block both read it during construction,
     * so SavedMeasurementProvider runs before the object is fully built.
     */
    val savedMeasurementLazy: Lazy<Any?> = lazy(SavedMeasurementProvider(5, this))

    val savedMeasurement: UpdateMeasurement3?
        get() = savedMeasurementLazy.value as UpdateMeasurement3?

    val canEditLazy: Lazy<Any?> = lazy(CanEditProvider(3, this))
    val measurementDate: Date? = savedMeasurement?.referenceDate

    val unitSystemLazy: Lazy<Any?> = lazy(UnitSystemProvider(1, this))

    /**
     * With the default rendezvous capacity, trySend delivers only while a collector is already
     * waiting; otherwise the event is dropped.
     */
    val eventChannel = Channel<NavigationEvent24>()

    val saveEventChannel = Channel<Unit>()

    val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /** Whether the input may be saved now (valid and online). */
    val saveFlag: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * The field texts derived from the saved measurement in init, both empty for a new entry;
     * hasChanges compares the live input against them.
     */
    val primaryValue: String
    val secondaryValue: String

    companion object {
        @JvmField
        val WEIGHT_SERIES_ID: Int = MeasurementSeries.WEIGHT.seriesId

        /**
         * Any exception from parsing becomes null, so callers treat unparseable and failing text
         * alike.
         */
        @JvmStatic
        fun String.parseDoubleOrNull(): Double? =
            runCatching { NumberParsing.parseDouble(this) }.getOrNull()

        /**
         * Returns false and leaves state untouched unless the input differs from the saved values
         * and the connection is enabled.
         */
        @JvmStatic
        fun validateAndUpdateState(viewModel: EnterWeightViewModel, state: LogWeightViewState): Boolean {
            var enteredValueValid = false

            if (viewModel.hasChanges(state) && viewModel.connectionManager.isEnabled) {
                val isMainInputValid = MeasurementInputLayout.isValidValue(state.mainValue)

                // Only stones use the secondary field; in any other unit, or when it is blank, it
                // counts as valid.
                val isStone = (state.weightUnit == Stones)
                val secondaryValue = state.secondaryValue
                // A zero or otherwise accepted secondary (pounds) value counts as valid
                val secondaryValueValid = if (isStone && !secondaryValue.isBlank()) {
                    (secondaryValue.parseDoubleOrNull().let { it != null && it == 0.0 } ||
                            MeasurementInputLayout.isValidValue(secondaryValue))
                } else {
                    true
                }
                viewModel.state.update { current ->
                    val oldState = current.data
                    val mainValue = state.mainValue
                    // An error shows only for non-empty main input. Its text reads "valid data"
                    // when the value does not parse and "out of bound" when it parses but fails
                    // isValidValue.
                    val primaryErrorShown = !isMainInputValid && (mainValue.length > 0)
                    val primaryErrorText =
                        if (mainValue.parseDoubleOrNull() == null) R.string.please_enter_valid_data else R.string.enter_weight_screen_error_out_of_bound
                    val secondaryErrorShown = !secondaryValueValid
                    val secondaryErrorText =
                        if (secondaryValue.parseDoubleOrNull() == null) R.string.please_enter_valid_data else R.string.enter_weight_screen_error_out_of_bound
                    current.copy(
                        data = oldState.copy(
                            primaryInputErrorShown = primaryErrorShown,
                            primaryInputErrorText = primaryErrorText,
                            secondaryInputErrorShown = secondaryErrorShown,
                            secondaryInputErrorText = secondaryErrorText
                        )
                    )
                }
                // The return value checks only that main parses above zero and secondary is blank
                // or parses to zero or more. For example, "80" with "" gives true, "0" gives
                // false, and "80" with "abc" gives false because "abc" maps to -1.0.
                val mainValueDouble = state.mainValue.parseDoubleOrNull() ?: 0.0
                if (mainValueDouble > 0.0) {
                    enteredValueValid = secondaryValue.isBlank() ||
                            ((secondaryValue.parseDoubleOrNull() ?: -1.0) >= 0.0)
                }
            }
            return enteredValueValid
        }
    }

    init {
        // A missing thirdPartyMeasurementSource argument is passed to the mapper as an empty
        // string.
        val percentageString = thirdPartySourceMapper.displayName(savedStateHandle.get<String>("thirdPartyMeasurementSource") ?: "")
        val unitSystemSetting = unitSystemSource.preferredUnit
        val valueString = savedMeasurement?.valueStr
        // Without a saved measurement both fields start empty; otherwise the stored text is split
        // according to the preferred unit.
        val values = if (valueString == null) {
            "" to ""
        } else when (unitSystemSetting) {
            is Kilograms, is DefaultWeightUnit -> {
                var decimal = BigDecimal.valueOf(0.0)
                try {
                    // A parse failure is logged and leaves 0; otherwise the value is rounded to
                    // two decimals half-up, so "72.345" becomes 72.35.
                    decimal = NumberParsing.parseBigDecimal(valueString).setScale(2, BigDecimal.ROUND_HALF_UP)
                } catch (e: NumberFormatException) {
                    errorHandler.logError(e)
                }
                numberFormatter.formatDecimal(DecimalFormatType.DEFAULT.pattern, decimal.toDouble()) to ""
            }
            is Stones -> {
                // One stone is 14 pounds
                val bigDecimal = BigDecimal(valueString)
                // divide with FLOOR keeps the dividend's scale, and toInt then truncates. For
                // example, "100.5" gives 7.1, then 7 stones, then 100.5 − 98 = 2.5 pounds,
                // producing the pair ("7", "2.5").
                val stones = bigDecimal.divide(BigDecimal(14), RoundingMode.FLOOR)
                val pounds = bigDecimal.subtract(BigDecimal(stones.toInt() * 14))
                val stonesString = String.format(
                    LocaleResolver.resolveLocale(),
                    "%d",
                    BigDecimal(stones.toInt()).toInt()
                )
                stonesString to numberFormatter.formatDecimal(DecimalFormatType.DEFAULT.pattern, pounds.toDouble())
            }
        }
        primaryValue = values.first
        secondaryValue = values.second

        val date = measurementDate
        // The date comes from the saved measurement if there is one, else from the picker time in
        // saved state, else from now. Long.MIN_VALUE stands for an absent key.
        val localDatetime: ZonedDateTime = if (date != null) {
            dateTimeHelper.toZonedDateTime(date.time)
        } else {
            val pickerTime = savedStateHandle.get<Long>("dateAndTimeForPickers") ?: Long.MIN_VALUE
            if (pickerTime != Long.MIN_VALUE) {
                dateTimeHelper.toZonedDateTime(pickerTime)
            } else {
                dateTimeHelper.currentZonedDateTime()
            }
        }
        // The button text is Save for an existing measurement and Continue for a new one. Both
        // error flags start false with the out-of-bound text, and connectionManager.isEnabled is
        // sampled once here.
        state = MutableStateFlow(
            StateValue(
                LogWeightViewState(
                    localDatetime,
                    false,
                    percentageString,
                    !(canEditLazy.value as Boolean),
                    canEditLazy.value as Boolean,
                    false,
                    false,
                    savedMeasurement != null,
                    connectionManager.isEnabled,
                    false,
                    unitSystemSetting,
                    primaryValue,
                    secondaryValue,
                    false,
                    R.string.enter_weight_screen_error_out_of_bound,
                    false,
                    R.string.enter_weight_screen_error_out_of_bound,
                    if (savedMeasurement == null) R.string.continue_string else R.string.save,
                    savedMeasurement != null
                ),
                EmptyValues
            )
        )

        // Launched after state is assigned, so the observers receiving this never see it
        // uninitialised.
        viewModelScope.launch(dispatcher, block = LogWeightConnectionObserver(this, null) as suspend CoroutineScope.() -> Unit)

        viewModelScope.launch(dispatcher, block = LogWeightInputObserver(this, null))
    }

    /**
     * Reports a change if the date or either field text differs. With no saved date,
     * isMatchingDate is false, so a new entry always counts as changed. Date equality compares
     * milliseconds.
     */
    fun hasChanges(ViewModel: LogWeightViewState): Boolean {
        val dateAndTime = this.measurementDate
        val isMatchingDate = dateAndTime != null && dateAndTime == Date.from(ViewModel.dateTime.toInstant())
        return (!isMatchingDate ||
                (this.primaryValue != ViewModel.mainValue) ||
                (this.secondaryValue != ViewModel.secondaryValue))
    }

    /**
     * With forceExit it navigates back; otherwise it only hides the unsaved-changes dialog.
     */
    fun handleBackPressed(forceExit: Boolean) {
        if (forceExit) {
            this.eventChannel.trySend(NavigationEvent24.NavigateBackEvent)
        } else {
            this.state.run {
                val invoke = (this.value)
                this.value =
                    invoke.copy(data = invoke.data.copy(isUnsavedChangesDialogShown = false))
            }
        }
    }

    /**
     * When an existing measurement has changes, this only shows the unsaved-changes dialog. Otherwise it
     * navigates back at once.
     */
    fun onSaveClicked() {
        if (this.savedMeasurement != null && hasChanges(state.value.data)) {
            this.state.run {
                val currentState = (this.value)
                this.value = currentState.copy(data = currentState.data.copy(isUnsavedChangesDialogShown = true))
            }
        } else {
            this.eventChannel.trySend(NavigationEvent24.NavigateBackEvent)
        }
    }

    /**
     * Empty or unparseable input counts as 0, and parse failures are logged. In stones the result
     * is main × 14 + secondary, so "7" and "2.5" give "100.5". The result is rounded to three
     * decimals half-up with trailing zeros stripped; toPlainString keeps "80" from printing as
     * 8E+1.
     */
    fun formatWeight(mainValue: String, secondaryValue: String): String {
        var weightInKg = BigDecimal.valueOf(0.0)

        if (mainValue.length > 0) {
            try {
                weightInKg = NumberParsing.parseBigDecimal(mainValue)
            } catch (e: NumberFormatException) {
                errorHandler.logError(e)
            }
        }

        if (state.value.data.weightUnit is Stones) {
            var weightExtra = BigDecimal.valueOf(0.0)
            if (secondaryValue.length > 0) {
                try {
                    weightExtra = NumberParsing.parseBigDecimal(secondaryValue)
                } catch (e: NumberFormatException) {
                    errorHandler.logError(e)
                }
            }
            weightInKg = weightInKg.multiply(BigDecimal(14)).add(weightExtra)
        }
        return weightInKg.setScale(3, RoundingMode.HALF_UP)
            .stripTrailingZeros()
            .toPlainString()
    }
}
