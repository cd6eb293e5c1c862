package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.garvavia.diga.R
import com.garvavia.onboarding.classic.ui.NonSwipeableViewPager
import com.garvavia.ui.onboardingUi.OnboardingPagerViewFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

// Names the DTx onboarding's pager (com.garvavia.ui.onboardingUi.OnboardingPagerViewFragment), its
// pages and its submission page (ComposeHostFragment) are written with.

/** The generated Hilt base of the DTx pager: it injects itself once, on attach. */
abstract class DtxOnboardingPagerBase : HiltIntroFragmentBase() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as DtxOnboardingPagerInjector).inject(this as OnboardingPagerViewFragment)
        }
    }
}

interface DtxOnboardingPagerInjector {
    fun inject(onboardingPagerViewFragment: OnboardingPagerViewFragment)
}

/** What the pages' host (IntroFragment) and the back action ask of the pager. */
interface OnboardingPages {
    fun getFragments(): List<Fragment>
    fun goToPreviousStep()
}

/**
 * The onboarding's step, title and progress mode, shared by the activity's screens: step 0 is the
 * welcome, step n shows the n-th page. The submission page calls the step its current page.
 */
class ProgressViewModel : ViewModel() {
    @JvmField val titleText = MutableLiveData<String>()
    @JvmField val step = MutableLiveData(0)
    @JvmField val progressBarMode = MutableLiveData<ProgressBarMode>()

    fun setStep(step: Int) {
        this.step.value = step
    }

    val currentPage: MutableLiveData<Int> get() = step

    fun selectPage(page: Int) = setStep(page)
}

typealias ActivitySharedViewModel = ProgressViewModel

/** Next is enabled while the page allows it. */
class ContinueObserver(private val i: Int, private val fragment: OnboardingPagerViewFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.nextButton.isEnabled = value
    }
}

/** While the answers are sent (and on the submission page after it) there is no Next. */
class ErrorObserver(private val i: Int, private val fragment: OnboardingPagerViewFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.nextButton.visibility = if (value) View.GONE else View.VISIBLE
    }
}

/**
 * Back to step 0 the welcome shows again (the pages' host was put on the back stack); back from the
 * welcome leaves the onboarding, as the classic pager's first page does. The keyboard closes.
 */
class StepObserver(private val i: Int, private val fragment: OnboardingPagerViewFragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        Updater.hideKeyboard(fragment.requireActivity())
        if (value == 0 && fragment.childFragmentManager.backStackEntryCount > 0) {
            fragment.childFragmentManager.popBackStack()
        } else if (value < 0) {
            fragment.backPressedCallback.isEnabled = false
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}

/** The label of Next. */
class ContinueLabelObserver(private val fragment: OnboardingPagerViewFragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        fragment.nextButton.setText(value)
    }
}

class ShowErrorObserver(private val i: Int, private val fragment: OnboardingPagerViewFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) fragment.snackbarHelper.showErrorRes(R.string.error_generic_message)
    }
}

typealias ActivityResultContract<I, O> = androidx.activity.result.contract.ActivityResultContract<I, O>

/** An activity's result as PassThroughIntentContract keeps it. */
class PassThroughResult(val data: Intent?, val resultCode: Int)

/** A meal logged from the launcher page moves on to its success page; a cancelled one stays. */
class MealLogLaunchResult(private val fragment: OnboardingPagerViewFragment) : ActivityResultCallback<PassThroughResult> {
    override fun onActivityResult(result: PassThroughResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            fragment.progressViewModel.setStep(fragment.progressViewModel.step.value!! + 1)
        }
    }
}

/**
 * The pages' host that a Next on the welcome puts up: the pager's pages (OnboardingPages.getFragments),
 * the one of the current step shown (the pages know they are shown by setUserVisibleHint).
 */
class IntroFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val pages = requireParentFragment() as OnboardingPages
        val pager = NonSwipeableViewPager(requireContext(), null).apply { id = View.generateViewId() }
        @Suppress("DEPRECATION")
        pager.adapter = object : FragmentStatePagerAdapter(childFragmentManager) {
            override fun getCount() = pages.getFragments().size

            override fun getItem(position: Int) = pages.getFragments()[position]
        }
        val progress = ViewModelProvider(requireActivity())[ProgressViewModel::class.java]
        progress.step.observe(viewLifecycleOwner) { step ->
            if (step in 1..pages.getFragments().size) pager.setCurrentItem(step - 1, false)
        }
        return pager
    }
}

/** The INTRO pages: the screen of the namespace handed as "onboardingNameSpace" (OnboardingScreen). */
class DataSource2 : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val namespace = requireArguments().getSerializable("onboardingNameSpace") as OnboardingNamespace
        val screen = OnboardingScreen.entries.first { it.namespace == namespace }
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { CommonScreen(stringResource(screen.title), screen.description, screen.drawable) }
        }
    }
}

