/*
 * Dispatches on an integer kind to one of nine actions, eight numbered and an else branch that
 * converts a held number to Float. Each action casts the single target to the type it needs and
 * returns a result, or Unit when it only has side effects.
 */
package unnamed

import android.view.ViewGroup
import androidx.collection.LongSparseArray
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.SavedStateHandle
import com.garvavia.diga.R
import com.garvavia.mealLog.confirmation.MealLogConfirmationViewModel
import com.garvavia.shared.view.GraphWaistCircumferenceView

/**
 * Runs the action selected by [kind] on [target].
 */
class CaseTask(
    val kind: Int,
    val target: Any,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            (target as Function0<*>).invoke()
            Unit
        }
        1 -> {
            // Maps each series id to its display name; append is fast for ascending ids and
            // otherwise falls back to a regular sorted insert.
            val names = LongSparseArray<String>()
            for (series in (target as MeasurementSeriesHolder).series.value) {
                names.append(series.id, MeasurementNameHelper.getNameFromMeasurementSeriesVO(series))
            }
            names
        }
        2 -> {
            // Detaches the view from its own parent, and a parent that is null or not a ViewGroup
            // makes the cast throw.
            val view = target as ComposeView
            (view.parent as ViewGroup).removeView(view)
            Unit
        }
        3 -> (target as GraphWaistCircumferenceView).resources.getFont(R.font.source_sans_pro_semi_bold)
        // A missing nonFoodImage entry yields false rather than null.
        4 -> (target as MealLogConfirmationViewModel).savedStateHandle.get<Boolean>("nonFoodImage") ?: false
        5 -> {
            (target as ViewModelHost).viewModel.event.send(true)
            Unit
        }
        6 -> {
            (target as MutableValueHolder).value = IndexedState(2)
            Unit
        }
        // Unlike kind 4, a missing value here is an error rather than a default.
        7 -> (target as SavedStateHandle).get<Long>("digaId")
            ?: throw IllegalArgumentException("Missing required digaId bundle argument")
        else -> ((target as ValueHolder).value as Number).toFloat()
    }
}
