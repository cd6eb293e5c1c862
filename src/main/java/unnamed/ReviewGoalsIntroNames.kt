package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextStyle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.garvavia.diga.R
import com.garvavia.goals.explainer.reviewGoals.ReviewGoalsIntroFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import androidx.compose.material3.Typography

// Names the goals review's intro (ReviewGoalsIntroFragment: four pages, "?" on the review list) and its
// explainer (ReviewGoalsExplainerFragment: the explanation link) are written with.

/**
 * The review's intro: its four pages one after the other (Continue, ContinueClickedContinuation), the last one's
 * button finishing it (the intro counts as seen, REVIEW_GOAL_EXPLAINER_REVIEWED); Back goes a page back, and on the
 * first page leaves.
 */
class ReviewGoalExplainerViewModel(
    val userPreferences: ReviewGoalExplainerPreferences,
    val analytics: ReviewGoalExplainerAnalytics,
) : ViewModel() {
    var step = 0
    val state = MutableStateFlow(StateValue(ReviewGoalExplainerViewState(0, buttonTitleResId = R.string.continue_string)))
    val navigationEvents = EventChannel<ReviewGoalExplainerEvent>(Channel.BUFFERED, BufferOverflow.DROP_OLDEST)

    fun uiState(): StateFlow<StateValue<ReviewGoalExplainerViewState>> = state

    @Suppress("UNCHECKED_CAST")
    fun onContinueClicked() {
        viewModelScope.launch(block = ContinueClickedContinuation(this, null) as suspend CoroutineScope.() -> Unit)
    }

    fun onBackClicked() {
        if (step == 0) {
            navigationEvents.post(ReviewGoalExplainerEvent.NavigateBack)
        } else {
            step -= 1
            state.value = state.value.copy(
                data = ReviewGoalExplainerViewState.withStep(state.value.data, step, R.string.continue_string),
            )
        }
    }
}

/** Where the intro goes: it was finished, or left from its first page. */
sealed interface ReviewGoalExplainerEvent {
    data object Completed : ReviewGoalExplainerEvent
    data object NavigateBack : ReviewGoalExplainerEvent
}

/** Whether the patient has been through the review's intro. */
class ReviewGoalExplainerPreferences(val storage: DataStorage) {
    val reviewGoalExplainerReviewed: Boolean
        get() = storage.getBoolean(PreferenceKey.REVIEW_GOAL_EXPLAINER_REVIEWED.key, false)

    fun updateReviewGoalExplainerReviewed(reviewed: Boolean) =
        storage.putBoolean(PreferenceKey.REVIEW_GOAL_EXPLAINER_REVIEWED.key, reviewed)
}

class ReviewGoalExplainerAnalytics(val tracker: EventLogger2)

fun <T> EventChannel<T>.post(event: T) = trySend(event)

/** The explainer (GoalsExplainer): its cross and Back leave it (proceed). */
class ReviewGoalsExplainerViewModel : ViewModel() {
    private val channel = EventChannel<ReviewExplainerEvent>(Channel.BUFFERED, BufferOverflow.DROP_OLDEST)
    val events: Flow<ReviewExplainerEvent> get() = channel

    fun proceed() {
        channel.post(ReviewExplainerEvent.NavigateBack)
    }
}

enum class ReviewExplainerEvent { NavigateBack }

/** The intro's screen with its fragment: leaving it goes back to the review list. */
@Composable
fun ReviewGoalsIntroContent(fragment: ReviewGoalsIntroFragment) {
    GoalSettingScreens.GoalSettingsScreen(fragment.viewModel.value) { fragment.findNavController().navigateUp() }
}

/** The intro's pages, by position. */
@Composable
fun NavigationPage(page: Int) {
    when (page) {
        0 -> GoalExplainerPages.ReviewGoalExplainerPage(currentComposer, 0)
        1 -> ReviewGoalExplainerPageTwo()
        2 -> showGoalExplainerPageThree()
        else -> ReviewGoalExplainerPageFour()
    }
}

/**
 * A bar with [title], the way back and how far the pages have come ([step] of [stepCount]); a colour given as 0 is
 * the theme's (the title keeps TopBar's own).
 */
@Composable
fun ProgressHeader(
    icon: Int?, title: String, titleColor: Long, step: Int, stepCount: Int, progressColor: Long, trackColor: Long,
    onBack: () -> Unit,
) {
    androidx.compose.foundation.layout.Column {
        TopBar(
            title = title,
            navigationIcon = { TopBarIconButton(iconRes = icon ?: R.drawable.ic_back, onClick = onBack, modifier = Modifier.testTag("progressHeaderBack")) },
        )
        LinearProgressIndicator(
            progress = { (step + 1f) / stepCount },
            modifier = Modifier.fillMaxWidth(),
            color = progressColor.orElse(LocalAppColors.current.primary),
            trackColor = trackColor.orElse(LocalAppColors.current.screenBackground()),
        )
    }
}

private fun Long.orElse(color: Color) = if (this == 0L) color else Color(toULong())

