/*
 * Turns each daily meal logging feedback into a MealLogMapper item and emits it to the upstream
 * collector. The cached feedback state is checked first: while the intro should show, the type is
 * Intro and the unread flag comes from a stored preference. Otherwise the load status picks the
 * type, and only a success can be unread. The feedback ids are matched against the positive and
 * improvement text tables to pick string resources, falling back to the none strings when no entry
 * matches.
 */
package unnamed

import com.garvavia.diga.R
import kotlinx.coroutines.flow.FlowCollector

class DailyFeedbackMapper<T>(
    val upstream: FlowCollector<MealLogMapper>,
    val dependencies: UserDataContainer,
) : FlowCollector<DailyMealLoggingFeedback> {
    override suspend fun emit(value: DailyMealLoggingFeedback) {
        val feedbackState = dependencies.cache.feedbackState()
        val type = if (feedbackState == FeedbackStateSource.State.ShowIntro) {
            MealLogMapper.Type.Intro
        } else {
            when (value.status) {
                LoadState2.Empty -> MealLogMapper.Type.Empty
                LoadState2.Failure -> MealLogMapper.Type.Failure
                LoadState2.Success -> MealLogMapper.Type.Success
            }
        }
        // In the intro case the item stays unread until the intro-opened flag is stored as true; a
        // missing flag reads as false, so the item counts as unread.
        val isUnread = if (feedbackState == FeedbackStateSource.State.ShowIntro) {
            !(dependencies.userDataStorage.store as PreferenceStore).getBoolean(
                PreferenceKey.DAILY_MEAL_LOGGING_FEEDBACK_INTRO_OPENED.key,
                false,
            )
        } else {
            when (value.status) {
                LoadState2.Success -> value.isUnread
                LoadState2.Empty,
                LoadState2.Failure,
                -> false
            }
        }
        val positive = PositiveFeedbackText.entries.firstOrNull {
            it.positiveFeedback.id == value.positiveFeedbackId
        }
        val improvement = ImprovementFeedbackText.entries.firstOrNull {
            it.improvementFeedback.id == value.improvementFeedbackId
        }
        // An Empty result shows the empty description; any other type repeats the did-well
        // feedback text as its description.
        val description = if (type == MealLogMapper.Type.Empty) {
            R.string.daily_feedback_empty_description
        } else {
            positive?.section1TextKey ?: R.string.daily_feedback_did_well_feedback_none
        }
        val didWellFeedback = positive?.section1TextKey ?: R.string.daily_feedback_did_well_feedback_none
        val didWellInsight = positive?.section2TextKey ?: R.string.daily_feedback_did_well_insight_none
        val doTodayTitle = improvement?.titleTextKey ?: R.string.daily_feedback_do_today_none
        // Bullet points are stored in a single string separated by "___".
        val bulletPoints = dependencies.stringProvider.getString(
            improvement?.bulletPointsTextKey ?: R.string.daily_feedback_do_today_none_bullets,
        ).split("___")
        // Only six category and level pairs yield a tag, each pointing the opposite way, e.g. low
        // fibre gives HighFibre and high fats gives LowFat; any other pair, or no matched
        // improvement, gives null.
        val nutritionTag = if (improvement != null) {
            val level = improvement.improvementFeedback.level
            val category = improvement.improvementFeedback.category
            when {
                category == NutrientCategory.FiberQuantity && level == NutrientLevel.Low -> NutritionTag.HighFibre
                category == NutrientCategory.FatsQuantity && level == NutrientLevel.High -> NutritionTag.LowFat
                category == NutrientCategory.FatsQuantity && level == NutrientLevel.Low -> NutritionTag.HighFat
                category == NutrientCategory.CarbsQuantity && level == NutrientLevel.High -> NutritionTag.LowCarb
                category == NutrientCategory.SugarQuantity && level == NutrientLevel.High -> NutritionTag.LowSugar
                category == NutrientCategory.ProteinQuantity && level == NutrientLevel.Low -> NutritionTag.HighProtein
                else -> null
            }
        } else {
            null
        }
        upstream.emit(
            MealLogMapper(
                description,
                didWellFeedback,
                didWellInsight,
                doTodayTitle,
                bulletPoints,
                nutritionTag,
                isUnread,
                type,
            ),
        )
    }
}
