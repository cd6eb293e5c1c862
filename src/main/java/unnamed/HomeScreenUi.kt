/*
 * Builds the home screen in Compose: a pull-to-refresh scaffold that shows an app bar, a
 * vertically scrolling column of banners above a horizontal day pager, and the dialogs and bottom
 * sheet that the view model asks for. Data flows one way: `PullRefreshContent` collects `uiState`,
 * and the other composables read `HomeViewState` and report user actions back to `HomeViewModel`.
 * The pager page and the selected date are kept in step in both directions: page index = days from
 * `calendarData.bounds.start`. A remembered `Job` tells scrolls started by code apart from user
 * swipes.
 */
package unnamed

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.garvavia.ui.home.HomeEvent
import com.garvavia.ui.home.HomeViewModel
import com.garvavia.ui.home.HomeViewState
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shows one banner with 16dp side padding, or hands several to `MeasurementChart`, which gets the
 * same padding through `contentPadding`. `onPageChanged` maps the page index back to its banner.
 * The list must not be empty, since `first()` throws on an empty list.
 */
@Composable
private fun ItemsPager(
    modifier: Modifier,
    list: List<BannerItem>,
    onClick: (BannerItem) -> Unit,
    onClose: (BannerItem) -> Unit,
    onPageChanged: (BannerItem) -> Unit,
) {
    if (list.size > 1) {
        MeasurementChart(
            listSize = list.size,
            reverseLayout = false,
            contentPadding = PaddingValues(horizontal = 16.dp),
            onPageChanged = { page -> onPageChanged(list[page]) },
        ) { page ->
            BannerContent(
                modifier = modifier,
                banner = list[page],
                onButtonClick = onClick,
                onCloseButtonClick = onClose,
            )
        }
    }
    else {
        BannerContent(
            modifier = modifier.padding(horizontal = 16.dp),
            banner = list.first(),
            onButtonClick = onClick,
            onCloseButtonClick = onClose,
        )
    }
}

/**
 * Shows `ModalSheet` only while `homeBottomSheet` is non-null, and reports the dismissed sheet to
 * the view model.
 */
@Composable
private fun HomeScreenSheet(
    viewModel: HomeViewModel,
    state: HomeViewState,
) {
    BottomSheetTheme {
        // The Elvis default makes a missing sheet count as dismissible, so the hidden state never
        // blocks dismissal.
        val sheet = state.homeBottomSheet
        ModalSheet(
            visible = sheet != null,
            canDismissSheet = sheet?.isDismissible() ?: true,
            onDismiss = { viewModel.onSheetDismissed(sheet = state.homeBottomSheet) },
            content = { HomeBottomSheetContent(viewModel = viewModel, state = state) },
        )
    }
}

