package com.garvavia.home.ui.dailyNutritionInsights

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.common.meal.MealLogEntryRoute
import com.garvavia.diga.R
import com.garvavia.logMeal.LogMealCameraActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import unnamed.DailyMealLoggingFeedback
import unnamed.DailyNutritionInsightsViewModel
import unnamed.DayMealLogs
import unnamed.DidWellFeedbackType
import unnamed.LoadState2
import unnamed.LocalTypography
import unnamed.Navigator
import unnamed.TimberLogger
import unnamed.TopBar
import unnamed.title

/**
 * The daily nutrition insights: under a back arrow, the day's feedback (loading until the repository has
 * published it; an empty day asks for a meal log; otherwise what went well and its insight, then what to do
 * today), then today's meal logs, each opening its log. The did-well texts are DidWellFeedbackType's by the
 * feedback's id; no file holds the do-today texts of the improvement feedbacks (DailyFeedbackMapper's
 * ImprovementFeedbackText), so they are its texts for none. No file offers subscription plans: [onViewPlans]
 * has no button.
 */
@Composable
fun DailyNutritionInsightsScreen(
    viewModel: DailyNutritionInsightsViewModel,
    onNavigateToLogDetail: (Long) -> Unit,
    @Suppress("UNUSED_PARAMETER") onViewPlans: () -> Unit,
) {
    val feedback by viewModel.feedback.collectAsState()
    val mealLogs by viewModel.mealLogs.collectAsState()
    Scaffold(topBar = { TopBar(R.drawable.ic_back, viewModel::onBackClicked, Modifier.testTag("insights_back")) }) { padding ->
        Column(
            Modifier.padding(padding).padding(16.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(stringResource(R.string.nutrition_insights_modal_title_1), style = LocalTypography.current.title)
            DayFeedback(feedback, viewModel::onLogMealClicked)
            mealLogs.forEach { log ->
                Row(
                    Modifier.fillMaxWidth().clickable { onNavigateToLogDetail(log.id) }.testTag("insights_meal_log"),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    Text(log.time)
                    Text(log.description.orEmpty())
                }
            }
        }
    }
}

@Composable
private fun DayFeedback(feedback: DailyMealLoggingFeedback?, onLogMealClicked: () -> Unit) {
    when (feedback?.feedbackState) {
        null -> CircularProgressIndicator(Modifier.testTag("insights_loading"))
        LoadState2.Empty -> {
            Text(stringResource(R.string.daily_feedback_empty_description), Modifier.testTag("insights_feedback"))
            Button(onClick = onLogMealClicked, modifier = Modifier.testTag("insights_log_meal")) {
                Text(stringResource(R.string.daily_feedback_empty_cta))
            }
        }
        LoadState2.Failure, LoadState2.Success -> {
            val didWell = DidWellFeedbackType.entries.firstOrNull { it.positiveFeedback.id == feedback.positiveFeedbackId }
            Text(
                stringResource(didWell?.section1TextKey ?: R.string.daily_feedback_did_well_feedback_none),
                Modifier.testTag("insights_feedback"),
            )
            Text(stringResource(didWell?.section2TextKey ?: R.string.daily_feedback_did_well_insight_none))
            Text(stringResource(R.string.daily_feedback_do_today_none), style = LocalTypography.current.title)
            // The bullet points are one string, separated by "___".
            stringResource(R.string.daily_feedback_do_today_none_bullets).split("___").forEach { Text("• $it") }
        }
    }
}

/**
 * The subscription plans the insights offer: no screen, route or link of the tree shows them (the plan screens
 * are in no file), so the flow ends without opening anything.
 */
fun Navigator.navigateToSubscription(context: Context): Flow<Unit> = flow {
    TimberLogger().logInfo("No subscription plans screen in this build (${context.packageName})")
}

/**
 * A meal log of the insights opened in detail: the meal log's screen for the existing log (its confirmation,
 * where it is changed or deleted), as home and diet trends open a log. A log the day no longer holds opens nothing.
 */
object LogDetailActivity {
    fun launch(context: Context, logId: Long, storage: DayMealLogs) {
        val log = storage.updateLogOf(logId) ?: return
        context.startActivity(
            Intent(context, LogMealCameraActivity::class.java)
                .putExtra("MEAL_LOG_ROUTE", MealLogEntryRoute.ExistingMealLog)
                .putExtra("existingMealLog", log)
                .putExtra("focusOnDescription", false),
        )
    }
}
