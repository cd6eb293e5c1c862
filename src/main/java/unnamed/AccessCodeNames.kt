package unnamed

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavController
import com.garvavia.digaReprescription.model.DiGAUi
import com.garvavia.digaReprescription.ui.accessCode.AccessCodeFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// The re-prescription's access code (AccessCodeFragment), written from its callers: the fragment,
// ActionButtonClickJob (the code's submit) and AccessCodeNavigationHandler.

/** The re-prescription's navigation events go by this name in AccessCodeNavigationHandler. */
typealias NavigationEvent27 = RePrescriptionNavigationEvent

/** The access code screen's state: the DiGA's title and banner, and what became of the last code sent. */
data class AccessCodeUiState(
    val title: String = "",
    val bannerUrl: String = "",
    val shouldEnableActionButton: Boolean = false,
    val loading: Boolean = false,
    val failedCode: Boolean = false,
    val duplicateCode: Boolean = false,
)

/** What the access code screen shows once, outside its state. */
sealed interface AccessCodeEvent {
    data class ShowError(@StringRes val message: Int) : AccessCodeEvent
}

/**
 * The access code of a re-prescription for [user], the DiGA picked: the code goes to the licence
 * service through [repository] (ActionButtonClickJob), a refusal shows in [state], an accepted code
 * leads to the success screen ([uiState]).
 */
class AccessCodeViewModel(
    val user: DiGAUi,
    val repository: PrescriptionRepository,
    val analytics: AnalyticsLogger,
) : ViewModel() {
    val state = MutableStateFlow(AccessCodeUiState(title = user.title, bannerUrl = user.bannerUrl))

    var code: String = ""
        private set

    val events = ChannelFactory.createDropOldestChannel<AccessCodeEvent>()

    val navigator = ChannelFactory.createDropOldestChannel<RePrescriptionNavigationEvent>()

    val uiState: Flow<RePrescriptionNavigationEvent> get() = navigator

    val sideEffect: Flow<AccessCodeEvent> get() = events

    fun updateState(transform: (AccessCodeUiState) -> AccessCodeUiState) = state.update(transform)

    /** A new entry clears the last refusal; the button follows the entry's length (16 characters). */
    fun onAccessCodeChanged(code: String) {
        this.code = code
        updateState { it.copy(failedCode = false, duplicateCode = false, shouldEnableActionButton = code.trim().length == 16) }
    }

    /** Only an enabled button sends the code. */
    fun submitAccessCode() {
        if (!state.value.shouldEnableActionButton || state.value.loading) return
        viewModelScope.launch { ActionButtonClickJob(this@AccessCodeViewModel)() }
    }

    companion object {
        /** The view model for the DiGA of the screen's arguments ("DiGA", as ToAccessCodeFragment puts it). */
        fun provideFactory(factory: AccessCodeViewModelFactory, @Suppress("UNUSED_PARAMETER") context: Context): ViewModelProvider.Factory =
            viewModelFactory { initializer { factory.create(requireNotNull(createSavedStateHandle().get<DiGAUi>("DiGA"))) } }
    }
}

/** Makes the access code's view model for a DiGA, with what the graph holds. */
class AccessCodeViewModelFactory(
    private val repository: PrescriptionRepository,
    private val analytics: AnalyticsLogger,
) {
    fun create(diGA: DiGAUi) = AccessCodeViewModel(diGA, repository, analytics)
}

/** The re-prescription's navigation, on the host's NavController. */
class FragmentLauncher(val delegate: NavController)

/** Shows the access code's one-off errors as a message. */
class AccessCodeSideEffectHandler(private val fragment: AccessCodeFragment) : FlowCollector<AccessCodeEvent> {
    override suspend fun emit(value: AccessCodeEvent) {
        when (value) {
            is AccessCodeEvent.ShowError -> Toast.makeText(fragment.requireContext(), value.message, Toast.LENGTH_LONG).show()
        }
    }
}