/** An onboarding screen: its picture, header and text. */
@Composable
fun CommonScreen(header: String, description: Int, drawable: Int) {
    Column(Modifier.padding(24.dp)) {
        Image(painterResource(drawable), null)
        Text(header, style = MaterialTheme.typography.headlineSmall)
        Text(stringResource(description))
    }
}

/**
 * The data summary page: the summary SummarySection.kt draws (renderSummaryHeader), its banner, header and text as
 * the first commit's review view model has them (the first name, onboarding_data_summary_body), one row per answer
 * the pages keep, read anew each time the page is shown.
 */
class DataSummaryFragment : Fragment() {
    private val header = mutableStateOf("")
    private val items = mutableStateOf(emptyList<DataSummaryItem>())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                renderSummaryHeader(R.drawable.illustration_onboarding_review, header.value, R.string.onboarding_data_summary_body,
                    items.value, currentComposer, 0)
            }
        }
    }

    @Deprecated("The pager's pages know they are shown by it")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        @Suppress("DEPRECATION") super.setUserVisibleHint(isVisibleToUser)
        if (!isVisibleToUser || !isAdded) return
        val provider = ViewModelProvider(requireActivity())
        header.value = provider[OnboardingSubmissionViewModel::class.java].state.value.data.firstName
        val answers = provider[SelectionViewModel::class.java]
        fun first(key: Enum<*>) = answers.getSelections(key.name)?.firstOrNull()
        val pager = requireParentFragment().requireParentFragment() as OnboardingPagerViewFragment
        val gender = first(OnboardingNamespace.GENDER)?.let { picked ->
            pager.questions.firstOrNull { it.namespace == OnboardingNamespace.GENDER.name }?.answers
                ?.firstOrNull { it.namespace == picked }?.let { AnswerListener(requireContext()).resolve(it.text) } ?: picked
        }
        items.value = listOf(
            DataSummaryItem(R.string.onboarding_data_summary_height, first(OnboardingNamespace.LOG_HEIGHT)?.let { "$it ${getString(R.string.cm_label)}" }),
            DataSummaryItem(R.string.onboarding_data_summary_gender, gender),
            DataSummaryItem(R.string.onboarding_data_summary_weight, first(OnboardingNamespace.LOG_WEIGHT)?.let { "$it ${getString(R.string.kg_label)}" }),
            DataSummaryItem(R.string.onboarding_data_summary_goal, first(OnboardingNamespace.WEIGHT_GOAL)?.let { "$it ${getString(R.string.kg_label)}" }),
            DataSummaryItem(R.string.onboarding_data_summary_phone,
                first(PhoneField.MOBILE_PHONE_NUMBER)?.let { first(PhoneField.MOBILE_PHONE_NUMBER_PREFIX).orEmpty() + it }),
        )
    }
}

/** The answers the pages keep, sent as the DiGA onboarding (onboarding-diga); true once the backend took them. */
object DtxOnboardingAnswers {
    @JvmStatic
    suspend fun send(fragment: OnboardingPagerViewFragment): Boolean {
        val answers = fragment.onboardingViewModel
        fun first(key: String) = answers.getSelections(key)?.firstOrNull()
        // A picked answer is sent as its value in the questions (the gender's "female", ...).
        val gender = first(OnboardingNamespace.GENDER.name)?.let { picked ->
            fragment.questions.firstOrNull { it.namespace == OnboardingNamespace.GENDER.name }
                ?.answers?.firstOrNull { it.namespace == picked }?.value ?: picked
        }
        val phone = first(PhoneField.MOBILE_PHONE_NUMBER.name)
            ?.let { first(PhoneField.MOBILE_PHONE_NUMBER_PREFIX.name).orEmpty() + it }
        val data = DigaOnboardingData(first(OnboardingNamespace.LOG_WEIGHT.name), first(OnboardingNamespace.WEIGHT_GOAL.name), gender, phone)
        return runCatching { fragment.onboardingRepository.submitOnboarding(data) }
            .onFailure { if (it is CancellationException) throw it; TimberLogger().logError(it) }
            .isSuccess
    }

    /** The submission page's view model takes the outcome (OnboardingDataSentJob). */
    @JvmStatic
    fun sent(fragment: OnboardingPagerViewFragment, success: Boolean) {
        val submission = ViewModelProvider(fragment.requireActivity())[OnboardingSubmissionViewModel::class.java]
        submission.viewModelScope.launch { OnboardingDataSentJob(success, submission)(this) }
    }
}

/** The keys under which the phone page keeps its answers. */
enum class PhoneField { MOBILE_PHONE_NUMBER, MOBILE_PHONE_NUMBER_PREFIX }

/** The phone page's country (its dial code and the number's region), Germany first. */
class PhoneViewModel : ViewModel() {
    @JvmField val logger = TimberLogger()
    @JvmField var selectedCountry: Country = Country.Germany
    private val selected = MutableStateFlow(selectedCountry)

