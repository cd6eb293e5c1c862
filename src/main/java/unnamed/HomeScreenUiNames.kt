package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Button
import com.garvavia.diga.R
import com.garvavia.goals.model.MeasurementType
import com.garvavia.ui.home.HomeEvent
import com.garvavia.ui.home.HomeViewModel
import com.garvavia.ui.home.HomeViewState
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// What the first commit's home screen (HomeScreenUi.kt's PullRefreshContent) calls and no file holds,
// written from its calls: the screen's names for the view model's state, and its parts.

/** The status of the work behind a screen's state, as the home screen names it. */
typealias LoadState = StateResult

/** The status of the work behind the state; a state with none set yet has nothing running. */
val <T> StateValue<T>.loadingState: LoadState
    get() = status as? StateResult ?: EmptyValues

/** The home's published state, under the screen's name for it. */
val HomeViewModel.uiState: StateFlow<StateValue<HomeViewState>>
    get() = state

val HomeViewState.ExpandableAppBarData.isDayExpanded: Boolean
    get() = expanded

/** The app bar's day view opened or closed. */
fun HomeViewModel.updateAppBarExpandableState() = toggleDayExpanded()

/** The goals of each loaded day; a day's count is the goals done that day. */
val HomeViewModel.selectedDayGoals: Map<LocalDate, HomeViewState.SingleDayData>
    get() = state.value.data.daysData.associateBy { it.date }

val HomeViewState.SingleDayData.count: Int
    get() = completedGoals

val HomeEvent.ShowGenericMultiGoalsDialog.data: GenericMultiGoalData
    get() = genericMultiGoalData

val GenericMultiGoalData.title: String
    get() = goalTitle

val HomeAnalytics.client: EventLogger2
    get() = tracker

fun LocalDate.previousMonday(): LocalDate = WeekUtils.previousMonday(this)

fun LocalDate.nextSunday(): LocalDate = WeekUtils.nextSunday(this)

/** Whole calendar weeks (Monday to Sunday) from [now]'s week to [date]'s: negative for a week before. */
fun weeksBetween(date: LocalDate, now: LocalDate): Long =
    ChronoUnit.WEEKS.between(now.previousMonday(), date.previousMonday())

/** The home screen's background behind its content. */
val ScreenBackground: Color
    get() = AppColors.light.background

/** A sheet's look inside the home screen: the app's theme, which the screen already sets. */
@Composable
fun BottomSheetTheme(content: @Composable () -> Unit) = content()

/** What a dismissible sheet says of itself, under the home screen's name. */
fun BottomSheetDataBase.isDismissible(): Boolean = isDismissible

/** The home's sheet: the pop-up PopupManager chose, or the sensitive data hint. */
@Composable
fun HomeBottomSheetContent(viewModel: HomeViewModel, state: HomeViewState) {
    val sheet = state.homeBottomSheet ?: return
    val onAction = { viewModel.onBottomSheetAction(sheet) }
    when (sheet) {
        is MealStreakBottomSheetData -> MealStreakPopup(sheet.mealStreak, onAction)
        is InAppMessageBottomSheetData -> Column(Modifier.padding(16.dp).testTag("inAppMessage")) {
            val message = sheet.inAppMessage
            message.headline?.let { Text(it, style = MaterialTheme.typography.titleLarge) }
            message.message?.let { Text(it, Modifier.padding(top = 8.dp)) }
            Button(onClick = onAction, modifier = Modifier.padding(top = 16.dp)) { Text(message.linkText.text) }
        }
        // What's new: no file holds the features' own texts (FeatureFlag has only its key).
        is NewFeatureBottomSheetData, is NewFeaturesBottomSheetData -> Column(Modifier.padding(16.dp)) {
            Text(stringResource(if (sheet is NewFeaturesBottomSheetData) R.string.whats_new_features else R.string.whats_new_feature),
                style = MaterialTheme.typography.titleLarge)
            Button(onClick = onAction, modifier = Modifier.padding(top = 16.dp)) { Text(stringResource(R.string.whats_new_action)) }
        }
        else -> sheet.texts()?.let { InformationDialog(message = it, onDismissRequest = {},
            negativeAction = { viewModel.onSheetDismissed(sheet = sheet) }, positiveAction = onAction) }
    }
}

