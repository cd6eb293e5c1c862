package unnamed

import androidx.appcompat.app.AlertDialog
import com.garvavia.activities.MeasurementActivity
import com.garvavia.diga.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

// Names MeasurementActivity is written with: its first load, its alerts and its notification tracking.

/** The activity's injection from its component (ParentComponent). */
interface MeasurementActivityInjector {
    fun inject(measurementActivity: MeasurementActivity)
}

/**
 * The activity's first load, run in the view model's scope: logs may not be dated before the day the
 * patient was onboarded (the configuration's onboarding date), else a year back stays the bound.
 */
class InitialLoadBlock(private val viewModel: MeasurementViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val load: suspend () -> Unit = {
            val onboardingDate = viewModel.timeProvider.getLastFetchedDate()
            if (onboardingDate != null) {
                viewModel.state.value = viewModel.state.value.copy(data = MeasurementViewState(logDateBound = onboardingDate))
            }
        }
        return load.startCoroutineUninterceptedOrReturn(continuation)
    }
}

/** The activity's alerts from its view model (kind 0): errors as a message, a plausibility error as its dialog, a consistency warning as its sheet. */
class ResultObserver(private val kind: Int, private val target: Any) : Consumer2<MeasurementAlert> {
    override fun accept(value: MeasurementAlert) {
        val activity = target as MeasurementActivity
        when (value) {
            is MeasurementAlert.GenericErrorMessage, is MeasurementAlert.GenericAlert ->
                ToastPresenter(activity).showErrorRes(R.string.error_generic)
            is MeasurementAlert.PlausibilityError -> AlertDialog.Builder(activity)
                .setTitle(value.alertDialogData.title)
                .setMessage(value.alertDialogData.message)
                .setPositiveButton(value.alertDialogData.closeButtonTextRes, null)
                .show()
            // A consistency warning's sheet: edit closes it; confirming the value sends it again without the check.
            is MeasurementAlert.ConsistencyWarning -> InformationBottomSheets.show(activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!,
                value.informationBottomSheetData, {}, {
                    activity.viewModel.measurements?.let { activity.viewModel.saveMeasurements(it, true, activity.viewModel.selectedDate) }
                }, null, 24)
            else -> Unit
        }
    }
}

/** Where the activity tracks the reminders it was opened from ("Open Notification"). */
class NotificationTracker(@JvmField val context: EventLogger2)
