/*
 * Shows the appointments list screen by putting Compose content inside a fragment view. The view
 * model's state decides whether the screen shows an error, a loading indicator, an empty state or
 * the list. Tapping a row sends a navigation event into the view model's event stream, and
 * observeRefreshRequests collects that stream and moves to the details screen. A fragment result
 * from another screen only sets a local flag. The data is reloaded the next time the button is
 * clicked.
 */
package com.garvavia.appointments.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.garvavia.diga.R
import javax.inject.Inject
import unnamed.AppTopBar
import unnamed.AppointmentNavigation
import unnamed.AppointmentsViewModel
import unnamed.BaseFragment
import unnamed.ButtonComposable
import unnamed.EmptyState
import unnamed.ErrorState as Failure
import unnamed.AppNavigator
import unnamed.EmptyValues as Idle
import unnamed.LoadingState as Loading
import unnamed.LoadingIndicator as LoadingState
import unnamed.LocalAppColors
import unnamed.UpdateSuccess as Success
import unnamed.ThemedDialogContent
import unnamed.backgroundColor
import unnamed.error
import unnamed.events
import unnamed.appointments
import unnamed.items

class AppointmentsFragment : BaseFragment() {

    @Inject lateinit var viewModelFactory: AppNavigator
    /**
     * Scoped to this fragment, so row click listeners reach the same instance through
     * fragment.viewModel.
     */
    val viewModel: AppointmentsViewModel by viewModels()

    /**
     * Suspends for as long as the collection runs, so it needs a coroutine scope that ends with
     * the screen; here that is the LaunchedEffect in onCreateView. Events of any other type are
     * ignored.
     */
    suspend fun observeRefreshRequests() {
        viewModel.events.collect { event ->
            if (event is AppointmentNavigation.NavigateToAppointmentDetails) {
                // The generated directions carry the tapped appointment as the argument of the
                // details destination.
                findNavController().navigate(
                    AppointmentsFragmentDirections.actionAppointmentsToDetails(event.appointment)
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the destruction of the view lifecycle, not to
            // the view being detached, so the content lives exactly as long as the fragment's
            // view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            // Set when another screen asks for the list to be refreshed
            var refreshHolder = false

            // The result bundle is ignored. Because refreshHolder is a plain variable and not
            // Compose state, setting it does not recompose anything, so the refresh waits for the
            // button click below.
            parentFragmentManager.setFragmentResultListener("refreshAppointmentsList", this@AppointmentsFragment) { _, _ ->
                refreshHolder = true
            }
            setContent {
                ThemedDialogContent(false) {
                    renderContent()

                    // The Unit key starts the collection once when this content enters composition
                    // and cancels it when the content leaves, without restarting it on
                    // recomposition.
                    LaunchedEffect(Unit) {
                        observeRefreshRequests()
                    }

                    // The flag is cleared before loading, so one refresh request gives one reload:
                    // after a single request, a first click calls loadData and a second click does
                    // nothing.
                    ButtonComposable(
                        onClick = {
                            if (refreshHolder) {
                                refreshHolder = false
                                viewModel.loadData()
                            }
                        }
                    )
                }
            }
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun renderContent() {
        // Back returns to the previous screen of the navigation stack. The top bar's back action
        // does the same.
        BackHandler {
            // Takes over the system back press while this content is composed.
            findNavController().popBackStack()
        }
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .semantics { testTagsAsResourceId = true },
            topBar = {
                renderHeader {
                    findNavController().popBackStack()
                }
            },
            backgroundColor = LocalAppColors.current.backgroundColor(),
        ) { paddingValues ->
            val uiState by viewModel.state.collectAsState()
            // The state's error field chooses the body; Success and Idle share the same rendering.
            when (uiState.error) {
                is Failure -> {
                    renderErrorState {
                        // The try-again button retries with the same loadData call that the
                        // refresh button uses.
                        viewModel.loadData()
                    }
                }

                is Loading -> {
                    LoadingState()
                }

                is Success, is Idle -> {
                    // Content padding is applied only on the list path, so the empty state fills
                    // the whole scaffold body.
                    if (uiState.items.isEmpty) {
                        renderEmptyState()
                    } else {
                        LazyColumn(modifier = Modifier.padding(paddingValues)) {
                            // The fragment is passed down so each row's listener can reach the
                            // view model.
                            renderList(uiState.items.appointments, this@AppointmentsFragment)
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun renderEmptyState() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp)
        ) {
            // Because the scaffold sets testTagsAsResourceId, this tag is also exposed as a
            // resource id for UI tests.
            EmptyState(
                modifier = Modifier
                    .align(Alignment.Center)
                    .testTag("emptyState"),
                image = R.drawable.ic_appointment_empty_state,
                title = R.string.future_appointments_empty_state_title,
                subtitle = R.string.future_appointments_empty_state_subtitle
            )
        }
    }

    @Composable
    fun renderErrorState(onTryAgainClicked: () -> Unit) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp)
        ) {
            // Reuses the empty-state layout with an error illustration, no subtitle, and a
            // trailing slot that holds the try-again button.
            EmptyState(
                modifier = Modifier
                    .align(Alignment.Center)
                    .testTag("errorState"),
                image = R.drawable.illustration_error_status,
                title = R.string.home_error_screen_body,
                subtitle = null,
            ) { ErrorStateContent(onTryAgainClicked) }
        }
    }

    @Composable
    fun renderHeader(onBack: () -> Unit) {
        // The navigation icon forwards the same onBack action to HeaderContent.
        AppTopBar(
            title = stringResource(id = R.string.future_appointments_page_header),
            navigationIcon = { HeaderContent(onBack) },
        )
    }

}