/** The page's header in compiled form, the composer passed by hand (a composable lambda without captures is a ComposableLambda). */
@Suppress("UNCHECKED_CAST")
fun GoalSettingScreens.ReviewGoalsHeader(step: Int, onBack: () -> Unit, composer: Composer, changed: Int) =
    (reviewGoalsHeader as ComposableLambda).invoke(step, onBack, composer, changed)

private val reviewGoalsHeader: @Composable (Int, () -> Unit) -> Unit = { step, onBack -> GoalSettingScreens.ReviewGoalsHeader(step, onBack) }

/** The bottom of a screen kept clear of the navigation bar. */
fun Modifier.screenInsets() = navigationBarsPadding()

// Compiled-form library names of the intro's pages.

/** `j22.a`: material's Scaffold (only the values the intro gives: the bars, the background and the content). */
object j22 {
    @Composable
    fun a(
        modifier: Modifier, scaffoldState: Any?, topBar: @Composable () -> Unit, bottomBar: @Composable () -> Unit,
        snackbarHost: Any?, floatingActionButton: Any?, floatingActionButtonPosition: Int, isFloatingActionButtonDocked: Boolean,
        drawerContent: Any?, drawerElevation: Float, drawerBackgroundColor: Long, drawerContentColor: Long, drawerScrimColor: Long,
        backgroundColor: Color, contentColor: Long, content: @Composable (PaddingValues) -> Unit,
    ) = Scaffold(modifier, topBar = topBar, bottomBar = bottomBar, backgroundColor = backgroundColor, content = content)
}

/** `PN.a_4`: the Material 3 colour scheme in the composition. */
object PN {
    val a_4 get() = LocalColorScheme
}

/** The screen's semantics block: its test tags readable as resource ids (as GoalsExplainer has it). */
class DragHandler : (SemanticsPropertyReceiver) -> Unit {
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTagsAsResourceId = true
    }
}

/** `ModifierHelper.b(block, modifier, mergeDescendants)`: Modifier.semantics. */
object ModifierHelper {
    fun b(properties: SemanticsPropertyReceiver.() -> Unit, modifier: Modifier, mergeDescendants: Boolean) =
        modifier.semantics(mergeDescendants, properties)
}

private val scrollState: @Composable () -> ScrollState = { rememberScrollState() }

/** `M41.h(composer)`: a remembered ScrollState; `M41.j(modifier, state)`: vertical scrolling. */
object M41 {
    @Suppress("UNCHECKED_CAST")
    fun h(composer: Composer) = (scrollState as (Composer, Int) -> ScrollState)(composer, 0)
    fun j(modifier: Modifier, state: ScrollState) = modifier.verticalScroll(state)
}

fun CompositeKeyHashSetter.b(remembered: Int, composer: Composer, hash: Int, block: Any?.(Int) -> Unit) =
    apply(remembered, composer, hash, block)

private val pagePainter: @Composable (Int) -> Painter = { painterResource(it) }
private val pageImage: @Composable (Painter, String?, Modifier, ContentScale) -> Unit =
    { painter, description, modifier, scale -> Image(painter, description, modifier, contentScale = scale) }
private val pageText: @Composable (String, Modifier, TextStyle) -> Unit = { text, modifier, style -> Text(text, modifier, style = style) }

/** `uG1.a(id, composer, changed)`: painterResource. */
object uG1 {
    @Suppress("UNCHECKED_CAST")
    fun a(id: Int, composer: Composer, changed: Int) = (pagePainter as (Int, Composer, Int) -> Painter)(id, composer, changed)
}

/** `ZP0.a`: Image; the alignment, alpha and colour filter the intro leaves at their defaults (mask 104). */
object ZP0 {
    @Suppress("UNCHECKED_CAST")
    fun a(
        painter: Painter, contentDescription: String?, modifier: Modifier, alignment: Any?, contentScale: ContentScale,
        alpha: Float, colorFilter: Any?, composer: Composer, changed: Int, defaults: Int,
    ) = (pageImage as ComposableLambda).invoke(painter, contentDescription, modifier, contentScale, composer, 0)
}

/** `vU.a.a`: ContentScale.Crop. */
object vU {
    object a {
        val a: ContentScale = ContentScale.Crop
    }
}

/** `Xq2.b`: material3's Text; the values between the modifier and the style are the ones the mask (65532) leaves at their defaults. */
object Xq2 {
    @Suppress("UNCHECKED_CAST")
    fun b(
        text: String, modifier: Modifier, color: Long, fontSize: Long, letterSpacing: Long, textDecoration: Any?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Any?,
        style: TextStyle, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = (pageText as ComposableLambda).invoke(text, modifier, style, composer, 0)
}

/** `Ew2.b`: the app's text styles in the composition, `Typography` their type (its roles by letter below). */
object Ew2 {
    val b get() = LocalTypography
}

val Typography.c: TextStyle get() = title
val Typography.i: TextStyle get() = body
val Typography.l: TextStyle get() = caption

/** Recomposes the intro's first page (`GoalExplainerPages.ReviewGoalExplainerPage`) with its [changed] bits. */
class BU0(private val changed: Int, private val variant: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        GoalExplainerPages.ReviewGoalExplainerPage(composer, changed or 1)
}
