/*
 * Drives the confirmation screen shown after a successful re-prescription. On creation it
 * publishes a loading state with default screen data. It then reads the subscription end date on
 * the given dispatcher, counts the days from today and fills in the header, illustration, body and
 * action label. Whether the texts speak of a future date or of now depends only on that day count.
 * User actions do not touch state; they go out as one-off effects through sideEffects.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.garvavia.diga.R
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PrescriptionConfirmationViewModel(
    logger: Logger,
    context: CoroutineDispatcher,
    private val config: AppConfigProvider,
    private val navigator: Navigator,
    private val prescriptionRepository: PrescriptionRepository,
    private val dateProvider: DateProvider,
    private val stringProvider: StringProvider,
) : BaseViewModel<RePrescriptionSuccessfulState>(logger) {

    val sideEffects: EventChannel<RePrescriptionSuccessEffect> = createEventChannel()

    init {
        // State has to be assigned before the launch below, because updateHeader reads and copies
        // state.value.
        state = MutableStateFlow(
            UnityLoadingState(
                RePrescriptionSuccessfulState(),
                EmptyValues
            )
        )
        viewModelScope.launch(context) {
            val days = daysUntilExpiry()
            updateHeader(days)
        }
    }

    /**
     * Whole days from today to the subscription end date, or null when there is no config or no
     * end date. For example, today on the 1st and an end date on the 4th gives 3, while a past end
     * date gives a negative count.
     */
    private suspend fun daysUntilExpiry(): Int? {
        return prescriptionRepository.getConfigOrFetch()
            ?.subscriptionEndDate
            ?.let { date -> ChronoUnit.DAYS.between(dateProvider.today(), date).toInt() }
    }

    private fun updateHeader(days: Int?) {
        // A zero, negative or null day count all mean now; only a positive count selects the
        // future texts and illustration.
        val future = days != null && days > 0
        state.value = state.value.copy(
            data = state.value.data.copy(
                header = stringProvider.getString(
                    if (future) R.string.diga_represcription_confirmation_header_future
                    else R.string.diga_represcription_confirmation_header_now
                ).format(config.profile.displayName().orEmpty()),
                illustrationRes = if (future) R.drawable.illustration_future_represcription else R.drawable.illustration_welcome,
                body = when {
                    // For example, days = 1 takes the singular future body, while days = 5 formats
                    // 5 into the plural body.
                    !future -> stringProvider.getString(R.string.diga_represcription_confirmation_body_now)
                    days == 1 -> stringProvider.getString(R.string.diga_represcription_confirmation_body_future)
                    else -> stringProvider.getString(R.string.diga_represcription_confirmation_body_future_plural).format(days)
                },
                actionLabel = stringProvider.getString(
                    if (future) R.string.diga_represcription_confirmation_action_future
                    else R.string.diga_represcription_confirmation_action_now
                ),
            )
        )
    }

    /** The patient goes on into the app. */
    fun onOnboardingRequested() {
        sideEffects.trySend(RePrescriptionSuccessEffect.Continue)
    }

    /** The patient logs out instead. */
    fun logout() {
        sideEffects.trySend(RePrescriptionSuccessEffect.Logout)
    }

    companion object {
        /**
         * Builds a ViewModelProvider factory whose single initializer delegates creation to the
         * injected factory.
         */
        fun provideFactory(factory: RePrescriptionSuccessViewModelFactory): ViewModelProvider.Factory =
            viewModelFactory { initializer { factory.create() } }
    }
}
