package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.garvavia.diga.R
import com.garvavia.model.view.OnboardingQuestion
import com.garvavia.onboarding.classic.ui.OnboardingPagerViewFragment
import com.garvavia.onboarding.classic.ui.OnboardingSummaryFragment
import com.garvavia.onboarding.classic.ui.OnboardingWelcomeFragment
import com.garvavia.onboarding.model.OnboardingFlowModel
import com.google.android.material.textview.MaterialTextView
import javax.inject.Provider

// Names the classic onboarding's screens (welcome, question pager, question pages, answers,
// summary) are written with.

/** The generated Hilt bases of the onboarding's fragments: each injects itself once, on attach. */
abstract class InjectableOnboardingWelcomeFragment : HiltIntroFragmentBase() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as OnboardingWelcomeFragmentInjector).inject(this as OnboardingWelcomeFragment)
        }
    }
}

abstract class InjectableOnboardingPagerFragment : HiltIntroFragmentBase() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as OnboardingPagerFragmentInjector).inject(this as OnboardingPagerViewFragment)
        }
    }
}

/** OnboardingQuestionFragment2's base: the question sources are injected before its onCreate. */
abstract class OnboardingBaseFragment : HiltIntroFragmentBase() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            val injector = generatedComponent() as OnboardingQuestionPagesInjector
            if (this is WeightLogFragment) injector.inject(this) else injector.inject(this as OnboardingQuestionFragment2)
        }
    }
}

abstract class OnboardingAnswersBaseFragment : HiltIntroFragmentBase() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as OnboardingQuestionPagesInjector).inject(this as OnboardingQuestionAnswersFragment)
        }
    }
}

abstract class BaseOnboardingSummaryFragment : HiltIntroFragmentBase() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as OnboardingSummaryFragmentInjector).inject(this as OnboardingSummaryFragment)
        }
    }
}

/** The fragment components' injection of the onboarding screens (FragmentComponentImpl). */
interface OnboardingWelcomeFragmentInjector {
    fun inject(onboardingWelcomeFragment: OnboardingWelcomeFragment)
}

interface OnboardingPagerFragmentInjector {
    fun inject(onboardingPagerViewFragment: OnboardingPagerViewFragment)
}

interface OnboardingQuestionFragmentInjector {
    fun injectOnboardingQuestionFragment(onboardingQuestionFragment: OnboardingQuestionFragment)
}

interface OnboardingQuestionPagesInjector {
    fun inject(onboardingQuestionFragment2: OnboardingQuestionFragment2)

    fun inject(weightLogFragment: WeightLogFragment)

    fun inject(onboardingQuestionAnswersFragment: OnboardingQuestionAnswersFragment)
}

interface OnboardingSummaryFragmentInjector {
    fun inject(onboardingSummaryFragment: OnboardingSummaryFragment)
}

/**
 * The classic questionnaire (classic_onboarding_questions.json, as AppModule reads it). The first
 * page is the intro's question; its answers decide which pages follow (OnboardingPagerViewFragment).
 */
class LocalQuestionSource(private val flow: Provider<OnboardingFlowModel>) {
    fun getQuestion(step: OnboardingStep, namespace: String): OnboardingQuestion =
        flow.get().run { introFlow + barriersToChange + logYourWeight + otherReasons }
            .firstOrNull { it.namespace == namespace }
            ?: throw IllegalArgumentException("No $step question $namespace")

    fun findQuestion(step: OnboardingStep, namespace: String): OnboardingQuestion = getQuestion(step, namespace)

    companion object {
        @JvmField val initialQuestions = listOf("intro.intro")
        @JvmField val commonQuestions = listOf("barriersToChange.barriersToChange")
        @JvmField val extendedQuestions = listOf("logYourWeight.logWeight")
        @JvmField val leadingQuestions = listOf("otherReasons.writeReason")
    }
}

/** The DTx questionnaire (dtx_onboarding_questions.json, as AppModule's OnboardingQuestionsLoader reads it). */
class QuestionRepository(private val source: Provider<OnboardingQuestions>) {
    @JvmField var questions: List<OnboardingQuestion> = emptyList()

    fun loadQuestions() {
        questions = source.get().questions
    }

    fun getQuestion(step: Any, namespace: String): OnboardingQuestion =
        source.get().questions.firstOrNull { it.namespace == namespace }
            ?: throw IllegalArgumentException("No $step question $namespace")

    fun findQuestion(step: Any, namespace: String): OnboardingQuestion = getQuestion(step, namespace)
}

