package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.garvavia.diga.R
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The weight log that MeasurementActivity opens for the weight series (written from its callers):
 * the weight typed in the user's unit (stones with their pounds), checked as it is typed, saved
 * through the repository; a weight saved ends the log on the day it was logged for.
 */
class LogWeightFragment : BaseFragment() {
    val viewModel: WeightEntryViewModel by viewModels()
    val activityViewModel: MeasurementViewModel by activityViewModels()

    /** A back press asks the view model first: an edit with changes shows the unsaved-changes dialog. */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onSaveClicked()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
            setContent { WeightEntryScreen(viewModel = viewModel, onDelete = ::delete) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch { observeEvents(this@LogWeightFragment) }
    }

    /** The weight opened is deleted through the activity's view model. */
    private fun delete() {
        val opened = viewModel.savedMeasurement ?: return
        activityViewModel.deleteMeasurement(opened.id, viewModel.state.value.data.dateTime.toLocalDate())
    }

    companion object {
        /** A weight saved goes back to the activity with its day, an edit to the activity to send; leaving without one just goes back. */
        @JvmStatic
        suspend fun observeEvents(fragment: LogWeightFragment) {
            for (event in fragment.viewModel.eventChannel) {
                when (event) {
                    is NavigationEvent24.Saved -> fragment.activityViewModel.navigationEvents.trySend(
                        MeasurementLogNavigationEvent.NavigateBack(MeasurementSeries.WEIGHT, event.date),
                    )
                    is NavigationEvent24.Updated -> fragment.activityViewModel.saveMeasurements(event.measurements, date = event.date)
                    NavigationEvent24.NavigateBackEvent -> fragment.parentFragmentManager.popBackStack()
                }
            }
        }
    }
}

/** The weight log's screen: the day, the weight (and the pounds, for stones) with its errors, save, and delete for a weight opened. */
@Composable
fun WeightEntryScreen(viewModel: WeightEntryViewModel, onDelete: () -> Unit) {
    val data = viewModel.state.collectAsState().value.data
    val savable by viewModel.saveFlag.collectAsState()
    Column(Modifier.padding(horizontal = 16.dp, vertical = 24.dp)) {
        Text(viewModel.dateTimeHelper.formatShortDate(data.dateTime) + " " + viewModel.dateTimeHelper.formatTime(data.dateTime))
        Spacer(Modifier.height(28.dp))
        Text(stringResource(R.string.enter_your_weight))
        WeightValueField(data.mainValue, data.weightUnit.label, data.isInputEnabled, data.primaryInputErrorShown, data.primaryInputErrorText, "primary_weight_input") { text ->
            viewModel.state.update { it.copy(data = it.data.copy(mainValue = text)) }
        }
        if (data.weightUnit is Stones) {
            WeightValueField(data.secondaryValue, stringResource(R.string.lb_label), data.isInputEnabled, data.secondaryInputErrorShown, data.secondaryInputErrorText, "secondary_weight_input") { text ->
                viewModel.state.update { it.copy(data = it.data.copy(secondaryValue = text)) }
            }
        }
        Button(
            onClick = { viewModel.viewModelScope.launch(viewModel.dispatcher) { SaveWeightLogCoroutine(viewModel).invoke(this) } },
            enabled = savable && data.isInputEnabled,
            modifier = Modifier.fillMaxWidth().testTag("save_weight"),
        ) { Text(stringResource(data.primaryButtonText)) }
        DeleteEntryButton(data.isDeleteShown && data.isDeleteEnabled, onDeleteConfirmed = onDelete)
    }
}

@Composable
private fun WeightValueField(value: String, unit: String, enabled: Boolean, error: Boolean, errorText: Int, tag: String, onChange: (String) -> Unit) {
    OutlinedTextField(
        value = value,
        onValueChange = onChange,
        enabled = enabled,
        suffix = { Text(unit) },
        isError = error,
        supportingText = if (error) ({ Text(stringResource(errorText)) }) else null,
        modifier = Modifier.fillMaxWidth().testTag(tag),
    )
}