/**
 * Entry composable that collects the view model state once and passes the pieces down. The top bar
 * and the body appear only after `uiState.data` is non-null, while the pull gesture is attached
 * from the start.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun PullRefreshContent(viewModel: HomeViewModel) {
    AppTheme(false) {
        val uiState by viewModel.uiState.collectAsState()
        // Pulling triggers `refresh()`; the spinner then stays up for as long as the state reports
        // `LoadingState`.
        val isRefreshing = uiState.loadingState is LoadingState
        val state = rememberPullRefreshState(
            refreshing = isRefreshing,
            onRefresh = { viewModel.refresh() },
        )
        // `testTagsAsResourceId` exposes Compose test tags as Android resource IDs to UI
        // automation tools.
        Scaffold(
            modifier = Modifier
                .pullRefresh(state)
                .fillMaxSize()
                .zIndex(-1F)
                .semantics { testTagsAsResourceId = true },
            topBar = {
                uiState.data?.let { HomeAppBar(viewModel = viewModel, state = it) }
            },
            backgroundColor = ScreenBackground,
        ) { padding ->
            uiState.data?.let {
                HomeScreenContent(
                    viewModel = viewModel,
                    state = it,
                    loadState = uiState.loadingState,
                    contentPadding = padding,
                    pullState = state,
                )
            }
        }
    }
}

/**
 * Hosts the view-model-driven dialogs, the day content, the refresh indicator and the bottom
 * sheet. The multi-goal dialog state is created here but drawn by `HomeScreenScrollableContent`,
 * which receives it as a `MutableState`.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun HomeScreenContent(
    viewModel: HomeViewModel,
    state: HomeViewState,
    loadState: LoadState,
    contentPadding: PaddingValues,
    pullState: PullRefreshState,
) {
    val isLoading = loadState is LoadingState
    // Holds the data of the multi-goal dialog; null means the dialog is closed.
    val showConnectDialog = remember {
        mutableStateOf<GenericMultiGoalData?>(value = null)
    }
    val dialogShown = remember { mutableStateOf(value = false) }

    // Opens the dialogs requested by the view model
    LaunchedEffect(Unit) {
        viewModel.uiEvents.collect { event ->
            when (event) {
                is HomeEvent.ShowGenericMultiGoalsDialog -> {
                    showConnectDialog.value = event.data
                }

                is HomeEvent.ShowConnectTrackerDialog -> {
                    dialogShown.value = true
                }

                else -> {}
            }
        }
    }

    // While `daysData` is empty, a multi-goal event only stores its data, and the dialog appears
    // once days arrive and this branch composes.
    if (state.daysData.isNotEmpty()) {
        HomeScreenScrollableContent(
            viewModel = viewModel,
            state = state,
            contentPadding = contentPadding,
            showConnectDialog = showConnectDialog,
        )
    }

    // The indicator is placed after the content inside a full-size box, so it draws over the
    // content at the top centre.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
        PullRefreshIndicator(
            refreshing = isLoading,
            state = pullState,
            contentColor = MaterialTheme.colors.primary,
            scale = true,
        )
    }
    if (dialogShown.value) {
        // A connect click only emits navigation; the dialog closes through `onDismiss` alone.
        ConnectTrackerDialog(
            onConnectClick = {
                viewModel.navigationEvents.tryEmit(NavigationEvent26.NavigateToSettings)
            },
            onDismiss = { dialogShown.value = false },
        )
    }
    HomeScreenSheet(viewModel = viewModel, state = state)
}

/**
 * Keeps a `HorizontalPager` of days in step with `calendarData.selectedDate` and hosts the banners
 * above it in one vertical scroll.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun HomeScreenScrollableContent(
    viewModel: HomeViewModel,
    state: HomeViewState,
    contentPadding: PaddingValues,
    showConnectDialog: MutableState<GenericMultiGoalData?>,
) {
    val scrollState = rememberScrollState()
    val calendarData = state.calendarData
    val bounds = calendarData.bounds
    // Page of the selected day. A start day with the selected day three days later gives page 3. A
    // selected day before the start gives a negative page, which the first effect skips.
    val currentPage = remember(calendarData) {
        ChronoUnit.DAYS.between(
            bounds.start,
            calendarData.selectedDate,
        ).toInt()
    }

    val currentFlow = showConnectDialog.value

    if (currentFlow != null) {
        ConfirmDialog(
            title = currentFlow.title,
            message = currentFlow.target,
            currentMessage = currentFlow.currentProgress,
            onConfirm = {
                showConnectDialog.value = null
                viewModel.dismiss(it)
            },
            onDismiss = { showConnectDialog.value = null },
        )
    }

    // Page heights shared with every `HomeDayPage`; remembered without a key, so entries survive
    // changes of `bounds`.
    val map = remember {
        mutableMapOf<Int, Pair<LocalDate, Int>>()
    }

    // Inclusive day count: with an end six days after the start this gives 7 pages.
    val numPagesCount = remember(bounds) {
        ChronoUnit.DAYS.between(bounds.start, bounds.end).toInt() + 1
    }

    val pagerState = rememberPagerState(
        pageCount = { numPagesCount },
    )

    // The last programmatic pager scroll. While it is active, page changes come from code and must
    // not be taken as user selections.
    val job = remember { mutableStateOf<Job?>(value = null) }

    // True only until the first sync, so only the first jump to the selected day is animated and
    // later ones are instant.
    val autoSync = remember { mutableStateOf(value = true) }

    // Moves the pager to the selected day; the first move is animated
    LaunchedEffect(currentPage) {
        // These launches run in the effect's scope, so a new `currentPage` cancels any scroll
        // still running and starts one toward the new page.
        if (currentPage >= 0) {
            if (autoSync.value) {
                autoSync.value = false
                job.value = launch {
                    pagerState.animateScrollToPage(currentPage)
                }
            } else {
                job.value = launch {
                    pagerState.scrollToPage(currentPage)
                }
            }
        }
    }

    // Selects the day of a page the user swiped to, unless a programmatic scroll is running
    LaunchedEffect(pagerState.currentPage, bounds) {
        // Without the job check, an animated scroll passing page 2 on the way to page 5 would
        // select each page it passes. The date is rebuilt from the latest `bounds`, the second key
        // of this effect.
        if (pagerState.currentPage != currentPage) {
            val active = job.value
            if (active == null || !active.isActive) {
                viewModel.setSelectedDate(
                    state.calendarData.bounds.start.plusDays(pagerState.currentPage.toLong()),
                )
            }
        }
    }

    val scrollConnection = remember { AppBarScrollConnection() }
    val scrolled = scrollConnection.scrolled.collectAsState()
    // When `scrolled` changes, the effect restarts and cancels the pending delay. So the day row
    // collapses only if scrolling is still true 100 ms later and the row is expanded.
    LaunchedEffect(scrolled.value) {
        launch {
            delay(100)
            if (scrolled.value && state.expandableAppBarData.isDayExpanded) {
                viewModel.updateAppBarExpandableState()
            }
        }
    }

    BoxWithConstraints {
        // The viewport height from the constraints, taken before `contentPadding`. Each day page
        // gets it as its `maxHeight`.
        val pageHeight = maxHeight
        Column(
            modifier = Modifier
                .padding(contentPadding)
                .verticalScroll(scrollState)
                .nestedScroll(scrollConnection),
        ) {
            AnimatedBanners(
                banners = state.banners,
                visible = state.banners.isNotEmpty(),
            ) { banners ->
                ItemsPager(
                    modifier = Modifier,
                    list = banners,
                    onClick = { viewModel.onBannerClicked(it) },
                    onClose = { viewModel.onBannerClosed(it) },
                    onPageChanged = { viewModel.onBannerShown(it) },
                )
            }
            // Built from the outer `scrollState`, so this connection can route the pager's nested
            // vertical scroll to the column; remembered once.
            val pagerScrollConnection = remember { PagerNestedScrollConnection(scrollState) }
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxSize()
                    .nestedScroll(pagerScrollConnection),
                verticalAlignment = Alignment.Top,
            ) { page ->
                HomeDayPage(
                    page = page,
                    state = state,
                    viewModel = viewModel,
                    maxHeight = pageHeight,
                    pageHeights = map,
                )
            }
        }
    }
}

/**
 * Wires the profile header to navigation, day selection and analytics events.
 */
