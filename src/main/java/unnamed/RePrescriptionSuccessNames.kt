package unnamed

import android.content.Context
import android.content.Intent
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.garvavia.digaReprescription.ui.represcriptionSuccess.RePrescriptionSuccessFragment
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.FlowCollector

// The names the re-prescription's success screen (RePrescriptionSuccessFragment,
// PrescriptionConfirmationViewModel) is written with.

/** The success screen's base, on its generated (Hilt) base: the fragments' component injects it. */
abstract class RePrescriptionSuccessBaseFragment : RePrescriptionSuccessHiltFragment() {
    /** Ends the patient's session when they log out from the success screen. */
    lateinit var logoutRepository: SuspendBooleanCallback
}

/** What the success screen shows; empty until the view model has filled it in. */
data class RePrescriptionSuccessfulState(
    val header: String = "",
    @DrawableRes val illustrationRes: Int = 0,
    val body: String = "",
    val actionLabel: String = "",
)

/** The success screen's state as it starts: its data and no status yet. */
typealias UnityLoadingState<T> = StateValue<T>

/** A view model's one-off events (see [EventChannel]). */
fun <T> createEventChannel(): EventChannel<T> = ChannelFactory.createDropOldestChannel()

/** What the success screen's buttons ask of the app. */
sealed interface RePrescriptionSuccessEffect {
    /** The patient goes on into the app. */
    data object Continue : RePrescriptionSuccessEffect

    /** The patient logs out. */
    data object Logout : RePrescriptionSuccessEffect
}

/** What gives a view model today's date. */
typealias DateProvider = DateTimeHelper

/** The patient's profile as the features configuration last fetched has it. */
class AppConfigProvider(private val features: FeaturesConfigRepository) {
    val profile: FeaturesConfiguration? get() = features.getCachedConfiguration()
}

/** The patient's name as the profile has it, if any. */
fun FeaturesConfiguration?.displayName(): String? = this?.fullName

/** The app's texts for a view model. */
class StringProvider(private val context: Context) {
    fun getString(@StringRes id: Int): String = context.getString(id)
}

/** Makes the success screen's view model with what the graph holds. */
class RePrescriptionSuccessViewModelFactory(
    private val logger: Logger,
    private val dispatcher: CoroutineDispatcher,
    private val config: AppConfigProvider,
    private val navigator: Navigator,
    private val repository: PrescriptionRepository,
    private val dateProvider: DateProvider,
    private val stringProvider: StringProvider,
) {
    fun create() = PrescriptionConfirmationViewModel(logger, dispatcher, config, navigator, repository, dateProvider, stringProvider)
}

/**
 * Carries out the success screen's effects: a log-out ends the session first; either way the app
 * starts again from its launcher, whose session check finds the patient's state (the renewed DiGA, or
 * no one signed in).
 */
class RePrescriptionSuccessSideEffectCollector(private val fragment: RePrescriptionSuccessFragment) :
    FlowCollector<RePrescriptionSuccessEffect> {
    override suspend fun emit(value: RePrescriptionSuccessEffect) {
        if (value == RePrescriptionSuccessEffect.Logout) fragment.logoutRepository.handle(true)
        val activity = fragment.activity ?: return
        val start = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
        activity.startActivity(start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }
}
