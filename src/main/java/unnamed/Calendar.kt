/*
 * Shows a swipeable strip of weeks from CalendarViewModel, one row of day items per page, each
 * with a progress ring. The screen caches each page's day list until the week list changes,
 * reports every settled page to the view model and jumps back to the selected week whenever a new
 * list arrives. Day items let the view model decide whether to animate, tell it when the animation
 * ends and report taps as dates.
 */
package unnamed

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garvavia.diga.R
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

@Composable
fun CalendarScreen(
    viewModel: CalendarViewModel = viewModel(),
    data: CalendarData,
    onDateSelected: (LocalDate) -> Unit
) {
    // Day lists already built for a pager page, kept until the week list changes.
    val pageDays = remember { LinkedHashMap<Int, ArrayList<DayOfTheWeekData>>() }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.secondaryBackground)
            .padding(bottom = 8.dp)
    ) {
        // collectAsState recomposes the pager whenever the view model state emits; only its first
        // part is used.
        val weeks = viewModel.calendarState.collectAsState().value.first
        // Clears the page cache during composition each time weeks changes, so no page index
        // reuses days built from an older list.
        remember(weeks) { pageDays.clear() }
        val pagerState = rememberPagerState(pageCount = { weeks.size })
        LaunchedEffect(pagerState) {
            // snapshotFlow emits the settled page when collection starts and after each settle, so
            // the initial page is reported too and half-finished swipes are not.
            snapshotFlow { pagerState.settledPage }.collect { page ->
                viewModel.onPageSelected(page, onDateSelected)
            }
        }
        // A new week list jumps the pager, without animation, to its selected index; if that
        // changes the settled page, the collector above reports it.
        LaunchedEffect(weeks) {
            pagerState.scrollToPage(weeks.selectedIndex)
        }
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.testTag("calendarPager"),
            contentPadding = PaddingValues(horizontal = 24.dp),
            key = { page -> weeks.keyAt(page) }
        ) { page ->
            val days = pageDays.getOrPut(page) { weeks.daysAt(page) }
            // Select and deselect feed the view model's animate decision and completion callbacks;
            // a tap becomes this page's date before reaching the caller.
            DaySelector(
                modifier = Modifier.fillMaxWidth(),
                days = days,
                onSelect = { day, progress -> viewModel.shouldAnimateProgress(day, progress) },
                onDeselect = { day, progress -> viewModel.onProgressAnimated(day, progress) },
                onDayClick = { dayOfWeek -> onDateSelected(weeks.dateAt(page, dayOfWeek)) }
            )
        }
    }
    // Runs on first composition and whenever data changes, forwarding it to the view model.
    LaunchedEffect(data) {
        viewModel.onDataChanged(data)
    }
}

/**
 * onClick is not a tap handler: it is asked once per progress value whether to animate, and
 * onLongClick runs when the progress animation finishes; taps go only to onDayClick with the day
 * number.
 */
@Composable
fun DayOfWeekItem(item: DayOfTheWeekData, onClick: () -> Boolean, onLongClick: () -> Unit, onDayClick: (Int) -> Unit) {

    val progress = remember(item) { item.progress }
    // Whether to animate and how long are decided once per progress value.
    val animate = remember(progress) { onClick() }
    // E.g. progress 0.5 gives 1000 * 0.5 + 250 = 750 ms, full progress 1250 ms and zero 250 ms.
    val durationMillis = remember(progress) { (1000 * progress).toInt() + 250 }

    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = if (animate) tween(durationMillis) else snap(),
        label = "Day progress animation",
        finishedListener = { onLongClick() }
    )

    // The circle fills only at progress 1 or more, so 0.99 keeps the background; the colour change
    // uses the same spec as the ring.
    val baseColor =
        if (item.progress >= 1f) LocalAppColors.current.primaryContainer else LocalAppColors.current.secondaryBackground

    val circleColor by animateColorAsState(
        targetValue = baseColor,
        animationSpec = if (animate) tween(durationMillis) else snap()
    )

    // Taps show no ripple and report item.dayOfTheWeek, not a date.
    Box(
        modifier = Modifier
            .background(
                if (item.isSelected) LocalAppColors.current.selectedDayBackground else Color.Transparent,
                RoundedCornerShape(12)
            )
            .padding(4.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onDayClick(item.dayOfTheWeek) }
            )
            .testTag(if (item.isSelected) "calendarSelectedDayOfTheWeek" else "calendarDayOfTheWeek")
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The raw progress float, e.g. "0.5", is the circle's state description.
            Box(
                modifier = Modifier
                    .size(28.dp)
                    .background(circleColor, CircleShape)
                    .semantics { stateDescription = item.progress.toString() },
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    progress = animatedProgress,
                    modifier = Modifier
                        .size(28.dp)
                        .testTag("calendarDayOfTheWeekProgress"),
                    color = LocalAppColors.current.primary,
                    strokeWidth = 1.5.dp,
                    trackColor = LocalAppColors.current.dayProgressTrack,
                    strokeCap = StrokeCap.Round
                )
                // DayOfWeek.of accepts 1 (Monday) to 7 (Sunday) and throws otherwise; the narrow
                // standalone name is usually one letter.
                Text(
                    text = DayOfWeek.of(item.dayOfTheWeek).getDisplayName(TextStyle.NARROW_STANDALONE, Locale.getDefault()),
                    modifier = Modifier.testTag("calendarDayOfTheWeekText"),
                    color = LocalAppColors.current.dayOfWeekText,
                    style = LocalAppTypography.current.body
                )
            }
            Spacer(Modifier.height(4.dp))
            // Hidden by alpha 0 instead of being removed, so every day column keeps the same
            // height.
            Image(
                painter = painterResource(R.drawable.hint_today),
                contentDescription = null,
                modifier = Modifier
                    .padding(4.dp)
                    .alpha(if (item.isToday) 1f else 0f)
                    .testTag("calendarDayOfTheWeekImage")
            )
        }
    }

}

/**
 * Gives each day an equal-width cell and binds every callback to that day and its current
 * progress.
 */
@Composable
fun DaySelector(
    modifier: Modifier,
    days: ArrayList<DayOfTheWeekData>,
    onSelect: (DayOfTheWeekData, Float) -> Boolean,
    onDeselect: (DayOfTheWeekData, Float) -> Unit,
    onDayClick: (Int) -> Unit
) {

    Row(modifier = modifier.testTag("calendarDaySelector")) {
        days.forEach { day ->
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                DayOfWeekItem(day, { onSelect(day, day.progress) }, { onDeselect(day, day.progress) }, onDayClick)
            }
        }
    }
}
