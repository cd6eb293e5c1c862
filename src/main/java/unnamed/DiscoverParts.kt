package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coil.compose.AsyncImage
import com.garvavia.diga.R
import com.garvavia.discover.DiscoverFragment
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

// The discover tab (DiscoverFragment): its view model, its state and the parts of its sections that no
// file holds, written from DiscoverFragment, DiscoverContentLambda, DiscoverEventCollector and DiscoverComposables.

/** The fragment component's injection of the discover tab (FragmentComponentImpl). */
interface DiscoverFragmentInjector {
    fun injectDiscoverFragment(discoverFragment: DiscoverFragment)
}

/** The discover tab's way on: the fragment component's SyncManager holds the fragment's NavController. */
val SyncManager.controller: Any get() = repository

/** A content page in the discover web view (its url, id and content type). */
typealias ToDiscoverWebViewAction = ToDiscoverWebViewFragment

/** The recipes and meal plans entries of the tab (the content engine's recipes, on with their feature toggle). */
data object NutritionSection

/**
 * What the tab shows: the patient's [courses] with their chapters, the picked [articles] (the "current"
 * feed) and the [nutritionSection].
 */
data class DiscoverViewState(
    val courses: List<Course> = emptyList(),
    val articles: List<Article> = emptyList(),
    val nutritionSection: NutritionSection? = null,
) {
    val isCourseAssigned: Boolean get() = courses.isNotEmpty()
    val shouldShowCourseChapters: Boolean get() = courses.any { it.chapters.isNotEmpty() }
}

/**
 * The discover tab's view model: loads the patient's courses and picks, and turns the taps on its
 * sections into the tab's destinations; a locked chapter only tells that it opens later.
 */
class DiscoverViewModel(
    private val courseRepository: CourseRepository,
    private val toggles: FeatureToggleSync,
    private val dispatcher: CoroutineDispatcher,
    private val logger: LogWriter,
    private val patientHintsRepository: UnscheduledHabitsDataSource,
) : ViewModel() {
    private val state = MutableStateFlow(StateValue<DiscoverViewState>(DiscoverViewState(), EmptyValues))
    val uiState: StateFlow<StateValue<DiscoverViewState>> get() = state

    private val navigation = MutableSharedFlow<NavigationDestination2>(extraBufferCapacity = 1)
    val navigationEvents: SharedFlow<NavigationDestination2> get() = navigation

    private val toasts = Channel<Int>(Channel.BUFFERED)

    init {
        load()
    }

    /** Loads the tab's sections; a failure shows the error with its retry. */
    fun load() {
        state.value = state.value.toLoading()
        viewModelScope.launch(dispatcher) {
            try {
                val courses = courseRepository.fetchCourses()
                val picks = if (toggles.isToggleEnabled(FeatureFlag.PicksLearn)) {
                    courseRepository.fetchArticles("current", null).articles.filterIsInstance<Article>()
                } else {
                    emptyList()
                }
                val nutrition = NutritionSection.takeIf { toggles.isToggleEnabled(FeatureFlag.Recipes) }
                state.value = StateValue(DiscoverViewState(courses, picks, nutrition), UpdateSuccess())
            } catch (e: kotlin.coroutines.cancellation.CancellationException) {
                throw e
            } catch (e: Exception) {
                logger.logError(e)
                state.value = state.value.copy(status = Failure())
            }
        }
    }

    /** Shows the view model's messages through [presenter] while the caller runs. */
    suspend fun collectToasts(presenter: ToastPresenter) {
        toasts.receiveAsFlow().collect { presenter.showInfoRes(it) }
    }

    fun viewCoursesClicked() {
        navigation.tryEmit(NavigationDestination2.NavigateToCourseWebView())
    }

    /** A pick opens its page; the picks are marked reviewed (a failure is only swallowed). */
    fun onPickClicked(article: Article) {
        navigation.tryEmit(NavigationDestination2.NavigateToWebView(article.viewUrl, article.id, ContentType.ARTICLE))
        viewModelScope.launch(dispatcher) { runCatching { patientHintsRepository.saveHabit() } }
    }

    fun onViewAllChaptersClicked(course: Course) {
        navigation.tryEmit(NavigationDestination2.NavigateToCourseOverview(course.id))
    }

    fun onViewAllArticlesClicked() {
        navigation.tryEmit(NavigationDestination2.NavigateToArticles)
    }

    fun onRecipesCardClicked() {
        navigation.tryEmit(NavigationDestination2.NavigateToCategorizedRecipes)
    }

    /** The personalised meal plans where their toggle is on, else the plans of the catalogue. */
    fun onMealPlansCardClicked() {
        navigation.tryEmit(
            if (toggles.isToggleEnabled(FeatureFlag.GenerativeMealPlans)) NavigationDestination2.NavigateGenerativeToMealPlans
            else NavigationDestination2.NavigateToMealPlans
        )
    }

    /** An open chapter goes on at its next unread lesson (a chapter read through at its first one). */
    fun onChapterClicked(course: Course, chapter: Chapter) {
        if (chapter.isLocked) {
            toasts.trySend(R.string.learn_locked_chapter_message)
            return
        }
        val lesson = chapter.lessons[chapter.nextLessonCmsId] ?: chapter.lessons.values.firstOrNull()
        navigation.tryEmit(NavigationDestination2.NavigateToCourseWebView(lesson?.url, listOfNotNull(course.originalUrl)))
    }
}

