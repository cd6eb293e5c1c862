package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.garvavia.diga.R
import com.garvavia.digaReprescription.model.DiGAUi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// The re-prescription's DiGA selection (digaReprescription.ui.digaSelection.DiGASelectionFragment),
// written from its callers: the fragment, FetchDigasCoroutine and DiGASelectionEventCollector.

/**
 * The DiGAs a re-prescription can be for, loaded on start (FetchDigasCoroutine): several are listed,
 * one alone goes straight to its access code ([event]).
 */
class DiGASelectionViewModel(
    val prescriptionRepository: PrescriptionRepository,
    val analytics: AnalyticsLogger,
    private val logoutRepository: SuspendBooleanCallback,
) : ViewModel() {
    private val _state = MutableStateFlow(StateValue(DiGASelectionViewState(), LoadingState() as StateResult))
    val state: StateFlow<StateValue<DiGASelectionViewState>> get() = _state

    val navigationEvents = ChannelFactory.createDropOldestChannel<DiGANavigationEvent>()

    val event: Flow<DiGANavigationEvent> get() = navigationEvents

    init {
        viewModelScope.launch { FetchDigasCoroutine(this@DiGASelectionViewModel)() }
    }

    fun post(update: (StateValue<DiGASelectionViewState>) -> StateValue<DiGASelectionViewState>) = _state.update(update)

    fun onDiGaSelected(diga: DiGAUi) {
        navigationEvents.trySend(DiGANavigationEvent.NavigateToAccessKeyInputScreen(diga))
    }

    /** Loads the DiGAs again, e.g. after none or a failure was shown. */
    fun onRefresh() {
        post { it.toLoading() }
        viewModelScope.launch { FetchDigasCoroutine(this@DiGASelectionViewModel)() }
    }

    fun logout() {
        viewModelScope.launch { logoutRepository.handle(true) }
    }

    companion object {
        fun provideFactory(factory: DiGASelectionViewModelFactory): ViewModelProvider.Factory =
            viewModelFactory { initializer { factory.create() } }
    }
}

/** Makes the DiGA selection's view model with what the graph holds. */
class DiGASelectionViewModelFactory(
    private val prescriptionRepository: PrescriptionRepository,
    private val analytics: AnalyticsLogger,
    private val logoutRepository: SuspendBooleanCallback,
) {
    fun create() = DiGASelectionViewModel(prescriptionRepository, analytics, logoutRepository)
}

/** The DiGAs loaded. */
class DigaListStateUpdate(private val digas: List<DiGAUi>) : (StateValue<DiGASelectionViewState>) -> StateValue<DiGASelectionViewState> {
    override fun invoke(state: StateValue<DiGASelectionViewState>) = StateValue(state.data.copy(digas = digas), UpdateSuccess())
}

/** The licence service lists no DiGA for the patient. */
class NoDigasStateUpdate : (StateValue<DiGASelectionViewState>) -> StateValue<DiGASelectionViewState> {
    override fun invoke(state: StateValue<DiGASelectionViewState>) = StateValue(state.data.copy(digas = emptyList()), UpdateSuccess())
}

/** The DiGAs could not be loaded. */
class LoadFailedStateUpdate : (StateValue<DiGASelectionViewState>) -> StateValue<DiGASelectionViewState> {
    override fun invoke(state: StateValue<DiGASelectionViewState>) = state.toError()
}

/** Opens the access code for a DiGA; skipping the selection takes it off the back stack. */
class DiGASelectionNavigator(private val navController: NavController) {
    fun navigateToAccessKey(diga: DiGAUi, skipCurrentScreen: Boolean) {
        val options = if (skipCurrentScreen) NavOptions.Builder().setPopUpTo(R.id.diGASelectionFragment, true).build() else null
        navController.navigate(ToAccessCodeFragment(diga).actionId, ToAccessCodeFragment(diga).arguments, options)
    }
}
