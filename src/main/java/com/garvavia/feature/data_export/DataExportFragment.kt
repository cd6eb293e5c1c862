/*
 * Shows the data export screen as Compose content inside a Fragment, backed by an ExportViewModel
 * that Koin provides. The UI reads the view model's state flow and, based on its status, shows the
 * form, the form in loading mode or a success screen, and sends button presses back to the view
 * model. While the screen renders, the view's lifecycle scope collects the view model's errors and
 * events into handlers that are given the fragment.
 */
package com.garvavia.feature.data_export

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ExportErrorHandler
import unnamed.ExportEventHandler
import unnamed.ExportForm
import unnamed.ExportFormState
import unnamed.ExportSuccessScreen
import unnamed.ExportViewModel
import unnamed.Idle
import unnamed.Loading
import unnamed.ScreenScaffold
import unnamed.Success

class DataExportFragment : Fragment() {
    private val viewModel: ExportViewModel by viewModel()

    @Composable
    fun Content(viewModel: ExportViewModel) {
        // This recomposes each time the state flow emits a new value.
        val state = viewModel.uiState().collectAsState().value
        
        ScreenScaffold(
            state = state,
            title = "Data Export"
        ) {
            // Idle is matched by equality, and Loading and Success by type. Any other status draws
            // nothing inside the scaffold.
            when (it.status) {
                Idle -> {
                    // The cast throws if Idle carries data that is not an ExportFormState, and the
                    // same holds for Loading below.
                    val formState = it.data as ExportFormState
                    ExportForm(
                        text = formState.text,
                        subText = formState.subText,
                        isLoading = false,
                        onDataExportButtonClick = viewModel::onDataExportButtonClick,
                        onBackClick = viewModel::onBackClicked
                    )
                }

                is Loading -> {
                    val formState = it.data as ExportFormState
                    // This is the same form as in Idle, with isLoading set to true, so the text
                    // stays in place while the export runs.
                    ExportForm(
                        text = formState.text,
                        subText = formState.subText,
                        isLoading = true,
                        onDataExportButtonClick = viewModel::onDataExportButtonClick,
                        onBackClick = viewModel::onBackClicked
                    )
                }

                is Success -> {
                    ExportSuccessScreen(
                        onBackClick = viewModel::onBackClicked
                    )
                }

                else -> {}
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Releases the composition when the view detaches from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                Content(viewModel)
            }
            // Both collectors run in the view lifecycle scope, so they stop when the fragment's
            // view is destroyed and start again with each new view.
            viewLifecycleOwner.lifecycleScope.launch { collectState(this@DataExportFragment, viewModel) }
            viewLifecycleOwner.lifecycleScope.launch { collectEvents(this@DataExportFragment, viewModel) }
        }
    }

    companion object {
        /**
         * Sends each value from the errors flow to an ExportErrorHandler bound to the fragment,
         * and suspends until the flow ends or the scope is cancelled.
         */
        private suspend fun collectState(
            dataExportFragment: DataExportFragment,
            viewModel: ExportViewModel
        ) {
            viewModel.errors.collect(ExportErrorHandler(dataExportFragment))
        }

        suspend fun collectEvents(
            dataExportFragment: DataExportFragment,
            viewModel: ExportViewModel
        ) {
            viewModel.events.collect(ExportEventHandler(dataExportFragment))
        }
    }
}