/** The tab's sections, in the order the tab shows them: the courses, the picks, the recipes and meal plans. */
fun LazyListScope.DiscoverContentItems(
    state: DiscoverViewState,
    onChapterClicked: (Course, Chapter) -> Unit,
    onAllChaptersButtonClicked: (Course) -> Unit,
    onLearnNowClick: () -> Unit,
    onArticleClick: (Article) -> Unit,
    onViewAllArticlesClick: () -> Unit,
    onRecipesCardClicked: () -> Unit,
    onMealPlansCardClicked: () -> Unit,
) {
    if (state.isCourseAssigned) {
        item {
            SectionHeader(stringResource(R.string.learn_section_mycourse_title), false) {
                TextButton(onClick = onLearnNowClick) { Text(stringResource(R.string.discover_learn_now)) }
            }
        }
    }
    if (state.shouldShowCourseChapters) {
        items(state.courses) { course ->
            CourseChapters(course, expanded = true, onChapterClicked, onAllChaptersButtonClicked)
        }
    }
    if (state.articles.isNotEmpty()) {
        item { Column { LearnSectionItems(true, state.articles, onArticleClick, onViewAllArticlesClick) } }
    }
    if (state.nutritionSection != null) {
        item {
            Column {
                SectionHeader(stringResource(R.string.discover_nutrition_title), true, null)
                NutritionCard(stringResource(R.string.learn_allrecipes_nav_title), onRecipesCardClicked)
                NutritionCard(stringResource(R.string.meal_plans_screen_title), onMealPlansCardClicked)
            }
        }
    }
}

/** An entry of the nutrition section, opening its screen. */
@Composable
private fun NutritionCard(title: String, onClick: () -> Unit) =
    Text(
        text = title,
        style = MaterialTheme.typography.titleMedium,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp).fillMaxWidth()
            .background(CardBackground, appShapes.small).clickable(onClick = onClick).padding(16.dp),
    )

/** A section's title, with a divider above it when [showDivider] and the [trailing] action at its end. */
@Composable
fun SectionHeader(title: String, showDivider: Boolean, trailing: (@Composable () -> Unit)?) = Column {
    if (showDivider) HorizontalDivider(Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
    Row(Modifier.fillMaxWidth().padding(start = 16.dp, end = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(title, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
        trailing?.invoke()
    }
}

/** The picks' "all" action. */
@Composable
fun SeeAllButton(onClick: () -> Unit) = LearnSectionPicksAll(onClick)

/** A course's title over its chapters, the course's "all" action at its end; expanded shows the whole title. */
@Composable
fun CourseChapterDisclosure(title: String, expanded: Boolean, trailing: @Composable () -> Unit) =
    Row(Modifier.fillMaxWidth().padding(start = 16.dp, end = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(
            title, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium,
            maxLines = if (expanded) Int.MAX_VALUE else 1, overflow = TextOverflow.Ellipsis,
        )
        trailing()
    }

/** A chapter's card in a course's row: its image, title and progress; a locked one is dimmed and does not open. */
@Composable
fun CourseChapterRow(icon: String?, title: String, enabled: Boolean, selected: Boolean, description: String, onClick: () -> Unit) =
    Column(
        Modifier.width(160.dp).clip(appShapes.small)
            .background(if (selected) MaterialTheme.colorScheme.secondaryContainer else CardBackground)
            .clickable(enabled = enabled, onClick = onClick).alpha(if (enabled) 1f else 0.5f).padding(8.dp),
    ) {
        AsyncImage(model = icon, contentDescription = null, contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxWidth().height(90.dp).clip(appShapes.small))
        Spacer(Modifier.size(8.dp))
        Text(title, style = MaterialTheme.typography.bodyMedium, maxLines = 2, overflow = TextOverflow.Ellipsis)
        Text(description, style = MaterialTheme.typography.bodySmall)
    }

/** A chapter's picture. */
val Chapter.icon: String? get() = imageUrl

/** The chapter to go on with: open and not read through (chapters open one after the other). */
val Chapter.isSelected: Boolean get() = !isLocked && progressPercent < 1f

/** A chapter's progress, in percent. */
val Chapter.description: String get() = "${(progressPercent * 100).roundToInt()} %"

/** The text of a section's action: the app's text button style. */
val Typography.actionText: TextStyle
    @Composable get() = androidx.compose.material.MaterialTheme.typography.textButton

/** The tab while its sections load. */
@Composable
fun AnimationLoadingState() = LoadingIndicator(Modifier.fillMaxSize())
