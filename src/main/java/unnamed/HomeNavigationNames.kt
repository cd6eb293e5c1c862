package unnamed

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.garvavia.common.meal.model.UpdateMealLog
import com.garvavia.feature.doctor_report.display_report.DisplayDoctorsReportDirections
import com.garvavia.ui.home.HomeFragment
import com.garvavia.ui.home.HomeViewModel

// The home dashboard's navigation (NavigationEventHandler, UrlNavigator, MeasurementIntentFactory2)
// names the fragment's collaborators and the app's classes as below.

/** The home screen's navigator: the activity, its nav controller, the log-edit intents and the way out to links. */
typealias HomeNavigatorImpl = UrlNavigator

typealias UrlRouter = ExternalNavigationHandler

typealias MenuSelectionHandler = MenuSelectionListener

typealias ActivitySubtype = ActivityType

internal val HomeFragment.navigator: UrlNavigator
    get() = presenterCallbackHolder

internal val HomeFragment.logHelper: MeasurementIntentFactory2
    get() = sessionNavigatorHolder

/** The bottom menu is the activity's (MainActivity). */
internal val HomeFragment.menuSelectionListener: Any
    get() = requireActivity()

internal val HomeFragment.deeplinkNavigationRouter: DeeplinkRouter
    get() = deeplinkRouter

internal val HomeFragment.logger: Logger2
    get() = logSink

internal fun HomeFragment.startIntentFromHome(intent: Intent) = startActivity(intent)

internal val HomeViewModel.homeEvents
    get() = uiEvents

internal fun <T> kotlinx.coroutines.flow.MutableSharedFlow<T>.offerValue(value: T): Boolean = tryEmit(value)

fun MeasurementIntentFactory.createUpdateLogIntent(updateLog: LogUpdate): Intent = createIntent(updateLog)

/**
 * A logged entry opened for editing, by its series (MeasurementIntentFactory's MeasurementUpdate): the
 * entry's measurement, or all of an entry's measurements where one log holds several (blood pressure,
 * symptoms), or the meal log.
 */
sealed interface LogUpdate

data class UpdateActivityLog(val updateMeasurement: UpdateMeasurement3) : LogUpdate

data class UpdateWeightLog(val updateMeasurement: UpdateMeasurement3) : LogUpdate

data class UpdateBloodGlucoseLog(val updateMeasurement: UpdateMeasurement3) : LogUpdate

data class UpdateBloodPressureLog(val updateMeasurements: ArrayList<UpdateMeasurement3>) : LogUpdate

data class UpdateBowelMovementLog(val updateMeasurement: UpdateMeasurement3) : LogUpdate

data class UpdateFluidLog(val updateMeasurement: UpdateMeasurement3) : LogUpdate

data class UpdateMealLog2(val updateMealLog: UpdateMealLog, val focusOnDescription: Boolean) : LogUpdate

data class UpdateMoodLog(val updateMeasurement: UpdateMeasurement3) : LogUpdate

data class UpdateSaxendaLog(val updateMeasurement: UpdateMeasurement3) : LogUpdate

data class UpdateStepsLog(val updateMeasurement: UpdateMeasurement3) : LogUpdate

data class UpdateSymptomLog(val updateMeasurements: ArrayList<UpdateMeasurement3>) : LogUpdate

data class UpdateWaistCircumferenceLog(val updateMeasurement: UpdateMeasurement3) : LogUpdate

data class UpdateWegovyLog(val updateMeasurement: UpdateMeasurement3) : LogUpdate

object BundleBuilder {
    fun pairsToBundle(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)
}

/** The home screen's doctor report: the report screen itself, made anew or the kept one shown. */
typealias NavigateToDoctorReportAction = DisplayDoctorsReportDirections