@Composable
private fun HomeAppBar(viewModel: HomeViewModel, state: HomeViewState) {
    ProfileHeader(
        expandableAppBarData = state.expandableAppBarData,
        calendarData = state.calendarData,
        firstName = state.firstName,
        profileImageVersion = state.profileImageVersion,
        imageUrl = state.imageUrl,
        appBarBadge = state.appBarBadge,
        hasDays = state.daysData.isNotEmpty(),
        onProfileImageClick = {
            viewModel.navigationEvents.tryEmit(NavigationEvent26.NavigateToSettings)
            AnalyticsTracker.track(viewModel.analyticsLogger.client, "Tap on settings")
        },
        onToggleExpand = { viewModel.updateAppBarExpandableState() },
        onDaySelected = { newSelected ->
            if (viewModel.selectedDate != newSelected) {
                // The old date is saved before the overwrite because the analytics below compare
                // old and new.
                val oldSelected = viewModel.selectedDate
                viewModel.selectedDate = newSelected
                // This path sets `selectedDate` and refreshes data directly, while the picker
                // below goes through `setSelectedDate`.
                viewModel.refreshData(newSelected, false, false)
                viewModel.onDateSelected(viewModel.selectedDate)
                val startOfThisInternalWeek = viewModel.selectedDate.previousMonday()
                val startOfNextWeek = viewModel.selectedDate.nextSunday()
                // An old date before `previousMonday()` or after `nextSunday()` of the new date is
                // logged as a week change with the arrows; anything else is logged as moving
                // between days.
                if (oldSelected.isBefore(startOfThisInternalWeek) ||
                    oldSelected.isAfter(startOfNextWeek)
                ) {
                    // `ChronoUnit.WEEKS.between` counts whole weeks from today and keeps the sign.
                    // Ten days ahead gives 1, ten days back gives -1, and six days either way
                    // gives 0.
                    AnalyticsTracker.track(
                        viewModel.analyticsLogger.client,
                        "Use arrows to change weeks",
                        mapOf(
                            "navigation_direction" to if (viewModel.selectedDate.isAfter(oldSelected)) "Forwards" else "Backwards",
                            "week_relative_to_current" to ChronoUnit.WEEKS.between(
                                viewModel.analyticsLogger.clock.today(),
                                viewModel.selectedDate,
                            ),
                        ),
                    )
                } else {
                    AnalyticsTracker.track(
                        viewModel.analyticsLogger.client,
                        "Navigate to different days in home tab",
                        mapOf(
                            "destination_day" to viewModel.selectedDate.dayOfWeek.value,
                            "week_relative_to_current" to ChronoUnit.WEEKS.between(
                                viewModel.analyticsLogger.clock.today(),
                                viewModel.selectedDate,
                            ),
                            "todo_completion" to (viewModel.selectedDayGoals[viewModel.selectedDate]?.count
                                ?: 0),
                        ),
                    )
                }
            }
        },
        onPickerDaySelected = { newSelected ->
            val oldSelected = viewModel.selectedDate
            viewModel.setSelectedDate(newSelected = newSelected)
            AnalyticsTracker.track(
                viewModel.analyticsLogger.client,
                "Use calendar navigation tool",
                mapOf(
                    "destination_week_relative_current" to weeksBetween(
                        viewModel.selectedDate,
                        viewModel.analyticsLogger.clock.today(),
                    ),
                    "origin_week_relative_current" to
                            weeksBetween(
                                oldSelected,
                                viewModel.analyticsLogger.clock.today(),
                            ),
                ),
            )
        },
    )
}
