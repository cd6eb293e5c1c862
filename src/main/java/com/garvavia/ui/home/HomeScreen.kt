package com.garvavia.ui.home

import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.garvavia.diga.R
import com.garvavia.goals.model.MeasurementType
import unnamed.AppTheme
import unnamed.BannerItem
import unnamed.GenericMultiGoalData
import unnamed.HealthLog
import unnamed.HomeAppBarProfileImage
import unnamed.NavigationEvent26
import unnamed.HiltIntroFragmentBase
import unnamed.ToastPresenter
import unnamed.asString
import unnamed.observe
import unnamed.track

/**
 * The home screen's content: the app bar's day and profile picture, the banners and the selected
 * day's goals, as the view model's state holds them.
 */
@Composable
fun NavigationContent(viewModel: HomeViewModel, fragment: HomeFragment) {
    val state by viewModel.state.collectAsState()
    val home = state.data
    val day = home.daysData.firstOrNull { it.date == home.calendarData.selectedDate }
    AppTheme {
        Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(home.expandableAppBarData.title, Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
                // The app bar's profile picture (the first commit's HomeAppBar): a tap opens the settings.
                HomeAppBarProfileImage(home.appBarBadge, home.profileImageVersion, home.imageUrl) {
                    viewModel.navigationEvents.tryEmit(NavigationEvent26.NavigateToSettings)
                    viewModel.analyticsLogger.tracker.track("Tap on settings")
                }
            }
            home.banners.forEach { banner -> HomeBanner(banner) }
            day?.activeGoals?.forEach { goal ->
                // A goal's card opens its log (or, for a goal of the user's own, counts it done).
                val onGoalClick = { viewModel.navigateToMeasurement(MeasurementType.fromKey(goal.measurementType), goal) }
                Card(Modifier.padding(top = 8.dp).clickable(onClick = onGoalClick)) {
                    Column(Modifier.padding(12.dp)) {
                        Text(goal.title)
                        Text(goal.progressToShow + " " + goal.targetToShow)
                        goal.daysToGo?.let { Text(it) }
                    }
                }
            }
            day?.logs?.forEach { log ->
                // A row opens its log for editing (NavigationEventHandler's update log).
                HomeLogRow(log) { log.data.updateLog?.let { viewModel.navigationEvents.tryEmit(NavigationEvent26.NavigateToUpdateLog(it)) } }
            }
        }
        HomeScreenSheet(viewModel, home)
    }
}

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
    Card(Modifier.padding(top = 8.dp).clickable(onClick = onClick)) {
        Column(Modifier.padding(12.dp)) {
            Text(log.data.timestamp + "  " + log.data.title.asString())
            Text(logged)
        }
    }
}

@Composable
private fun HomeBanner(banner: BannerItem) {
    Card(Modifier.padding(top = 8.dp)) {
        Column(Modifier.padding(12.dp)) {
            (banner.titleRes?.let { stringResource(it) } ?: banner.titleLiteral)?.let { Text(it) }
            (banner.subtitleRes?.let { stringResource(it) } ?: banner.subtitleLiteral)?.let { Text(it) }
            if (banner.ctaRes != 0) Text(stringResource(banner.ctaRes))
        }
    }
}

/** The home screen's actions of main_navigation. */
object HomeFragmentDirections {
    fun actionHomeToColdStart(): NavDirections = ActionOnlyNavDirections(R.id.action_home_to_coldStart)

    fun actionHomeToMessage(): NavDirections = ActionOnlyNavDirections(R.id.action_home_to_message)

    fun actionHomeToDashboard(args: Bundle): NavDirections = object : NavDirections {
        override val actionId = R.id.action_home_to_dashboard
        override val arguments = args
    }
}

/** The multi-step goal's dialog arguments. */
val GenericMultiGoalData.navControllerArguments: Bundle
    get() = bundleOf("scheduleId" to scheduleId, "goalTitle" to goalTitle, "currentProgress" to currentProgress, "target" to target)

/** A message of the home screen, shown as an information snackbar. */
fun ToastPresenter.show(context: Context, message: String) = showInfoMessage(message)

/** The fragment component's injection of the home screen (FragmentComponentImpl). */
interface HomeFragmentInjector {
    fun inject(homeFragment: HomeFragment)
}

/** HomeFragment's generated Hilt base: its fragment component injects it once, on attach. */
abstract class HomeBaseFragment : HiltIntroFragmentBase() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as HomeFragmentInjector).inject(this as HomeFragment)
        }
    }
}

/** Reports a failure the screen goes on from, with what was being done. */
internal fun String.logError(error: Throwable, errorReporter: unnamed.ErrorReporter) = errorReporter.report(Error(this, error))

/** The published state's screen data, under the view model's name for it. */
internal val unnamed.StateValue<HomeViewState>.value: HomeViewState
    get() = data

internal fun unnamed.StateValue<HomeViewState>.copy(value: HomeViewState) = copy(data = value)

internal fun HomeViewModel.state() = state

/** The connection the screen shows itself online or offline by. */
internal val HomeViewModel.connectivityMonitor: unnamed.ConnectionManager
    get() = connectionManager

internal fun unnamed.ConnectionManager.connectivityFlow() = observe()
