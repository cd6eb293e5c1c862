package unnamed

import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import com.garvavia.activities.MeasurementActivity
import com.garvavia.activity.BottomMenuSelection
import com.garvavia.diga.R
import com.garvavia.doctorReport.model.DoctorsReportAction
import com.garvavia.ui.home.HomeEvent
import com.garvavia.ui.home.HomeFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Routes each home navigation event. The branches cast navigator or menuSelectionListener to
 * concrete types, so any other implementation throws ClassCastException.
 */
class NavigationEventHandler(private val fragment: HomeFragment) : FlowCollector<NavigationEvent26> {
    override suspend fun emit(value: NavigationEvent26) {
        when (value) {
            is NavigationEvent26.NavigateToAiAccuracyScreen -> {
                with(fragment.navigator as HomeNavigatorImpl) { val toAiAccuracyScreen = ActionOnlyNavDirections(R.id.navigateToAiAccuracyFragment)
                    this.settings.navigate(toAiAccuracyScreen) }
            }
            NavigationEvent26.NavigateToChats -> {
                // The navigator is resolved even though the tab switch goes through the menu handler
                fragment.navigator
                // Chats and Discover switch bottom-menu tabs instead of pushing a destination on
                // the settings navigator.
                val menuHandler = fragment.menuSelectionListener as MenuSelectionHandler
                menuHandler.onMenuSelected(BottomMenuSelection.Chat)
            }
            NavigationEvent26.NavigateToDiscover -> {
                // The navigator is resolved even though the tab switch goes through the menu handler
                fragment.navigator
                val menuHandler = fragment.menuSelectionListener as MenuSelectionHandler
                menuHandler.onMenuSelected(BottomMenuSelection.Discover)
            }
            NavigationEvent26.NavigateToDoctorReport -> {
                // From home, the doctor report screen always opens in GENERATE_NEW mode.
                with(fragment.navigator as HomeNavigatorImpl) { val toDoctorReport = NavigateToDoctorReportAction(
                    DoctorsReportAction.GENERATE_NEW)
                    this.settings.navigate(toDoctorReport) }
            }
            is NavigationEvent26.NavigateToEndOfProgrammeNextSteps -> {
                with(fragment.navigator as HomeNavigatorImpl) { val toDiGARePrescription = ActionOnlyNavDirections(R.id.navigateToDiGARePrescription)
                    this.settings.navigate(toDiGARePrescription) }
            }
            is NavigationEvent26.NavigateToGoogleFit -> with(fragment.navigator as HomeNavigatorImpl) {
                this.settings.navigate(NavigateToGoogleFitAction(false))
            }
            is NavigationEvent26.NavigateToLog -> {
                val intent = fragment.logHelper.createIntent(value.logType)
                // When the log intent asks for the tracker dialog, no activity starts: the home
                // view model is told to show the connect-tracker dialog instead.
                if (intent.extras?.getBoolean("openGoogleFitDialog") == true) {
                    fragment.viewModel.homeEvents.offerValue(HomeEvent.ShowConnectTrackerDialog)
                } else {
                    fragment.startIntentFromHome(intent)
                }
            }
            is NavigationEvent26.NavigateToNewMeasurementChart -> {
                with(fragment.navigator as HomeNavigatorImpl) {
                    this.settings.navigate(
                        NavigateToMeasurementChartsAction(
                            value.seriesId
                        )
                    )
                }
            }

            is NavigationEvent26.NavigateToUpdateLog -> with(fragment.navigator as HomeNavigatorImpl) {
                // The extra tells the update screen it came from home. REORDER_TO_FRONT brings an
                // existing instance of the activity forward instead of stacking a new one.
                session.createUpdateLogIntent(value.updateLog).apply {
                    putExtras(bundleOf("isComingFromHome" to true))
                    flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    context.startActivity(this)
                }
            }
            is NavigationEvent26.NavigateToHabits -> {
                with(fragment.navigator as HomeNavigatorImpl) { val toHabits = ActionOnlyNavDirections(R.id.navigateToHabits)
                    this.settings.navigate(toHabits) }
            }
            is NavigationEvent26.NavigateToReviewGoal -> {
                with(fragment.navigator as HomeNavigatorImpl) {
                    // Fixed arguments with source "home"; this event carries no goal data.
                    this.settings.navigate(
                        R.id.navigateToReviewGoal,
                        args = ReviewGoalFragmentArgs(0, 0, 0L, "home").toBundle()
                    )
                }
            }

            is NavigationEvent26.NavigateToDailyGoalsExplainerScreen -> {
                with(fragment.navigator as HomeNavigatorImpl) { val toDailyGoalsExplainer = ActionOnlyNavDirections(R.id.navigateToDailyGoalsExplainer)
                    this.settings.navigate(toDailyGoalsExplainer) }
            }

            NavigationEvent26.NavigateToSettings -> with(fragment.navigator as HomeNavigatorImpl) {
                this.settings.navigate(
                    ActionOnlyNavDirections(R.id.navigateToSettings)
                )
            }

            is NavigationEvent26.OpenExternalLink -> with(fragment.navigator as HomeNavigatorImpl) { openUrl(value.url) }
            is NavigationEvent26.OpenAppointmentBooking -> with(fragment.navigator as HomeNavigatorImpl) { openUrl(value.url) }
            is NavigationEvent26.NavigateToGraph -> with(fragment.navigator as HomeNavigatorImpl) {
                // The graph is a separate activity, not a nav destination, and seriesId is its
                // only extra.
                val intent = Intent(context, MeasurementActivity::class.java)
                intent.putExtra("seriesId", value.seriesId)
                context.startActivity(intent)
            }

            is NavigationEvent26.NavigateToEditGoal -> {
                with(fragment.navigator as HomeNavigatorImpl) {
                    // Ids and counts come from the event; the "home" source and the false flag are
                    // fixed.
                    this.settings.navigate(
                        R.id.navigateToEditGoal,
                        args = EditGoalFragmentArgs(
                            value.scheduledGoalId,
                            "home",
                            value.totalActiveGoals,
                            value.totalCompletedGoals,
                            false
                        ).toBundle()
                    )
                }
            }

            NavigationEvent26.NavigateToDietTrends -> {
                with(fragment.navigator as HomeNavigatorImpl) { val toDietTrends = ActionOnlyNavDirections(R.id.navigateToDietTrends)
                    this.settings.navigate(toDietTrends) }
            }

            NavigationEvent26.NavigateToRecipes -> {
                with(fragment.navigator as HomeNavigatorImpl) { val toCategorizedRecipes = ActionOnlyNavDirections(R.id.navigateToCategorizedRecipes)
                    this.settings.navigate(toCategorizedRecipes) }
            }

            NavigationEvent26.NavigateToDailyNutritionInsightsScreen -> {
                with(fragment.navigator as HomeNavigatorImpl) { val toDailyNutritionInsights = ActionOnlyNavDirections(R.id.navigateToDailyNutritionInsights)
                    this.settings.navigate(toDailyNutritionInsights) }
            }
            NavigationEvent26.NavigateToGoalsReviewScreen -> {
                with(fragment.navigator as HomeNavigatorImpl) { val toGoalsReview = ActionOnlyNavDirections(R.id.navigateToGoalsReview)
                    this.settings.navigate(toGoalsReview) }
            }
            NavigationEvent26.NavigateToMealLoggingOverviewInfoScreen -> {
                with(fragment.navigator as HomeNavigatorImpl) { val toMealLoggingOverviewInfo = ActionOnlyNavDirections(R.id.navigateToMealLoggingOverviewInfo)
                    this.settings.navigate(toMealLoggingOverviewInfo) }
            }

            is NavigationEvent26.NavigateToNutritionCompassFeedbackScreen -> {
                with(fragment.navigator as HomeNavigatorImpl) {
                    this.settings.navigate(
                        NavigateToNutritionCompassFeedbackAction(
                            value.feedback
                        )
                    )
                }
            }

            is NavigationEvent26.NavigateToDeepLink -> navigateToDeepLink(value.url)
        }
    }

    /**
     * App deep links are routed in-app and anything else opens as an external URL. A parse or
     * routing failure is only logged, so that event causes no navigation.
     */
    private fun navigateToDeepLink(url: String) {
        if (fragment.deeplinkNavigationRouter.isAppDeeplink(url)) {
            try {
                Uri.parse(url)?.let { fragment.deeplinkNavigationRouter.route(it) }
            } catch (e: Exception) {
                fragment.logger.logError(e)
            }
        } else {
            (fragment.navigator as HomeNavigatorImpl).openUrl(url)
        }
    }
}
