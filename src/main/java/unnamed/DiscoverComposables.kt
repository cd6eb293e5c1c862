/*
 * Builds parts of the Discover screen in Compose: a full screen that shows either an empty state
 * or a lazy column of sections, a row of equal-width article cards, a horizontally scrolling row
 * of course chapters, and a small "all" action. The screen-level function takes all its user
 * actions as callbacks and passes them down unchanged, so it keeps no state of its own. The
 * chapter row is the only part with local state: a remembered list position and coroutine scope,
 * used to scroll the tapped chapter into place.
 */
package unnamed

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R
import kotlinx.coroutines.launch

@Composable
fun LearnSectionPicksAll(
    onAllButtonClick: () -> Unit,
) {
    // Modifier order matters here: clip comes first, so the whole chip including its padding is
    // circular, and clickable comes after the 8dp padding, so the touch target and ripple cover
    // only the area inside that inset.
    Row(
        modifier = Modifier
            .clip(CircleShape)
            .padding(8.dp)
            .clickable { onAllButtonClick() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.End
    ) {
        Text(
            text = stringResource(R.string.learn_section_picks_action_all),
            style = MaterialTheme.typography.actionText
        )
        // The arrow has no content description because the text beside it already names the action
        // for accessibility services.
        Image(painter = painterResource(R.drawable.ic_arrow_right), contentDescription = null)
    }
}

@Composable
fun ArticlesList(
    articlesList: List<Article>,
    onArticleClick: (Article) -> Unit,
) {
    // Each card's Box takes weight 1f, so the cards split the width left over after the spacers
    // equally; with three articles each gets a third. A spacer follows every card, the last one
    // too, so the 8dp end padding plus the final 8dp spacer gives 16dp on the right, matching the
    // 16dp start.
    Row(
        modifier = Modifier.padding(
            start = 16.dp,
            end = 8.dp,
        )
    ) {
        articlesList.forEach { article ->
            Box(modifier = Modifier.weight(1f)) {
                ArticleCard(article = article, onArticleClick = onArticleClick)
            }
            Spacer(modifier = Modifier.width(width = 8.dp))
        }
    }
}

@Composable
fun DiscoverContent(
    modifier: Modifier,
    discoverViewState: DiscoverViewState,
    onLearnNowClick: () -> Unit,
    onChapterClicked: (Course, Chapter) -> Unit,
    onAllChaptersButtonClicked: (Course) -> Unit,
    onArticleClick: (Article) -> Unit,
    onViewAllArticlesClick: () -> Unit,
    onRecipesCardClicked: () -> Unit,
    onMealPlansCardClicked: () -> Unit,
) {
    // The empty state appears only when all four checks fail at once; if any one of them holds,
    // for example articles exist but no course is assigned, the lazy list is shown instead.
    if (!discoverViewState.shouldShowCourseChapters && !discoverViewState.isCourseAssigned
        && discoverViewState.articles.isEmpty() && discoverViewState.nutritionSection == null
    ) {
        MyCourseEmptyState()
    } else {
        LazyColumn(
            modifier = modifier,
            contentPadding = PaddingValues(top = 24.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // The arguments are positional, so their order must match the parameter order of
            // DiscoverContentItems or callbacks will be swapped.
            DiscoverContentItems(
                discoverViewState,
                onChapterClicked,
                onAllChaptersButtonClicked,
                onLearnNowClick,
                onArticleClick,
                onViewAllArticlesClick,
                onRecipesCardClicked,
                onMealPlansCardClicked
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CourseChapters(
    course: Course,
    expanded: Boolean,
    onChapterClicked: (Course, Chapter) -> Unit,
    onAllChaptersButtonClicked: (Course) -> Unit,
) {
    Column {
        val isCompleted = course.chapters.isEmpty()
        CourseChapterDisclosure(
            title = course.title,
            expanded = expanded,
        ) {
            // The disclosure's trailing slot holds the "all" action, which reports the whole
            // course rather than a single chapter.
            LearnSectionPicksAll { onAllChaptersButtonClicked(course) }
        }
        // The scope and list state are remembered across recompositions, so a click handler can
        // start a scroll animation on this same row.
        val coroutineScope = rememberCoroutineScope()
        val listState = rememberLazyListState()
        Spacer(modifier = Modifier.height(height = 4.dp))
        LazyRow(
            state = listState,
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Each chapter becomes its own lazy item, and its position changes are animated over
            // 400ms.
            course.chapters.forEach { chapter ->
                item {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .animateItemPlacement(tween(durationMillis = 400, easing = LinearOutSlowInEasing))
                    ) {
                        // Locked chapters are drawn with enabled set to false.
                        val enabled = !chapter.isLocked
                        val title = chapter.title
                        CourseChapterRow(
                            icon = chapter.icon,
                            title = title,
                            enabled = enabled,
                            selected = chapter.isSelected,
                            description = chapter.description,
                            onClick = {
                                coroutineScope.launch {
                                    // indexOf returns the first chapter equal to this one, so if
                                    // two chapters are equal the row scrolls to the first of them.
                                    // The scroll runs in a launched coroutine, so onChapterClicked
                                    // fires right away and does not wait for the animation to
                                    // finish.
                                    listState.animateScrollToItem(course.chapters.indexOf(chapter))
                                }
                                onChapterClicked(course, chapter)
                            },
                        )
                    }
                }
            }
        }
    }
}