    fun select(country: Country) {
        selectedCountry = country
        selected.value = country
    }

    fun selectedCountryFlow(): Flow<StateValue<PhonePickerState>> =
        selected.map { StateValue(PhonePickerState(it.sample, Country.countries.value, it)) }
}

class PhonePickerState(@JvmField val hint: String, @JvmField val items: List<Country>, @JvmField val selectedItem: Country)

/** A country picked: the number is checked again with its region and dial code. */
class PickerSelectionHandler(private val fragment: PhoneNumberFragment) : (Country) -> Unit {
    override fun invoke(country: Country) {
        fragment.phoneViewModel.select(country)
        fragment.validateInput()
    }
}

/** The country code picker: the dial code picked, a menu of the countries. */
class PickerContent(
    private val items: List<Country>,
    private val selected: Country,
    private val handler: (Country) -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            var open by remember { mutableStateOf(false) }
            TextButton({ open = true }) { Text(selected.dialCode) }
            DropdownMenu(open, { open = false }) {
                items.forEach { country ->
                    DropdownMenuItem({ Text("${country.displayName} ${country.dialCode}") }, {
                        open = false
                        handler(country)
                    })
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}

/** The DTx measurement pages' base: the optional question's page, its first input the page's value. */
abstract class OnboardingInputStepFragment(@Suppress("UNUSED_PARAMETER") layout: Int) : OnboardingQuestionFragment2() {
    @JvmField var inputView: com.garvavia.custom.MeasurementInputLayout? = null
    @JvmField var logType: String = ""
    @JvmField var valueKey: String = ""
    @JvmField var currentValue: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        inputView = firstMeasurementInput
        secondMeasurementInput.visibility = View.GONE
        logType = namespace
        valueKey = namespace
        return view
    }
}

/** The value put back into the field: the cursor after it. */
class DeferredRunnable(private val i: Int, private val fragment: OnboardingInputStepFragment) : Runnable {
    override fun run() {
        fragment.inputView?.valueField?.let { it.setSelection(it.text.length) }
    }
}

/** The page shown: its field takes the focus. */
class PostedRunnable(private val i: Int, private val fragment: OnboardingInputStepFragment) : Runnable {
    override fun run() {
        fragment.inputView?.valueField?.requestFocus()
    }
}

/** What the submission page's injection would hand it; nothing of it is read. */
class FragmentDependency

/** The submission's outcome as its page's navigation takes it. */
sealed interface OnboardingSubmissionEvent {
    data object NavigateBack : OnboardingSubmissionEvent
    data object NavigateToHomeScreen : OnboardingSubmissionEvent
}

enum class SubmissionProgress { Failed }

/** One of the submission page's points, ticked when done. */
data class ProgressPoint(val text: Int, val done: Boolean)

/** The submission page's status: whether it is busy. */
data class ActionBar(val loading: Boolean)

/** A failed submission shows the generic error. */
class OnboardingErrorCollector(private val fragment: ComposeHostFragment) : kotlinx.coroutines.flow.FlowCollector<SubmissionProgress> {
    override suspend fun emit(value: SubmissionProgress) {
        if (value == SubmissionProgress.Failed) ToastPresenter(fragment.requireActivity()).showErrorRes(R.string.error_generic_message)
    }
}

/** The answers taken: the page ticks its points one by one, then goes home. */
class OnboardingCompletionJob(private val viewModel: OnboardingSubmissionViewModel) {
    suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val points = viewModel.state.value.data.progressPoints
        for (i in points.indices) {
            delay(500L)
            viewModel.updateState { state ->
                state.copy(data = state.data.copy(progressPoints = state.data.progressPoints.mapIndexed { at, p -> if (at <= i) p.copy(done = true) else p }))
            }
        }
        viewModel.submissionFlow.send(OnboardingSubmissionEvent.NavigateToHomeScreen)
    }
}

/** The submission page: the greeting, the points, and the page's collectors while it is shown. */
@Composable
fun OnboardingScreenContent(fragment: ComposeHostFragment) {
    val viewModel = remember { ViewModelProvider(fragment.requireActivity())[OnboardingSubmissionViewModel::class.java] }
    val state by viewModel.state.collectAsState()
    LaunchedEffect(viewModel) { launch { fragment.collectFirstFlow(viewModel) }; fragment.collectSecondFlow(viewModel) }
    Column(Modifier.padding(24.dp)) {
        Image(painterResource(state.data.bannerDrawable), null)
        Text(state.data.firstName, style = MaterialTheme.typography.headlineSmall)
        Text(stringResource(state.data.subtitle))
        state.data.progressPoints.forEach { Text((if (it.done) "✓ " else "· ") + stringResource(it.text)) }
    }
}