/** How a question is answered (the questions' "type"). */
enum class QuestionType { SINGLE, OPTIONAL_WITH_ANSWERS, WITH_INPUT_FIELD, NO_QUESTION, INTRO, DYNAMIC }

/** How an answer is shown (the answers' "type"). */
enum class AnswerType { TEXT, TEXT_WITH_INFO }

/** The intro question's answers, in the order whose ordinals pick the pages that follow. */
enum class AnswerOption(val namespace: String) {
    LOSING_WEIGHT("losingWeight"),
    GAINING_WEIGHT("gainingWeight"),
    IMPROVE_BLOOD_GLUCOSE("improveBloodGlucose"),
    IMPROVE_BLOOD_LIPIDS("improveBloodLipids"),
    IMPROVE_BLOOD_PRESSURE("improveBloodPressure"),
    IMPROVE_DIGESTION("improveDigestion"),
    LOSS_OF_APPETITE("lossOfAppetite"),
    IMPROVE_MOOD("improveMood"),
    FEEL_ENERGETIC("feelEnergetic"),
    WAKE_UP_FRESH("wakeUpFresh"),
    OTHER("other");

    companion object {
        @JvmStatic
        fun fromString(namespace: String): AnswerOption =
            entries.firstOrNull { it.namespace == namespace } ?: throw IllegalArgumentException("No answer $namespace")
    }
}

object Strings {
    /** An argument left empty counts as missing. */
    @JvmStatic
    fun normalize(value: String?): String? = value?.takeIf { it.isNotEmpty() }

    /** Labels in one line, as the timelines join a row's tags. */
    @JvmStatic
    fun join(labels: List<String>): String = labels.joinToString(", ")
}

object Updater {
    /** Closes the soft keyboard before the pager moves on. */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val focus = activity.currentFocus ?: return
        (activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(focus.windowToken, 0)
    }
}

/** The pager keeps its next button above the navigation bar. */
class PagerInsetsListener : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(v.paddingLeft, bars.top, v.paddingRight, bars.bottom)
        return insets
    }
}

/** toolbar_with_progress_bar_layout's binding (ToolbarWithProgressView). */
class ToolbarWithProgressBarLayoutBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val determinateProgressBar: ProgressBar,
    @JvmField val endButton: ImageButton,
    @JvmField val indeterminateProgressBar: ProgressBar,
    @JvmField val startButton: ImageButton,
    @JvmField val title: MaterialTextView,
    @JvmField val toolbarShadowView: View,
)

/** An answer's row (onboarding_answer_regular_cell): its text, info text and info icon. */
class AnswerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField val textView: TextView = view.findViewById<TextView>(R.id.answer_text)!!
    @JvmField val infoView: TextView = view.findViewById<TextView>(R.id.answer_info_text)!!
    @JvmField val infoIcon: View = view.findViewById<View>(R.id.answer_info_icon)!!
    @JvmField var namespace: String? = null
}

/** Shows a row as picked while its answer is among the page's selections. */
class AnswerSelectionObserver(
    private val adapter: OnboardingAnswerAdapter,
    private val holder: AnswerViewHolder,
) : Observer<Map<String, Set<String>>> {
    override fun onChanged(value: Map<String, Set<String>>) {
        holder.itemView.isSelected = value[adapter.questionNamespace]?.contains(holder.namespace) == true
    }
}

/**
 * Picks or unpicks an answer on the page: a SINGLE question keeps one answer, the others any
 * number of them.
 */
class AnswerClickListener(
    private val adapter: OnboardingAnswerAdapter,
    private val holder: AnswerViewHolder,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val page = adapter.questionNamespace ?: return
        val answer = holder.namespace ?: return
        val viewModel = adapter.viewModel
        val picked = viewModel.getSelections(page)
        when {
            picked != null && answer in picked -> {
                picked.remove(answer)
                viewModel.selections.value = viewModel.selections.value
                viewModel.setEnabled(picked.isNotEmpty() || adapter.questionType != QuestionType.SINGLE)
            }
            adapter.questionType == QuestionType.SINGLE -> {
                viewModel.clearCategory(page)
                viewModel.addSelection(page, answer)
            }
            else -> viewModel.addSelection(page, answer)
        }
    }
}

/** The classic onboarding's answers under the names of the summary and its repository. */
typealias OnboardingInformation = OnboardingInput
typealias OnboardingInfo = OnboardingInput
typealias OnboardingSummaryViewModel = NoteEditorViewModel