/**
 * A sheet's icon and texts: the hint's and the rating's own; the soft update's and the booking reminder's as the
 * first commit's popups have them (UpdatePromptPopup, callBookingReminder); the others' from strings_sheets.
 */
private fun BottomSheetDataBase.texts(): AlertDialogData? = when (this) {
    is SensitiveData -> bottomSheetData
    is AppRatingBottomSheetData -> bottomSheetData
    is InsecureDeviceWarningBottomSheetData -> AlertDialogData(iconResId = R.drawable.ic_error, titleResId = R.string.home_sheet_insecure_device_title,
        descriptionResId = R.string.home_sheet_insecure_device_text, actionTextResId = R.string.home_sheet_understood)
    is MealInsightsNonDismissibleSheetData -> AlertDialogData(iconResId = R.drawable.illustration_nutrition_insights_modal,
        titleResId = R.string.home_sheet_meal_insights_title, descriptionResId = R.string.home_sheet_meal_insights_text,
        actionTextResId = R.string.home_sheet_understood)
    is SoftUpdateBanner -> AlertDialogData(iconResId = R.drawable.illustration_popup_updateapp, titleResId = R.string.recommended_update_prompt_title,
        descriptionResId = R.string.recommended_update_prompt_body, actionTextResId = R.string.recommended_update_prompt_action)
    is AppointmentBanner -> AlertDialogData(iconResId = R.drawable.illustration_icbooking, titleResId = R.string.book_appointment_reminder_sheet_title,
        descriptionResId = R.string.book_appointment_reminder_sheet_body, actionTextResId = R.string.book_appointment_reminder_sheet_action)
    else -> null
}

/** The banners, shown while [visible]. */
@Composable
fun AnimatedBanners(banners: List<BannerItem>, visible: Boolean, content: @Composable (List<BannerItem>) -> Unit) {
    AnimatedVisibility(visible = visible) { content(banners) }
}

/** A pager of [listSize] pages, telling each page it settles on. */
@Composable
fun MeasurementChart(
    listSize: Int,
    reverseLayout: Boolean,
    contentPadding: PaddingValues,
    onPageChanged: (Int) -> Unit,
    content: @Composable (Int) -> Unit,
) {
    val pagerState = rememberPagerState(pageCount = { listSize })
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { onPageChanged(it) }
    }
    HorizontalPager(state = pagerState, contentPadding = contentPadding, reverseLayout = reverseLayout, pageSpacing = 8.dp) { page ->
        content(page)
    }
}

/** Tells whether the content is being scrolled up (towards its end), which folds the app bar's day view. */
class AppBarScrollConnection : NestedScrollConnection {
    val scrolled = MutableStateFlow(false)

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        scrolled.value = available.y < 0f
        return Offset.Zero
    }
}

/** Hands a day page's vertical scrolling to the screen's column ([scrollState]). */
class PagerNestedScrollConnection(private val scrollState: ScrollState) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
        Offset(0f, -scrollState.dispatchRawDelta(-available.y))
}

/** Offers to connect a fitness tracker, for a goal whose steps come from one. */
@Composable
fun ConnectTrackerDialog(onConnectClick: () -> Unit, onDismiss: () -> Unit) = AlertDialog(
    onDismissRequest = onDismiss,
    title = { Text(stringResource(R.string.health_tracker_banner_title)) },
    text = { Text(stringResource(R.string.health_tracker_banner_subtitle)) },
    confirmButton = { TextButton(onClick = { onDismiss(); onConnectClick() }) { Text(stringResource(R.string.google_fit_cta_enable)) } },
    dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
)