/** The summary's state: the first name it greets. */
data class NoteEditorState(val text: String)

/** A value a coroutine fills in for the one that waits on it. */
class Holder<T> {
    var value: T? = null
}

/** The weight log's fields under "logYourWeight.logWeight". */
enum class WeightField(val text: String) { WEIGHT("weight"), UNIT("unit") }

/** The classic questions answered by typing (WeightLogFragment), by their namespaces' first part. */
enum class OnboardingOption(val text: String) { LOG_YOUR_WEIGHT("logYourWeight"), OTHER_REASONS("otherReasons") }

/**
 * Next tapped (the pager's hasSelection): the classic input page keeps what its fields show, the weight under
 * "<question>.weight" (a stone weight as pounds, stones × 14 + pounds, as the submit action sends it), the other
 * reasons' text under the question. A field left empty keeps nothing.
 */
class AnswerObserver(@Suppress("UNUSED_PARAMETER") kind: Int, private val page: WeightLogFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        val store = page.viewModel
        val reasons = page.otherReasonsInput
        if (reasons != null) {
            store.clearCategory(page.namespace)
            reasons.text.toString().takeIf { it.isNotBlank() }?.let { store.addSelection(page.namespace, it) }
        } else if (page.namespace.contains(OnboardingOption.LOG_YOUR_WEIGHT.text)) {
            store.clearCategory(page.valueKey)
            fun typed(input: com.garvavia.custom.MeasurementInputLayout) = runCatching { DecimalParser.parse(input.value) }.getOrNull()
            var weight = typed(page.firstMeasurementInput) ?: return
            if (page.selectedUnit == MeasurementUnit.ST.value) {
                weight = weight.multiply(java.math.BigDecimal(14)).add(typed(page.secondMeasurementInput) ?: java.math.BigDecimal.ZERO)
            }
            store.addSelection(page.valueKey, weight.stripTrailingZeros().toPlainString())
        }
    }
}

/**
 * A unit picked on the weight page (MultiTaskAction's unit case, which stays out with that class): a stone weight's
 * second field shown, both values emptied, the unit shown and kept under "<question>.unit".
 */
class UnitPickedAction(private val page: WeightLogFragment) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val unit = page.unitOptions[index]
        if (unit == page.selectedUnit) return
        page.secondMeasurementInput.visibility = if (unit == MeasurementUnit.ST.value) View.VISIBLE else View.GONE
        page.currentValue = ""
        page.secondaryValue = ""
        page.selectedUnit = unit
        page.firstMeasurementInput.setValue(page.currentValue)
        page.secondMeasurementInput.setValue(page.secondaryValue)
        page.firstMeasurementInput.setUnitValue(unit)
        val unitKey = page.namespace + "." + WeightField.UNIT.text
        page.viewModel.clearCategory(unitKey)
        page.viewModel.addSelection(unitKey, unit)
    }
}

/**
 * The weight page's unit picker over the screen (InteropComposeContent's dialog, which stays out): the units, the
 * one in use marked; a unit picked or the dialog cancelled removes it.
 */
class UnitPickerContent(
    private val title: String,
    private val items: List<String>,
    private val selectedIndex: Int,
    private val view: ComposeView,
    private val onPicked: (Int) -> Unit,
    private val onDismiss: () -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            GoalPicker(title, items, selectedIndex, {
                (view.parent as ViewGroup).removeView(view)
                onPicked(it)
            }, {
                (view.parent as ViewGroup).removeView(view)
                onDismiss()
            })
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}

/** The user's weight unit (PreferenceKey.WEIGHT_UNIT_KEY), which the onboarding's weight answer sets. */
class WeightUnitPreference(private val storage: DataStorage) : BodyMetricsSource {
    override val preferredUnit: TextDisplayBase
        get() = when (storage.getString(PreferenceKey.WEIGHT_UNIT_KEY.key, Kilograms.label)) {
            DefaultWeightUnit.label -> DefaultWeightUnit
            Stones.label -> Stones
            else -> Kilograms
        }

    fun setDisplay(unit: TextDisplayBase) = storage.putString(PreferenceKey.WEIGHT_UNIT_KEY.key, unit.label)
}

/** The goals picked, as the summary's analytics event names them. */
class LabelFormatter(private val navigator: AnalyticsTracker2) : (Any?) -> CharSequence {
    override fun invoke(goal: Any?): CharSequence = goal.toString()
}