/** Asks a goal's progress of the day, from 0 to the goal's [message] (its target), starting at [currentMessage]. */
@Composable
fun ConfirmDialog(title: String, message: Int, currentMessage: Int, onConfirm: (Int) -> Unit, onDismiss: () -> Unit) {
    var progress by remember { mutableIntStateOf(currentMessage.coerceIn(0, message)) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = { if (progress > 0) progress-- }) { Text("–") }
                Text("$progress / $message", Modifier.testTag("goalProgress"))
                TextButton(onClick = { if (progress < message) progress++ }) { Text("+") }
            }
        },
        confirmButton = { TextButton(onClick = { onConfirm(progress) }) { Text(stringResource(R.string.ok)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}

/**
 * The home's app bar: the selected day's label (a tap opens or closes the day view) and the profile
 * picture with its badge (the unread messages); the day view shows the selected week, its arrows move a week, its calendar picks any day.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileHeader(
    expandableAppBarData: HomeViewState.ExpandableAppBarData,
    calendarData: CalendarData,
    firstName: String,
    profileImageVersion: Int,
    imageUrl: String,
    appBarBadge: Int,
    hasDays: Boolean,
    onProfileImageClick: () -> Unit,
    onToggleExpand: () -> Unit,
    onDaySelected: (LocalDate) -> Unit,
    onPickerDaySelected: (LocalDate) -> Unit,
) {
    var picking by remember { mutableStateOf(false) }
    val selected = calendarData.selectedDate
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(expandableAppBarData.title, Modifier.weight(1f).clickable(enabled = hasDays, onClick = onToggleExpand),
                style = MaterialTheme.typography.titleLarge)
            HomeAppBarProfileImage(appBarBadge, profileImageVersion, imageUrl, onProfileImageClick)
        }
        if (hasDays && expandableAppBarData.isDayExpanded) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = { onDaySelected(selected.minusWeeks(1)) }) { Text("‹") }
                val monday = selected.previousMonday()
                (0L..6L).map(monday::plusDays).forEach { day ->
                    val label = day.dayOfMonth.toString()
                    Text(if (day == selected) "[$label]" else label, Modifier.weight(1f).clickable { onDaySelected(day) })
                }
                TextButton(onClick = { onDaySelected(selected.plusWeeks(1)) }) { Text("›") }
                TextButton(onClick = { picking = true }) { Text("…") }
            }
        }
    }
    if (picking) {
        val utc = { date: LocalDate -> date.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli() }
        val pickerState = rememberDatePickerState(initialSelectedDateMillis = utc(selected))
        DatePickerDialog(
            onDismissRequest = { picking = false },
            confirmButton = {
                TextButton(onClick = {
                    picking = false
                    pickerState.selectedDateMillis?.let { onPickerDaySelected(Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate()) }
                }) { Text(stringResource(R.string.ok)) }
            },
        ) { DatePicker(pickerState) }
    }
}

/**
 * One day of the home's day pager (the page's day from the calendar's start): its meal overview with
 * the entries to its info and to the day's nutrition insights, its goals (a card opens the goal's log)
 * and its logs (a row opens the log for editing). Its height is kept in [pageHeights].
 */
@Composable
fun HomeDayPage(
    page: Int,
    state: HomeViewState,
    viewModel: HomeViewModel,
    maxHeight: Dp,
    pageHeights: MutableMap<Int, Pair<LocalDate, Int>>,
) {
    val date = state.calendarData.bounds.start.plusDays(page.toLong())
    val day = state.daysData.firstOrNull { it.date == date } ?: return
    Column(Modifier.heightIn(min = maxHeight).padding(horizontal = 16.dp).onSizeChanged { pageHeights[page] = date to it.height }) {
        day.mealLoggingOverviewData?.let { overview ->
            Card(Modifier.padding(top = 8.dp).fillMaxWidth()) {
                Column(Modifier.padding(12.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(overview.subtitle ?: stringResource(R.string.measurement_menu_meal_log), Modifier.weight(1f))
                        TextButton(onClick = viewModel::onMealLoggingOverviewInfoClicked, Modifier.testTag("mealOverviewInfo")) { Text("i") }
                    }
                    day.nutritionInsights?.let { insights ->
                        Column(Modifier.fillMaxWidth().clickable(onClick = viewModel::onNutritionInsightsCardClicked).padding(top = 8.dp)) {
                            Text(stringResource(R.string.home_nutrition_insights_card_title))
                            insights.description?.let { Text(it) }
                        }
                    }
                }
            }
        }
        if (day.activeGoals.isNotEmpty()) {
            Text(stringResource(R.string.goal_setting_home_daily_goals_header), Modifier.padding(top = 16.dp), style = MaterialTheme.typography.titleMedium)
        }
        day.activeGoals.forEach { goal ->
            // A goal's card opens its log (or, for a goal of the user's own, asks or counts its progress); a sensitive
            // series' log after its hint, whose action opens it (as another version's ActiveGoalClickHandler asks first).
            val onGoalClick = {
                val type = MeasurementType.fromKey(goal.measurementType)
                if (!viewModel.showSensitiveDataHint(type.seriesId, SensitiveData.SensitiveDataAction.AddLog(type))) {
                    viewModel.navigateToMeasurement(type, goal)
                }
            }
            Card(Modifier.padding(top = 8.dp).fillMaxWidth().clickable(onClick = onGoalClick)) {
                Column(Modifier.padding(12.dp)) {
                    Text(goal.title)
                    Text(goal.progressToShow + " " + goal.targetToShow)
                    goal.daysToGo?.let { Text(it) }
                }
            }
        }
        day.logs.forEach { log ->
            // A row opens its log for editing (NavigationEventHandler's update log).
            HomeLogRow(log) { log.data.updateLog?.let { viewModel.navigationEvents.tryEmit(NavigationEvent26.NavigateToUpdateLog(it)) } }
        }
    }
}

/** The series a goal's measurement type is logged in (as ActiveGoalClickHandler maps them). */
private val MeasurementType.seriesId: Int
    get() = when (this) {
        MeasurementType.Meal -> SeriesType.MEAL_LOG
        MeasurementType.Steps -> SeriesType.STEPS
        MeasurementType.Activity -> SeriesType.DURATION
        MeasurementType.Drink -> SeriesType.FLUIDS
        MeasurementType.BloodPressure -> SeriesType.BLOOD_PRESSURE
        MeasurementType.Weight -> SeriesType.WEIGHT
        MeasurementType.BloodGlucose -> SeriesType.BLOOD_SUGAR_MASS_CONCENTRATION
        MeasurementType.Symptoms -> SeriesType.SYMPTOMS
        MeasurementType.BowelMovements -> SeriesType.BOWEL_MOVEMENT
        MeasurementType.WaistCircumference -> SeriesType.WAIST_CIRCUMFERENCE
        MeasurementType.Mood -> SeriesType.MOOD
        else -> SeriesType.EMPTY
    }.seriesId

/** One of the day's logs: its time and title, and what was logged. */
@Composable
private fun HomeLogRow(log: HealthLog, onClick: () -> Unit) {
    val logged = when (log) {
        is HealthLog.GeneralLog -> log.value.displayValue + " " + log.unit.asString()
        is HealthLog.FluidsLog -> log.value.displayValue + " " + log.unit.asString()
        is HealthLog.BloodGlucoseLog -> log.value.displayValue + " " + log.unit.asString()
        is HealthLog.BloodPressureLog -> log.value + " " + log.unit.asString()
        is HealthLog.BowelMovementLog -> stringResource(log.stringId)
        is HealthLog.MoodLog -> stringResource(log.stringId)
        is HealthLog.MealLog -> log.description.orEmpty()
        is HealthLog.SymptomsLog -> log.values.joinToString { it.value }
    }
    Card(Modifier.padding(top = 8.dp).fillMaxWidth().clickable(onClick = onClick)) {
        Column(Modifier.padding(12.dp)) {
            Text(log.data.timestamp + "  " + log.data.title.asString())
            Text(logged)
        }
    }
}

/** The video call's time in its banner's text: its day and from when to when. */
internal fun videoCallTime(startDate: String, endDate: String): String = runCatching {
    val start = java.time.LocalDateTime.parse(startDate)
    val end = java.time.LocalDateTime.parse(endDate)
    start.format(DateTimeFormatter.ofPattern("dd.MM.yyyy, HH:mm")) + "–" + end.format(DateTimeFormatter.ofPattern("HH:mm"))
}.getOrDefault(startDate)

/** A banner's picture. */
val BannerItem.imageRes: Int
    get() = iconRes

/** A banner stays until its action is done: no file tells of one that may be closed but a dismissible one. */
val BannerItem.isPersistent: Boolean
    get() = true

/** Banners lie on the app's primary colour, under the banner text's colour (AppColors.onBanner). */
val BannerItem.backgroundColor: Color
    get() = AppColors.light.primary

/** A body text of at most [maxLines] lines, taking at least [minLines]. */
@Composable
fun BodyText(text: String, modifier: Modifier, style: androidx.compose.ui.text.TextStyle, color: Color, maxLines: Int, minLines: Int) =
    androidx.compose.material.Text(text, modifier, color = color, style = style, maxLines = maxLines, minLines = minLines,
        overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis)

/** The home's sheet closed: nothing happens when none was shown. */
fun HomeViewModel.onSheetDismissed(sheet: BottomSheetDataBase?) {
    sheet?.let { onSheetDismissed(sheetData = it) }
}
